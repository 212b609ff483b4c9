/*
 * Fetches a server resource in two steps on a background executor. A form POST to the server API
 * asks for the file, and the "data" field of the JSON reply gives a URL whose bytes are streamed
 * into a "temp-" file in destDir, which is then renamed to fileName. executeDownload drives
 * performRequest, then parseResponseAndDownload, then downloadFile, and a failure at any step ends
 * in notifyDownloadFailed. The listener, which may be null, gets percentage progress and, on
 * success, the final path plus any refreshed bearer token from the reply's authorization header.
 */
package com.talraria.melretor.service.tasks.resource.download;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.util.NameValuePair;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.Request;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are final and set only by the constructors, so the task's inputs can't change while
 * the background download runs.
 */
public class DownloadResourceTask {
    public final String logTag = DownloadResourceTask.class.getSimpleName();

    /**
     * May be null, as with the second constructor; every notify method checks it before calling.
     */
    public final DownloadResourceTaskListener listener;
    public final Action action;
    public final String destDir;
    public final String fileName;
    public final String filePath;
    public final Message message;
    /**
     * Read by position in performRequest: 0 server API URL, 1 file type, 2 remote file path, 3
     * token, 4 bearer token; fewer than five entries fails the download at once.
     */
    public final List<NameValuePair> params;

    public interface DownloadResourceTaskListener {
        void onDownloadProgressUpdate(String fileName, int progress);
        void onDownloadSuccess(Action action, String filePath, String fileName, String fileType, Message message, String bearerToken);
        void onDownloadFailed(Action action, String fileName);
    }

    /**
     * The download never branches on Action; it is only handed back through the listener
     * callbacks, and index follows declaration order.
     */
    public enum Action {
        UpdateLogo(0),
        UpdateUserProfileImage(1),
        UpdateChannelProfileImage(2),
        DownloadAudioMessage(3),
        DownloadImageMessage(4),
        DownloadResourceMessage(5),
        DownloadFileMessage(6),
        DownloadVideoMessage(7);

        public final int index;

        Action(int index) {
            this.index = index;
        }

        /**
         * Builds a new array on each call, in the same order as index.
         */
        public static Action[] getAll() {
            return new Action[]{
                    UpdateLogo,
                    UpdateUserProfileImage,
                    UpdateChannelProfileImage,
                    DownloadAudioMessage,
                    DownloadImageMessage,
                    DownloadResourceMessage,
                    DownloadFileMessage,
                    DownloadVideoMessage
            };
        }
    }

    public DownloadResourceTask(DownloadResourceTaskListener listener, Action action, String destDir, String fileName, String filePath, Message message, List<NameValuePair> params) {
        this.listener = listener;
        this.action = action;
        this.destDir = destDir;
        this.fileName = fileName;
        this.filePath = filePath;
        this.message = message;
        this.params = params;
    }

    /**
     * With no listener, progress, success and failure are not reported to any caller.
     */
    public DownloadResourceTask(String destDir, String fileName, String filePath, Message message, List<NameValuePair> params) {
        this(null, null, destDir, fileName, filePath, message, params);
    }

    /**
     * Returns at once; request, download and every listener callback run on the sporadic
     * executor's thread.
     */
    public void downloadResource() {
        TaskExecutorManager.getSporadicExecutor().execute(this::executeDownload);
    }

    /**
     * If the directory can't be created, createNewFile in getTempFile throws IOException, which
     * downloadFile turns into a failure notice.
     */
    public final void ensureDestDir() {
        File dir = new File(destDir);
        if (!dir.exists()) {
            Log.d(logTag, "Criando diret\u00f3rio para arquivos: " + destDir);
            dir.mkdirs();
        }
    }

