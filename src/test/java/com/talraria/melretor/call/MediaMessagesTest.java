package com.talraria.melretor.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.chat.view.ChatFragment;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageFileViewHolder;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageImageViewHolder;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.sendfilemessage.SendFileMessageActivity;
import com.talraria.melretor.sendimagemessage.refactored.SendImageMessageActivity;
import com.talraria.melretor.service.MelretorBackgroundService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Image and file messages from the chat, through the REST stand-in's upload and download. */
@RunWith(RobolectricTestRunner.class)
public class MediaMessagesTest {
    private CallHost call;

    /** A picked file, as the document picker's provider describes it: a video of 16 MB or a document of 2 KB. */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), uri.getLastPathSegment().endsWith(".mp4") ? 16L * 1024 * 1024 : 2048L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() throws Exception {
        call = new CallHost();
        call.signInAsAna();
    }

    @After
    public void stop() {
        call.stop();
    }

    private ChatFragment openChat(CallActivity activity) throws Exception {
        activity.binding.slidingTabs.getTabAt(1).select();
        call.host.waitFor(() -> activity.chatFragment.backgroundBinder != null);
        return activity.chatFragment;
    }

    private MessageImageViewHolder imageHolder(ChatFragment chat) {
        for (int i = 0; i < chat.adapter.messages.size(); i++)
            if (chat.binding.messagesList.findViewHolderForAdapterPosition(i) instanceof MessageImageViewHolder)
                return (MessageImageViewHolder) chat.binding.messagesList.findViewHolderForAdapterPosition(i);
        return null;
    }

    @Test
    public void aPhotoIsUploadedReachesTheMemberAndDownloadsAgain() throws Exception {
        CallHost.Peer bruno = new CallHost.Peer();
        call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        CallActivity activity = call.openUser("u-bruno", "Bruno Costa");
        ChatFragment chat = openChat(activity);
        shadowOf(call.host.app).grantPermissions(Manifest.permission.CAMERA);

        chat.binding.chatTakePicButton.performClick();
        SendImageMessageActivity camera = call.open(SendImageMessageActivity.class, shadowOf(activity).getNextStartedActivity());
        call.host.waitFor(() -> camera.imageCapture != null && camera.serviceBinder != null);
        camera.binding.takePictureButton.performClick();
        call.host.waitFor(() -> camera.binding.sendImageButton.getVisibility() == View.VISIBLE);
        camera.binding.sendImageButton.performClick();

        call.host.waitFor(() -> "IMAGE".equals(bruno.type));
        File photo = new File(call.host.app.getExternalFilesDir(null), "Images/n-acme/" + bruno.resourceFile);
        assertTrue(photo.delete()); // as on another device of the user: the chat, opened again, offers to download it
        ChatFragment again = openChat(call.openUser("u-bruno", "Bruno Costa"));
        call.host.waitFor(() -> imageHolder(again) != null && imageHolder(again).downloadImageIconLayout.getVisibility() == View.VISIBLE);
        imageHolder(again).downloadImageIconLayout.performClick();
        call.host.waitFor(() -> photo.length() > 0);
    }

    /** The file screen for a file picked from the chat; the background service connects to it or not (yet). */
    private ActivityController<SendFileMessageActivity> pickAFile(String name, boolean serviceConnects) throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        ChatFragment chat = openChat(call.openUser("u-bruno", "Bruno Costa"));
        chat.binding.attachFile.performClick();
        chat.binding.fileIconLayout.performClick();
        if (!serviceConnects)
            shadowOf(call.host.app).declareComponentUnbindable(new ComponentName(call.host.app, MelretorBackgroundService.class));
        ActivityController<SendFileMessageActivity> screen = Robolectric.buildActivity(SendFileMessageActivity.class,
                shadowOf(chat.getActivity()).getNextStartedActivity()).setup();
        Intent picker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/" + name)));
        return screen;
    }

    @Test
    public void aFileOver15MbIsRefused() throws Exception {
        SendFileMessageActivity files = pickAFile("obra.mp4", true).get();

        assertEquals(call.host.app.getString(R.string.size_check), ShadowToast.getTextOfLatestToast());
        assertNull(files.fileName);
    }

    @Test
    public void aFilePickedBeforeTheServiceConnectsWaitsForIt() throws Exception {
        SendFileMessageActivity files = pickAFile("nota.pdf", false).get();
        assertEquals("nota.pdf", files.resourceName);

        files.binding.sendResourceButton.performClick();
        assertFalse(files.isFinishing());
    }

    @Test
    public void theFileScreenReleasesTheServiceWhenItLeaves() throws Exception {
        ActivityController<SendFileMessageActivity> screen = pickAFile("nota.pdf", true);
        screen.pause().resume().pause().stop().destroy();
        assertFalse(shadowOf(call.host.app).getBoundServiceConnections().contains(screen.get().serviceConnection));
    }

    @Test
    public void aVideoFromAMemberIsListedAsAFile() throws Exception {
        ChatFragment chat = openChat(call.openUser("u-bruno", "Bruno Costa"));
        call.post("u-bruno", new JSONObject().put("id", "m-video").put("message_type", "VIDEO").put("call_type", "PRIVATE")
                .put("destination_uid", "u-ana").put("resource_file", "obra.mp4"));

        call.host.waitFor(() -> chat.adapter.messages.size() == 1
                && chat.binding.messagesList.findViewHolderForAdapterPosition(0) instanceof MessageFileViewHolder);
    }

    @Test
    public void twoImagesFromTheGalleryAreShownOnePerPage() throws Exception {
        ChatFragment chat = openChat(call.openUser("u-bruno", "Bruno Costa"));
        chat.binding.attachFile.performClick();
        chat.binding.galleryIconLayout.performClick();
        SendImageMessageActivity gallery = call.open(SendImageMessageActivity.class, shadowOf(chat.getActivity()).getNextStartedActivity());
        ClipData picked = ClipData.newRawUri("", picture(gallery, "a.png"));
        picked.addItem(new ClipData.Item(picture(gallery, "b.png")));

        Intent result = new Intent();
        result.setClipData(picked);
        gallery.handleGalleryResult(new ActivityResult(Activity.RESULT_OK, result));

        call.host.waitFor(() -> gallery.binding.tabLayout.getTabCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gallery.binding.sendImageButton.getVisibility());
    }

    private static Uri picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
