package com.talraria.melretor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.talraria.melretor.R;
import com.talraria.melretor.authentication.OnboardingActivity;
import com.talraria.melretor.crop.CropActivity;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.profile.self.SelfProfileActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** The own profile of a free account, from the home menu, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfProfileActivityTest {
    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private HomeHost host;

    @Before
    public void start() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
    }

    @After
    public void stop() {
        rest.stop();
        server.stop();
    }

    /** Fábio's free account as phone sign-in leaves it; the home connects and its menu opens the profile. */
    private SelfProfileActivity openProfile() throws Exception {
        Thread insert = new Thread(() -> new AccountRepository(MelretorRoomDatabase.getDatabase(host.app).accountDao())
                .insertAccount(new Account("u-fabio", "Fábio Nunes", "fabio-d06f5e19", "", "", "", false)));
        insert.start();
        insert.join();
        host.settings.setUserId("u-fabio");
        host.settings.setUsername("Fábio Nunes");
        host.settings.setApiSecret("fabio-d06f5e19");
        host.settings.setUserRegistered(true);
        host.settings.setUserRole("USER");
        host.settings.setIsFirstAuth(false);
        host.settings.setServerAddress("127.0.0.1");
        host.settings.setServerPort(String.valueOf(server.getPort()));
        HomeHost.trustStandin(host.app);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        host.grantPermissions();
        host.runService();
        MelretorActivity home = host.launch().get();
        host.waitFor(() -> server.isOnline("u-fabio") && !host.settings.getToken().isEmpty());

        home.mainBinding.mUserProfileOption.performClick();
        Intent[] opened = new Intent[1];
        host.waitFor(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(SelfProfileActivity.class.getName()));
        SelfProfileActivity profile = Robolectric.buildActivity(SelfProfileActivity.class, opened[0]).setup().get();
        host.waitFor(() -> profile.viewModel.isServiceNotNull());
        return profile;
    }

    @Test
    public void aNewNameReachesTheServer() throws Exception {
        SelfProfileActivity profile = openProfile();

        profile.binding.editIconName.performClick();
        EditText name = profile.editNameDialog.findViewById(R.id.name);
        name.setText("Fábio Souza");
        profile.editNameDialog.findViewById(R.id.positive_button).performClick();

        host.waitFor(() -> "Fábio Souza".equals(data.user("u-fabio").name));
        host.waitFor(() -> profile.binding.username.getText().toString().equals("Fábio Souza"));
        assertEquals("Fábio Souza", host.settings.getUsername());
    }

    @Test
    public void theGalleryOpensOnceItsPermissionIsGranted() throws Exception {
        SelfProfileActivity profile = openProfile();
        shadowOf(host.app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A gallery app is installed
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter images = new IntentFilter(Intent.ACTION_GET_CONTENT);
        images.addCategory(Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(gallery, images);

        profile.binding.takePicButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.photoDialog.getDialog().findViewById(R.id.gallery_layout).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(profile).getLastRequestedPermission();
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aNewPhotoIsCroppedUploadedAndSetOnTheServer() throws Exception {
        SelfProfileActivity profile = openProfile();
        File picked = new File(profile.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        profile.binding.takePicButton.performClick();
        File images = new File(profile.getExternalFilesDir(null), "Images/u-fabio/profile");
        host.waitFor(images::isDirectory);
        // The gallery hands back the picked image; the crop screen opens
        profile.photoDialog.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.confirm_button_layout).performClick();
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropActivity).getResultIntent());

        host.waitFor(() -> !data.user("u-fabio").profileImage.isEmpty());
        String uploaded = data.user("u-fabio").profileImage;
        assertTrue(uploaded, uploaded.startsWith("u-fabio-"));
        assertTrue(new File(images, uploaded).exists());
    }

    @Test
    public void deletingTheAccountRemovesItAndReturnsToOnboarding() throws Exception {
        SelfProfileActivity profile = openProfile();

        profile.binding.deleteAccountLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        host.waitFor(() -> {
            Intent intent = shadowOf(profile).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(OnboardingActivity.class.getName());
        });
        assertNull(data.user("u-fabio"));
        assertEquals("", host.settings.getUserId());
    }
}