    /**
     * For fileName "a.png" this is destDir/temp-a.png; an existing temp file is reused, and the
     * FileOutputStream in downloadFile truncates it.
     */
    public final File getTempFile() throws IOException {
        File tempFile = new File(destDir, "temp-" + fileName);
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }
        return tempFile;
    }

    /**
     * Progress is a whole percent of totalLength, computed in long so the multiply by 100 can't
     * overflow int: with totalLength 2048, the first 1024-byte read gives 1024*100/2048 = 50.
     */
    public final void copyWithProgress(InputStream input, OutputStream output, int totalLength, String bearerToken) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        long totalBytesRead = 0;

        while ((bytesRead = input.read(buffer)) != -1) {
            totalBytesRead += bytesRead;
            output.write(buffer, 0, bytesRead);

            // getContentLength returns -1 when the server sends no length, so no progress is
            // reported then.
            if (totalLength > 0) {
                int progress = (int) (totalBytesRead * 100 / totalLength);
                notifyProgress(progress);
            }
        }

        // The data is flushed before the temp file is renamed and reported as complete.
        output.flush();

        // Success is reported inside downloadFile's try-with-resources, before the streams are
        // closed.
        File downloadedFile = renameTempFile();
        Log.d(logTag, "File downloaded: " + downloadedFile.getAbsolutePath());
        notifyDownloadSuccess(downloadedFile.getAbsolutePath(), bearerToken);
    }

    public final void downloadFile(String fileUrl, String bearerToken) {
        try {
            URL url = new URL(fileUrl);

            // This connection only supplies the content length; the bytes are read through a
            // separate stream from FirebasePerfUrlConnection.openStream.
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.connect();
            int fileLength = connection.getContentLength();

            ensureDestDir();
            File tempFile = getTempFile();

            try (
                    InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                    OutputStream output = new FileOutputStream(tempFile)
            ) {
                copyWithProgress(input, output, fileLength, bearerToken);
            }
        } catch (Exception e) {
            // Any exception is caught here, including one thrown by a listener callback, and it is
            // reported as a failure.
            notifyDownloadFailed();
        }
    }

    /**
     * Strips the 7-character "Bearer " prefix, so "Bearer abc" gives "abc"; a missing header or
     * another scheme gives null, which reaches the listener unchanged.
     */
    public final String getBearerToken(Response response) {
        String authHeader = response.header("authorization");
        if (authHeader != null && authHeader.startsWith("Bearer ")) {
            return authHeader.substring(7);
        }
        return null;
    }

    public final void performRequest() throws IOException, JSONException {
        if (params == null || params.size() < 5) {
            notifyDownloadFailed();
            return;
        }

        String serverApi = params.get(0).getValue();
        String fileType = params.get(1).getValue();
        // This local value shadows the filePath field; it is sent to the server, while
        // notifyDownloadSuccess reports the field.
        String filePath = params.get(2).getValue();
        String token = params.get(3).getValue();
        String bearerToken = params.get(4).getValue();

        Log.d(logTag, "Resource File Path: " + filePath);

        FormBody formBody = new FormBody.Builder()
                .add("file_type", fileType)
                .add("file_path", filePath)
                .add("token", token)
                .build();

        Request request = new Request.Builder()
                .url(serverApi)
                .addHeader("Authorization", "Bearer " + bearerToken)
                .post(formBody)
                .build();

        // The download runs inside this block, so the HTTP response stays open until the file has
        // been written and reported.
        try (Response response = FirebasePerfOkHttpClient.execute(TaskExecutorManager.getHTTPClientLoadResource().newCall(request))) {
            if (response.isSuccessful()) {
                String newBearerToken = getBearerToken(response);
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // string() reads the whole reply into memory before it is parsed.
                    parseResponseAndDownload(responseBody.string(), newBearerToken);
                } else {
                    notifyDownloadFailed();
                }
            } else {
                Log.d(logTag, "Request failed with code: " + response.code());
                notifyDownloadFailed();
            }
        }
    }

    /**
     * Malformed JSON throws out to executeDownload, and a missing "data" key is caught here; both
     * end in a failure notice.
     */
    public final void parseResponseAndDownload(String responseBody, String bearerToken) throws JSONException {
        JSONObject json = new JSONObject(responseBody);

        try {
            String fileUrl = json.getString("data");
            downloadFile(fileUrl, bearerToken);
        } catch (JSONException e) {
            notifyDownloadFailed();
        }
    }

    public final void executeDownload() {
        try {
            performRequest();
        } catch (Exception e) {
            notifyDownloadFailed();
        }
    }

    /**
     * Builds the temp path the same way getTempFile does, so the two names must stay in step.
     */
    public final File renameTempFile() {
        File tempFile = new File(destDir, "temp-" + fileName);
        File finalFile = new File(destDir, fileName);
        tempFile.renameTo(finalFile);
        return finalFile;
    }

    public final void notifyDownloadFailed() {
        if (listener != null) {
            listener.onDownloadFailed(action, fileName);
        }
    }

    public final void notifyProgress(int progress) {
        if (listener != null) {
            listener.onDownloadProgressUpdate(fileName, progress);
        }
    }

    /**
     * The listener gets the downloaded absolute path as filePath and the constructor's filePath
     * field in its fileType position.
     */
    public final void notifyDownloadSuccess(String filePath, String bearerToken) {
        if (listener != null) {
            listener.onDownloadSuccess(action, filePath, fileName, this.filePath, message, bearerToken);
        }
    }
}
