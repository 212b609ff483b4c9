/*
 * Sends the ids of known contacts to a server, then downloads any profile images that are new or
 * missing locally. observeContacts moves the work to the sporadic executor, and postContacts posts
 * the ids and stores any refreshed bearer token from the response header. parseContacts walks the
 * returned "data" array, and each entry goes back to the executor through scheduleProfileImage.
 * downloadProfileImage then looks the user up in the Room database. It asks the binder to fetch
 * the image only when the file name stays inside the user's profile folder and
 * needsProfileImageUpdate returns true. Request and parsing errors are swallowed by
 * tryObserveContacts.
 */
package com.talraria.melretor.service.tasks;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.settings.Settings;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObserveContactsTask {

    public final String tag = ObserveContactsTask.class.getSimpleName();
    public final Context context;
    /**
     * When this is null, downloadProfileImage does nothing, so no images are fetched.
     */
    public final MelretorBackgroundService.MelretorBackgroundBinder binder;

    public final String url;

    public ObserveContactsTask(Context context, String url, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.context = context;
        this.url = url;
        this.binder = binder;
    }

    public final void tryObserveContacts(HashMap<String, Contact> contacts) {
        try {
            postContacts(contacts);
        } catch (Exception ignored) {}
    }

    /**
     * Returns without any work for a null or empty image name, a null binder, or a contact id with
     * no stored user.
     */
    public final void downloadProfileImage(String profileImage, String contactId) {
        if (profileImage != null
                && !profileImage.isEmpty()
                && binder != null
        ) {
            // Get user from database by contactId (uid is the contactId)
            MelretorRoomDatabase roomDatabase = MelretorRoomDatabase.getDatabase(context);
            UserRepository userRepository = new UserRepository(
                    roomDatabase.userDao(),
                    roomDatabase.channelDao(),
                    roomDatabase.functionDao()
            );

            User user = userRepository.getUser(contactId);
            if (user != null) {
                // Images are stored under the external files directory at
                // Images/<userId>/profile/<imageName>. The same <userId>/profile/<imageName>
                // suffix forms the remote path.
                String absolutePath = context.getExternalFilesDir(null).getAbsolutePath();
                String filepath = absolutePath.concat("/Images/");

                String imageURLSubfix = user.getId() + "/profile/" + profileImage;
                String targetPath = filepath + user.getId() + "/profile/";

                // isWithinDirectory runs first, so a name like "../x" that resolves outside
                // targetPath is rejected before any file check or download.
                if (isWithinDirectory(targetPath, profileImage)
                        && needsProfileImageUpdate(user, profileImage, filepath)) {
                    new StringBuilder().append("Downloading profile image for user: ").append(contactId);
                    // Download the profile image
                    binder.downloadFile(
                            binder,
                            DownloadResourceTask.Action.UpdateUserProfileImage,
                            "IMAGE",
                            targetPath,
                            imageURLSubfix,
                            profileImage,
                            contactId,
                            null
                    );
                }
            }
        }
    }

    /**
     * Each entry needs "uid" and "profile_image". A missing key throws JSONException and stops the
     * loop, but downloads already queued for earlier entries still run. Each download is queued
     * separately, so the loop never waits on database or network work.
     */
    public final void parseContacts(String result) throws JSONException {
        new StringBuilder().append("Result: ").append(result);
        JSONObject jsonResponse = new JSONObject(result);
        JSONArray jsonArray = jsonResponse.getJSONArray("data");
        new StringBuilder().append("Contact - JsonArray quantity: ").append(jsonArray.length());

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject contactObj = jsonArray.getJSONObject(i);
            String contactId = contactObj.getString("uid");
            String profileImage = contactObj.getString("profile_image");
            new StringBuilder().append("Contact - Uid: ").append(contactId).append(" Profile Image: ").append(profileImage);

            // Schedule profile image download
            scheduleProfileImage(contactId, profileImage);
        }
    }

    public final void postContacts(HashMap<String, Contact> contacts) throws IOException, JSONException {
        Settings settings = Settings.getInstance(context);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonBody = new JSONObject();
        // Only the map keys are sent; the Contact values are not read.
        JSONArray contactIds = new JSONArray(contacts.keySet());
        jsonBody.put("contacts", contactIds);
        jsonBody.put("token", settings.getAuthToken());

        RequestBody body = RequestBody.create(JSON, jsonBody.toString());

        Request request = new Request.Builder()
                .url(this.url)
                .post(body)
                .header("Authorization", "Bearer " + settings.getToken())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .build();

        OkHttpClient client = TaskExecutorManager.getHTTPClient();
        Call call = client.newCall(request);

        try (Response response = FirebasePerfOkHttpClient.execute(call)) {
            // Check if response was successful
            if (!response.isSuccessful()) {
                new StringBuilder().append("Observe contacts failed with code: ").append(response.code());
                throw new IOException("HTTP " + response.code() + ": " + response.message());
            }

            // For a header value "Bearer abc", the stored token is "abc", because substring(7)
            // drops the seven characters of "Bearer ".
            String newToken = response.header("authorization");
            if (newToken != null && newToken.startsWith("Bearer ")) {
                settings.setToken(newToken.substring(7));
            }

            ResponseBody responseBody = response.body();
            String result;
            // Without a body nothing is parsed and no download is scheduled.
            if (responseBody != null) {
                result = responseBody.string();
                parseContacts(result);
            }
        }
    }

    public final void scheduleProfileImage(String contactId, String profileImage) {
        TaskExecutorManager
                .getSporadicExecutor()
                .execute(() -> downloadProfileImage(profileImage, contactId));
    }

    /**
     * Returns true when the user has no stored image, when the stored name differs from the
     * server's, or when the stored file is absent. Example: stored "a.png" and server "b.png" give
     * true without checking the disk.
     */
    public final boolean needsProfileImageUpdate(User user, String profileImage, String filePath) {
        String userProfileImage = user.getProfileImage();
        if (userProfileImage == null) {
            return true;
        }

        if (!userProfileImage.equals(profileImage)) {
            return true;
        }

        File file = new File(filePath + user.getId() + "/profile/" + userProfileImage);
        return !file.exists();
    }

    /**
     * Both paths are resolved canonically, which collapses ".." and follows symlinks, and the
     * target must start with the base plus a separator. A name that resolves to the base itself
     * gives false, and so does any IOException.
     */
    private static boolean isWithinDirectory(String directory, String fileName) {
        try {
            File base = new File(directory).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void observeContacts(HashMap<String, Contact> contacts) {
        TaskExecutorManager
                .getSporadicExecutor()
                .execute(() -> tryObserveContacts(contacts));
    }
}
