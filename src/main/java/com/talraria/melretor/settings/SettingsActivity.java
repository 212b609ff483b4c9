/*
 * Shows the settings menu as a scroll list whose entries either swap the list for a settings
 * fragment in the frame container or start another activity. SettingsViewModel holds the
 * navigation state: showFragment records the open fragment class, and onBackPressed weighs it
 * against the shortcut and call-activity flags read from the launch intent. It binds to the
 * background service in onResume and unbinds in onPause; on connection the binder goes into the
 * view model, the profile header is filled and registered service fragments are marked bound. The
 * profile image is looked up on a worker thread and posted to the main looper.
 */
package com.talraria.melretor.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.ambassadorpanel.view.AmbassadorPanelActivity;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.databinding.ActivitySettingsBinding;
import com.talraria.melretor.profile.self.SelfProfileActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.alert.AlertSettingsFragment;
import com.talraria.melretor.settings.audio.AudioSettingsFragment;
import com.talraria.melretor.settings.developer.DeveloperSettingsFragment;
import com.talraria.melretor.settings.general.GeneralSettingsFragment;
import com.talraria.melretor.settings.network.NetworkSettingsFragment;
import com.talraria.melretor.settings.notification.NotificationSettingsFragment;
import com.talraria.melretor.settings.ptt.PTTSettingsActivity;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.MelretorServiceProvider;
import com.talraria.melretor.webview.WebViewActivity;

import java.io.File;
import java.util.Objects;

public class SettingsActivity extends AppCompatActivity implements MelretorServiceProvider {
    public ActivitySettingsBinding binding;
    public SettingsViewModel viewModel;
    public FirebaseAnalytics analytics;

