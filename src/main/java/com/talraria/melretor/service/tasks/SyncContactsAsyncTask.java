/*
 * Uploads the uids of a contact map to the server, then turns its reply into User rows inserted in
 * one batch through UserRepository. doInBackground copies the input into the contacts field and
 * sends the request, and parseContacts relies on that copy to look up names. A refreshed token is
 * held in the token field and saved to Settings only after the insert. The uploaded uid list is
 * then passed to the service binder when one was given.
 */
package com.talraria.melretor.service.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncContactsAsyncTask extends AsyncTask<HashMap<String, Contact>, Void, Void> {

    public String TAG = getClass().getName();

    public String url;
    public Settings settings;
    public UserRepository userRepository;
    public String token;
    public MelretorBackgroundService.MelretorBackgroundBinder binder;
    public String imagesPath;

    /**
     * Filled from the task's input in doInBackground and read by parseContacts. Its keys are uids,
     * matched against the uids in the server reply.
     */
    public HashMap contacts = new HashMap<String, Contact>();
    /**
     * Collects users from both reply arrays and is never cleared. AsyncTask lets each instance
     * execute only once, so it holds a single sync's users.
     */
    public ArrayList usersToInsert = new ArrayList<User>();


    public SyncContactsAsyncTask(Context context, String url, String token, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.url = url;
        this.binder = binder;
        this.settings = Settings.getInstance(context);
        this.token = token;

        this.imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";

        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(context);
        this.userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
    }

    @Override
    public Void doInBackground(HashMap<String, Contact>... hashMaps) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();

        contacts.putAll(hashMaps[0]);
        Log.d(TAG,"TASK Contacts: " + hashMaps[0].keySet().size());

        try {
            // The body is {"contacts": [uid, ...]}, built from the map keys only. Names and other
            // contact data are not sent.
            jsonObject.put("contacts", new JSONArray(hashMaps[0].keySet()) );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Authorization", "Bearer " + token)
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
            String newToken = response.header("authorization");
            if(newToken != null) {
                // strip the "Bearer " prefix
                token = newToken.substring(7);
            }
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    String result = responseBody.string();
                    parseContacts(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseBody.close();
            }
        }
        return null;
    }

    public final void parseContacts(String result) throws JSONException {

        Log.d(TAG, "Result: " + result);
        JSONObject jsonObject = new JSONObject(result);
        try {
            // A missing data, contacts or unregistered_contacts key throws here and jumps to the
            // catch below, skipping the insert, the token save and the binder call.
            JSONObject dataObject = jsonObject.getJSONObject("data");

            JSONArray foundArray = dataObject.getJSONArray("contacts");
            JSONArray notFoundArray = dataObject.getJSONArray("unregistered_contacts");

            Log.d(TAG, "Contacts - Quantity: " + foundArray.length());
            Log.d(TAG, "Unregistered Contacts - Quantity: " + notFoundArray.length());

            for (int i = 0; i < foundArray.length(); i++) {
                JSONObject contactObject = foundArray.getJSONObject(i);
                String uid = contactObject.getString("uid");
                String profileImage = contactObject.getString("profile_image");

                // Server uids that are not in the uploaded map are skipped, so only requested
                // contacts become users.
                Contact contact = (Contact) contacts.get(uid);
                if(contact != null) {

                    Log.d(TAG, "Contact - Uid: "+ uid + " Profile Image: " + profileImage);

                    // The name falls back to the uid, so uid "abc" with a null contact name gives
                    // the name "abc". The boolean argument is true for this array and false for
                    // the unregistered uids below.
                    User user = new User(uid, null, (contact.getName() != null ? contact.getName() : uid), uid, Role.USER, State.DISCONNECTED, null, true, null, 0L, 0);

                    user.setProfileImage(profileImage);

                    usersToInsert.add(user);
                }
            }

            for (int i = 0; i < notFoundArray.length(); i++) {
                String uid = (String) notFoundArray.get(i);
                Log.d(TAG, "Unregistered Contact - Uid: " + uid);

                Contact contact = (Contact) contacts.get(uid);
                if(contact != null) {
                    Log.d(TAG, "Unregistered Contact - Uid: " + uid);

                    User user = new User(uid, null, (contact.getName() != null ? contact.getName() : uid), uid, Role.USER, State.DISCONNECTED, null, false, null, 0L, 0);
                    usersToInsert.add(user);
                }
            }

            userRepository.insertUsers(usersToInsert);

            settings.setToken(token);

            if (binder != null) {
                // Every uploaded uid is sent, whether or not it produced a user.
                binder.sendContactList(new ArrayList(contacts.keySet()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
