package com.talraria.melretor.service.tasks.resource.upload;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import dd.a0_2;
import dd.b0_2;
import dd.c0_2;
import dd.u_2;
import dd.v_2;
import dd.z_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UploadResourceTask {
    public final String logTag = UploadResourceTask.class.getSimpleName();
    public final ContentResolver contentResolver;
    public final UploadResourceTaskListener listener;
    public final Action action;
    public final String fileName;
    public final Message message;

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

    public final String getBearerToken(b0_2 response) {
        String authHeader = response.i("authorization");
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
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());

            if (mimeType == null && "opus".equalsIgnoreCase(fileExtension))
                mimeType = "audio/ogg";
        }

        return mimeType;
    }

    public final void performUpload(List<NameValuePair> params) throws IOException {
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

        File fileToUpload = new File(fileUriPath);

        if (!fileToUpload.exists()) {
            Log.d(logTag, "File does not exist: " + fileUriPath);
            notifyUploadFailed();
            return;
        }

        String mimeType = getMimeType(Uri.fromFile(fileToUpload));
        Log.d(logTag, "Uploading file: " + fileUriPath + " with MIME type: " + mimeType);

        // Montar corpo multipart
        v_2 requestBody = new v_2.a_2()
                .e(v_2.j)
                .b("file", fileToUpload.getName(),
                        a0_2.c(u_2.d(mimeType), fileToUpload))
                .a("file_type", fileType)
                .a("file_path", filePath)
                .a("token", token)
                .d();

        // Criar requisição
        z_2 request = new z_2.a_2()
                .m(serverApi)
                .a("Authorization", "Bearer " + bearerToken)
                .i(requestBody)
                .b();

        // Executar requisição
        try (b0_2 response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClientLoadResource().t(request))) {
            if (response.m()) {
                String newBearerToken = getBearerToken(response);
                notifyUploadSuccess(newBearerToken);

                c0_2 responseBody = response.c();
                if (responseBody != null) {
                    responseBody.close();
                }
            } else {
                Log.d(logTag, "Upload failed with code: " + response.f());
                notifyUploadFailed();
            }
        }
    }

    public void uploadResource(NameValuePair... params) {
        TaskExecutorManager.getSporadicExecutor().execute(() -> uploadFromPairs(params));
    }

    public final void uploadFromPairs(NameValuePair[] params) {
        try {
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

    public final void notifyUploadSuccess(String updatedToken) {
        if (listener != null) {
            listener.onUploadSuccess(action, fileName, message, updatedToken);
        }
    }
}