    /**
     * Sets the binder on the view model before telling the fragments they are bound, so getService
     * already returns it when they react; bindProfileHeader runs here too because onResume only
     * fills the header once a binder is stored.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MelretorBackgroundService.MelretorBackgroundBinder melretorBackgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            viewModel.setService(melretorBackgroundBinder);
            bindProfileHeader();
            viewModel.setServiceBoundTrueOnFragments();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost unexpectedly, not after
            // unbindService in onPause, so the binder normally stays stored across pause and
            // resume.
            viewModel.setService(null);
        }
    };

    private void showCopyMessage(){
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.copy_message), Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the installation id shown in the device info row, labelled with the app name, and
     * confirms with a long toast.
     */
    private void copyInstallationUid (View v){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), viewModel.getInstallationUid());
        clipboard.setPrimaryClip(clip);
        runOnUiThread(this::showCopyMessage);
    }

    /**
     * Each fragment entry follows the same steps: show the fragment, set its title and hide the
     * list; the detach callbacks registered in onCreate bring back the list and the default title.
     */
    private void openGeneralSettings(View v) {
        showFragment(GeneralSettingsFragment.class, new Bundle());
        getSupportActionBar().setTitle(R.string.general);
        binding.scrollView.setVisibility(View.GONE);
    }

    /**
     * Starts a separate activity instead of a fragment, so the list stays visible and the recorded
     * fragment class is left as it was.
     */
    private void openPttSettings(View v) {
        Intent intent = new Intent(getApplicationContext(), PTTSettingsActivity.class);
        startActivity(intent);
    }

    private void openAlertSettings(View v) {
        showFragment(AlertSettingsFragment.class, new Bundle());
        getSupportActionBar().setTitle(R.string.alert_button);
        binding.scrollView.setVisibility(View.GONE);
        binding.frameContainer.requestFocus();
    }

    private void openNotificationSettings(View v) {
        showFragment(NotificationSettingsFragment.class, new Bundle());
        getSupportActionBar().setTitle(R.string.notifications);
        binding.scrollView.setVisibility(View.GONE);
        binding.frameContainer.requestFocus();
    }

    private void openAudioSettings(View v) {
        showFragment(AudioSettingsFragment.class, new Bundle());
        getSupportActionBar().setTitle(R.string.audio);
        binding.scrollView.setVisibility(View.GONE);
        binding.frameContainer.requestFocus();
    }

    private void openNetworkSettings(View v) {
        showFragment(NetworkSettingsFragment.class, new Bundle());
        getSupportActionBar().setTitle(R.string.network);
        binding.scrollView.setVisibility(View.GONE);
        binding.frameContainer.requestFocus();
    }

    /**
     * No title is set here, so the action bar keeps the title it already shows.
     */
    private void openDeveloperSettings(View v) {
        showFragment(DeveloperSettingsFragment.class, new Bundle());
        binding.scrollView.setVisibility(View.GONE);
        binding.frameContainer.requestFocus();
    }

    /**
     * The click is tracked before the branch, so every click is counted; ambassadors get a web
     * view fed with their panel link, a share text built from the share link, a title and an icon
     * flag, while others get the panel activity.
     */
    private void openAmbassadorPanel(View v) {
        Global.trackEvent(AnalyticsEvents.AMBASSADOR_OPTION_CLICKED, analytics);
        if (viewModel.isAmbassador()) {
            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
            intent.putExtra("url", viewModel.getAmbassadorLink());
            intent.putExtra("share_invite_link", getResources().getString(R.string.share_invite_dynamic_link, viewModel.getShareLink()));
            intent.putExtra("title", getString(R.string.ambassador_panel));
            intent.putExtra("has_icon", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), AmbassadorPanelActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Called from onServiceConnected and from onResume once a binder is stored; the name comes
     * straight from settings, while the account lookup runs on a new thread because it queries the
     * database.
     */
    public final void bindProfileHeader() {
        binding.userName.setText(viewModel.getUsername());
        binding.profile.setVisibility(View.VISIBLE);
        Thread thread = new Thread(this::loadAccount);
        thread.start();
        binding.profile.setOnClickListener(this::openSelfProfile);
    }

    /**
     * Must run on the main thread because it touches views. The path is the external files dir
     * plus /Images/<account id>/profile/<image name>, so account id a1 with image p.jpg gives
     * .../Images/a1/profile/p.jpg; a null account, a null image name or a missing file all fall
     * back to the default icon over the disabled circle.
     */
    public final void showProfileImage(Account account) {
        File profileImageFile;
        if (account != null && account.getProfileImage() != null) {
            profileImageFile = new File(getExternalFilesDir(null) + "/Images/" + account.getId() + "/profile/" + account.getProfileImage());
            if (profileImageFile.exists()) {
                binding.defaultIcon.setVisibility(View.GONE);
                binding.profileImage.setImageURI(Uri.fromFile(profileImageFile));
            } else {
                binding.defaultIcon.setVisibility(View.VISIBLE);
                binding.profileImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_circle_disabled));
            }
        } else {
            binding.defaultIcon.setVisibility(View.VISIBLE);
            binding.profileImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_circle_disabled));
        }
    }

    /**
     * Runs on the worker thread started by bindProfileHeader; the lookup result, which may be
     * null, is posted to the main looper for showProfileImage.
     */
    public final void loadAccount() {
        Account account = viewModel.getById(viewModel.getUserId());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showProfileImage(account));
    }

    /**
     * Passes the stored user id and name; on API 21 and up the image view gets the transition name
     * profile_pic, matching the Pair, so the profile image animates into the next screen.
     */
    public final void openSelfProfile(View view) {
        Intent intent = new Intent(this, SelfProfileActivity.class);
        intent.putExtra("id", viewModel.getUserId());
        intent.putExtra("name", viewModel.getUsername());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.profileImage.setTransitionName("profile_pic");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(binding.profileImage, "profile_pic"));
            ContextCompat.startActivity(this, intent, optionsCompat.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * The class name serves as both fragment tag and back stack name. Replace swaps whatever is in
     * frame_container, transition 0 means no animation, and commitAllowingStateLoss lets the
     * commit go through even after state has been saved, at the cost of the change possibly being
     * lost on restore. The recorded class is what onBackPressed checks to know a fragment is open.
     */
    public final void showFragment(Class<? extends Fragment> clazz, Bundle args) {
        Fragment fragment;

        fragment = Fragment.instantiate(this, clazz.getName(), args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragment, clazz.getName())
                .setTransition(0)
                .addToBackStack(clazz.getName())
                .commitAllowingStateLoss();

        viewModel.setLastSelectedFragmentClass(clazz);
    }

    @Override
    public void addServiceFragment(MelretorServiceFragment fragment) {
        viewModel.addServiceFragment(fragment);
    }

    @Override
    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return viewModel.getService();
    }

    /**
     * With no recorded fragment the default back runs. In the shortcut case the first press only
     * clears the flag and, if the screen came from a call, brings CallActivity to the front; the
     * fragment stays and its class stays recorded, so a later press here takes the other branch,
     * which pops the fragment, resets the title and clears the record.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.getLastSelectedFragmentClass() != null) {
            if (viewModel.getShortcutButton()) {
                viewModel.setShortcutButton(false);
                if (viewModel.getFromCallActivity()) {
                    viewModel.setFromCallActivity(false);
                    Intent i = new Intent(this, CallActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            } else {
                Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.action_settings);
                getSupportFragmentManager().popBackStack();
                viewModel.setLastSelectedFragmentClass(null);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The settings source and account repository must be set before anything below reads the
        // installation id or the network flag.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        viewModel.setSettings(Settings.getInstance(this));
        viewModel.setAccountRepo(MelretorRoomDatabase.getDatabase(this).accountDao());

        setSupportActionBar(binding.toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.action_settings);

        // Both labels are set inside the try, so if the package lookup fails neither the version
        // nor the installation id is shown; the error is only printed.
        try {
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionText = getString(R.string.version) + " " + info.versionName;
            binding.version.setText(versionText);
            binding.installationUid.setText(viewModel.getInstallationUid());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        binding.deviceInfo.setOnClickListener(this::copyInstallationUid);

        // Registered with recursive true, so the title also resets when a child fragment of a
        // shown fragment detaches.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                getSupportActionBar().setTitle(R.string.action_settings);
            }
        }, true);

        // Network accounts get the secondary colour and no ambassador entry; others get the
        // primary colour with the entry shown. The status bar colour is only changed on Android 10
        // and above.
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.secondary_color));
            }
            binding.ambassador.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.primary_color));
            }
            binding.ambassador.setVisibility(View.VISIBLE);
        }

        // Both flags default to false when the extra is absent.
        viewModel.setShortcutButton(getIntent().getBooleanExtra("configIconClicked", false));
        viewModel.setFromCallActivity(getIntent().getBooleanExtra("from_call_activity", false));

        binding.general.setOnClickListener(this::openGeneralSettings);
        binding.ptt.setOnClickListener(this::openPttSettings);
        binding.alert.setOnClickListener(this::openAlertSettings);
        binding.notifications.setOnClickListener(this::openNotificationSettings);
        binding.audio.setOnClickListener(this::openAudioSettings);
        binding.network.setOnClickListener(this::openNetworkSettings);
        binding.developer.setOnClickListener(this::openDeveloperSettings);
        binding.ambassador.setOnClickListener(this::openAmbassadorPanel);

        // Launched from the shortcut, the audio fragment opens at once; since showFragment records
        // its class, the first back press follows the shortcut branch of onBackPressed.
        if (viewModel.getShortcutButton()) {
            showFragment(AudioSettingsFragment.class, new Bundle());
            getSupportActionBar().setTitle(R.string.audio);
        }

        // A second detach callback, also recursive, brings the list back whenever a fragment
        // leaves.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                binding.scrollView.setVisibility(View.VISIBLE);
            }
        }, true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same fragment and
        // shortcut rules as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the bind in onResume, so each resume binds once and each pause releases it.
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A binder kept from an earlier connection lets the header refresh at once;
        // onServiceConnected may refresh it again after this bind.
        if (viewModel.getService() != null) {
            bindProfileHeader();
        }

        // Flag 0 leaves out BIND_AUTO_CREATE, so the connection is made only if the background
        // service is already running.
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    @Override
    public void removeServiceFragment(MelretorServiceFragment fragment) {
        viewModel.removeServiceFragment(fragment);
    }
}
