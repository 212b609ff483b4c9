/*
 * Uploads the keys of a contact map to a sync endpoint and turns the reply into local user
 * records. execute hands the work to the sporadic pool, where requestSync posts the keys, picks up
 * any refreshed bearer token into the token field and passes the body to handleResponse.
 * handleResponse matches each returned uid back to its Contact and builds a User for both
 * registered and unregistered ones. It then inserts them, stores the current token in Settings and
 * forwards all keys to the service binder. The token field is the state these steps share, so the
 * header check must happen before handleResponse runs.
 */
package com.talraria.melretor.service.tasks;

import android.content.Context;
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

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncContactsTask {

    public final String logTag = SyncContactsTask.class.getSimpleName();

    /**
     * Not final: requestSync replaces it with a refreshed token from the response, and
     * handleResponse then persists whichever value it holds.
     */
    public String token;
    public final Context context;
    public final String url;
    public final MelretorBackgroundService.MelretorBackgroundBinder binder;


    public final String imagesPath = "/Images/";
    public final String profilePath = "/profile/";

    public SyncContactsTask(Context context, String url, String token, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.context = context;
        this.url = url;
        this.token = token;
        this.binder = binder;
    }

    public void execute(HashMap<String, Contact> contacts) {
        // When the pool is full, this runs on the calling thread or is dropped, depending on the
        // rejection policy chosen in TaskExecutorManager.
        TaskExecutorManager.getSporadicExecutor().execute(() ->
                syncSafely(contacts)
        );
    }

    /**
     * Because Exception is caught, a malformed reply, such as a missing data object or a
     * non-string entry in unregistered_contacts, ends the sync before anything is inserted.
     */
    public final void syncSafely(HashMap<String, Contact> contacts) {
        try {
            requestSync(contacts);
        } catch (Exception e) {
            // Sync failures are ignored
        }
    }

    /**
     * Expects a data object holding contacts, an array of objects with uid and profile_image, and
     * unregistered_contacts, an array of uid strings; a missing key throws JSONException.
     */
    public final void handleResponse(String result, HashMap<String, Contact> contacts) throws JSONException {
        Log.d(logTag, "Result: " + result);
        JSONObject jsonResult = new JSONObject(result);

        List<User> userList = new ArrayList<>();

        JSONObject data = jsonResult.getJSONObject("data");
        JSONArray uids = data.getJSONArray("contacts");
        JSONArray unregisteredUid = data.getJSONArray("unregistered_contacts");
        Log.d(logTag, "Contacts - Quantity: " + uids.length());
        Log.d(logTag, "Unregistered Contacts - Quantity: " + unregisteredUid.length());

        for (int i = 0; i < uids.length(); i++) {
            JSONObject jsonUID = uids.getJSONObject(i);
            String uid = jsonUID.getString("uid");
            String profileImageUrl = jsonUID.getString("profile_image");

            // Only uids that were keys of the sent map produce a User, and other returned uids are
            // skipped; the display name falls back to the uid when the contact has no name.
            Contact contact = contacts.get(uid);

            if (contact != null) {
                Log.d(logTag, "Contact - Uid: " + uid + " Profile Image: " + profileImageUrl);

                User user = new User(
                        uid,
                        null,
                        contact.getName() != null ? contact.getName() : uid,
                        uid,
                        Role.USER,
                        State.DISCONNECTED,
                        null,
                        true,
                        null,
                        0L,
                        0);
                user.setProfileImage(profileImageUrl);

                userList.add(user);
            }

        }

        for (int i = 0; i < unregisteredUid.length(); i++) {
            // The cast requires plain string entries; a number or object here throws
            // ClassCastException.
            String uid = (String) unregisteredUid.get(i);
            Log.d(logTag, "Unregistered Contact - Uid: " + uid);

            Contact contact = contacts.get(uid);
            if (contact != null) {
                Log.d(logTag, "Unregistered Contact - Uid: " + uid);
                // Same record as for a registered contact, except that the eighth argument is
                // false and no profile image is set.
                userList.add(new User(
                        uid,
                        null,
                        contact.getName() != null ? contact.getName() : uid,
                        uid,
                        Role.USER,
                        State.DISCONNECTED,
                        null,
                        false,
                        null,
                        0L,
                        0));
            }

        }

        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(context);
        UserRepository userRepository = new UserRepository(db.userDao(), db.channelDao(), db.functionDao());
        // All users are inserted in one call after both loops, so a parse error partway through
        // stores none of them.
        userRepository.insertUsers(userList);
        // Saves the token whether or not this response refreshed it.
        Settings.getInstance(context).setToken(token);

        if (binder != null) {
            // Sends every key of the input map, including ones the server did not return.
            binder.sendContactList(new ArrayList<>(contacts.keySet()));
        }

        Log.d(logTag, "Successfully synced " + userList.size() + " contacts");
    }

    public final void requestSync(HashMap<String, Contact> contacts) throws IOException, JSONException {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject syncData;
        Request request;
        syncData = new JSONObject();
        Log.d(logTag, "TASK Contacts: " + contacts.keySet().size());
        // Only the map keys are sent, and the Contact values are used later to name the returned
        // users; an empty map still posts an empty array.
        syncData.put("contacts", new JSONArray(contacts.keySet()));

        RequestBody requestBody = RequestBody.create(JSON, syncData.toString());
        request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Authorization", "Bearer " + token)
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .build();


        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClient().newCall(request))) {

            if (!response.isSuccessful()) {
                Log.d(logTag, "Sync contacts failed with code: " + response.code());
                throw new IOException("HTTP " + response.code() + ": " + response.isSuccessful());
            }

            // OkHttp looks up headers without regard to case, so this also matches a header sent
            // as Authorization.
            String newAuthHeader = response.header("authorization");
            if (newAuthHeader != null && newAuthHeader.startsWith("Bearer ")) {
                token = newAuthHeader.substring(7); // Remove "Bearer " prefix
            }

            ResponseBody responseBody = response.body();

            // With a null body nothing is stored, not even a refreshed token, because
            // handleResponse is what writes it to Settings.
            if (responseBody != null)
                handleResponse(responseBody.string(), contacts);


        }
    }

}
