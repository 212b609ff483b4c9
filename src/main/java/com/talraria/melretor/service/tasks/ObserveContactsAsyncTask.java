package com.talraria.melretor.service.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObserveContactsAsyncTask extends AsyncTask<HashMap<String, Contact>, Void, Void> {
    public String TAG = this.getClass().getName();
    public String serverUrl;
    public Settings settings;
    public String imagesPath;
    public UserRepository userRepository;
    public MelretorBackgroundService.MelretorBackgroundBinder binder;

    public ObserveContactsAsyncTask(Context context, String serverUrl, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.serverUrl = serverUrl;
        this.binder = binder;
        settings = Settings.getInstance(context);
        imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/" + "Images" + "/";
        MelretorRoomDatabase mRoomDB = MelretorRoomDatabase.getDatabase(context);
        userRepository = new UserRepository(mRoomDB.userDao(), mRoomDB.channelDao(), mRoomDB.functionDao());
    }

    @Override
    public Void doInBackground(HashMap<String, Contact>... params) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject json = new JSONObject();
        try {
            json.put("contacts", new JSONArray(params[0].keySet()));
            json.put("token", settings.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody RequestBody = okhttp3.RequestBody.create(JSON, json.toString());
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(serverUrl)
                .post(RequestBody)
                .addHeader("Authorization", "Bearer " + settings.getToken())
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();

        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null) {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String jobject = body.string();

                        parseContacts(jobject);

                        String token = response.header("authorization");
                        // Strip the "Bearer " prefix
                        if (token != null)
                            settings.setToken(token.substring(7));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    body.close();
                }
            }
        }

        return null;
    }


    public final void parseContacts(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject contactInfo = jsonArray.getJSONObject(i);
                final String uid = contactInfo.getString("uid");
                final String profileImage = contactInfo.getString("profile_image");

                Thread newThread = new Thread(() -> {
                    downloadProfileImage(profileImage, uid);
                });
                newThread.start();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(String folderPath, String fileName) {
        try {
            File folder = new File(folderPath).getCanonicalFile();
            File target = new File(folder, fileName).getCanonicalFile();
            return target.getPath().startsWith(folder.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void downloadProfileImage(String profileImage, String userId){
        if(profileImage != null){
            if (!profileImage.equals("")) {
                if (binder != null) {
                    User user = userRepository.getUser(userId);
                    if(user != null){
                        String filePath = user.getId() + "/profile/" + profileImage;
                        String folderPath = imagesPath + user.getId() + "/profile/";
                        if (!isInsideFolder(folderPath, profileImage)) {
                            return;
                        }
                        if(user.getProfileImage() != null) {
                            // Download only when the local file is missing or the image changed
                            if ((new File(imagesPath + user.getId() + "/profile/" + user.getProfileImage())).exists()) {
                                if (!user.getProfileImage().equals(profileImage)) {
                                    binder.downloadFile(binder, DownloadResourceTask.Action.UpdateUserProfileImage,
                                            "IMAGE", folderPath, filePath, profileImage, userId, null);
                                }
                            }
                            else{
                                binder.downloadFile(binder, DownloadResourceTask.Action.UpdateUserProfileImage,
                                        "IMAGE", folderPath, filePath, profileImage, userId, null);
                            }
                        }
                        else{
                            binder.downloadFile(binder, DownloadResourceTask.Action.UpdateUserProfileImage,
                                    "IMAGE", folderPath, filePath, profileImage, userId, null);
                        }
                    }
                }
            }
        }
    }

}
