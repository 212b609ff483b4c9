/*
 * Uploads a local file as a multipart form POST on a background executor and reports the outcome
 * to an optional listener. uploadResource hands positional name/value pairs to uploadFromPairs,
 * which calls performUpload. performUpload checks that the file exists, derives its MIME type with
 * getMimeType, and sends the file with type, path and token fields and a bearer header. On a 2xx
 * reply it passes on any refreshed token from the authorization header, and every exception or
 * other outcome ends in notifyUploadFailed.
 */
package com.talraria.melretor.service.tasks.resource.upload;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadResourceTask {
    public final String logTag = UploadResourceTask.class.getSimpleName();
    /**
     * Only used for content-scheme URIs in getMimeType.
     */
    public final ContentResolver contentResolver;
    public final UploadResourceTaskListener listener;
    public final Action action;
    public final String fileName;
    public final Message message;

    /**
     * Handed back only through onUploadSuccess, and index follows declaration order.
     */
    public enum Action {
        AudioFileUploaded(0),
        ProfileImageUploaded(1),
        ImageFileUploaded(2),
        FileUploaded(3),
        VideoUploaded(4);

        public final int index;

        Action(int index) {
            this.index = index;
        }

        public static Action[] getAll() {
            return new Action[]{
                    AudioFileUploaded,
                    ProfileImageUploaded,
                    ImageFileUploaded,
                    FileUploaded,
                    VideoUploaded
            };
        }
    }

    /**
     * onUploadFailed takes no arguments; only onUploadSuccess receives the action and message.
     */
    public interface UploadResourceTaskListener {
        void onUploadSuccess(Action action, String filePath, Message message, String updatedToken);
        void onUploadFailed();
    }

    public UploadResourceTask(ContentResolver contentResolver, UploadResourceTaskListener listener, Action action, String fileName, Message message) {
        this.contentResolver = contentResolver;
        this.listener = listener;
        this.action = action;
        this.fileName = fileName;
        this.message = message;
    }

    /**
     * "Bearer abc" gives "abc"; a missing header or another scheme gives null, which is passed to
     * the listener.
     */
    public final String getBearerToken(Response response) {
        String authHeader = response.header("authorization");
        if (authHeader != null && authHeader.startsWith("Bearer ")) {
            return authHeader.substring(7);
        }
        return null;
    }

    public final String getMimeType(Uri uri) {
        String mimeType;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = contentResolver.getType(uri);
        } else {
            // Returns an empty string when the name has no extension, which makes the lookup
            // return null.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());

            if (mimeType == null && "opus".equalsIgnoreCase(fileExtension))
                mimeType = "audio/ogg";
        }

        return mimeType;
    }

    public final void performUpload(List<NameValuePair> params) throws IOException {
        // Read by position: 0 server API URL, 1 local file path, 2 file type, 3 remote file path,
        // 4 token, 5 bearer token.
        if (params == null || params.size() < 6) {
            notifyUploadFailed();
            return;
        }

        String serverApi = params.get(0).getValue();
        String fileUriPath = params.get(1).getValue();
        String fileType = params.get(2).getValue();
        String filePath = params.get(3).getValue();
        String token = params.get(4).getValue();
        String bearerToken = params.get(5).getValue();

        // The second value is used as a plain filesystem path, not parsed as a URI string.
        File fileToUpload = new File(fileUriPath);

        if (!fileToUpload.exists()) {
            Log.d(logTag, "File does not exist: " + fileUriPath);
            notifyUploadFailed();
            return;
        }

        // A null type gives the file part no content type, because a null MediaType is passed to
        // RequestBody.create.
        String mimeType = getMimeType(Uri.fromFile(fileToUpload));
        Log.d(logTag, "Uploading file: " + fileUriPath + " with MIME type: " + mimeType);

        // Montar corpo multipart
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileToUpload.getName(),
                        RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, fileToUpload))
                .addFormDataPart("file_type", fileType)
                .addFormDataPart("file_path", filePath)
                .addFormDataPart("token", token)
                .build();

        // Criar requisição
        Request request = new Request.Builder()
                .url(serverApi)
                .addHeader("Authorization", "Bearer " + bearerToken)
                .post(requestBody)
                .build();

        // Executar requisição
        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClientLoadResource().newCall(request))) {
            // Success is reported before the reply body is closed; the body's content is not read.
            if (response.isSuccessful()) {
                String newBearerToken = getBearerToken(response);
                notifyUploadSuccess(newBearerToken);

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    responseBody.close();
                }
            } else {
                Log.d(logTag, "Upload failed with code: " + response.code());
                notifyUploadFailed();
            }
        }
    }

    /**
     * Returns at once; the upload and every listener callback run on the sporadic executor's
     * thread.
     */
    public void uploadResource(NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> uploadFromPairs(params));
    }

    public final void uploadFromPairs(NameValuePair[] params) {
        try {
            // Copies the array into a list, and any exception, checked or runtime, becomes a
            // failure notice.
            performUpload(new ArrayList<>(Arrays.asList(params)));
        } catch (Exception e) {
            notifyUploadFailed();
        }
    }

    public final void notifyUploadFailed() {
        if (listener != null) {
            listener.onUploadFailed();
        }
    }

    /**
     * The task's fileName is passed as the listener's filePath argument.
     */
    public final void notifyUploadSuccess(String updatedToken) {
        if (listener != null) {
            listener.onUploadSuccess(action, fileName, message, updatedToken);
        }
    }
}
