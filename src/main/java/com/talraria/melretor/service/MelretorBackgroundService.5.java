package com.talraria.melretor.service;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;

import com.melretor.melretorAPI.MelretorService;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.talraria.melretor.R;
import com.talraria.melretor.event.MessageEvent;
import com.talraria.melretor.location.GpsLocationReceiver;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.entity.Function;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.FunctionRepository;
import com.talraria.melretor.service.ipc.ConnectionStateReceiver;
import com.talraria.melretor.service.receiver.PTTButtonReceiver;
import com.talraria.melretor.service.tasks.RequestSentMessagesStatusTask;
import com.talraria.melretor.service.tasks.message.RequestMessagesTask;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.service.tasks.resource.upload.UploadResourceTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.NameValuePair;

import dd.b0_2;
import dd.c0_2;
import dd.p_2;
import dd.w_2;
import dd.z_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import rd.l_2;

public class MelretorBackgroundService extends MelretorService implements ConnectionStateReceiver.OnConnectionChangeListener, GpsLocationReceiver.OnGPSChangeListener, PTTButtonReceiver.PTTButtonListener, RequestMessagesTask.RequestMessagesTaskListener {

    public final String className = getClass().getName();
    public ChannelRepository channelRepository;
    public FunctionRepository functionRepository;
    public Context context;
    public Settings settings;
    public ChannelDAO channelDao;

    public PowerManager.WakeLock wakeLock;
    public AudioManager audioManager;

    public String audioDirPath;
    public String currentCallId;
    public final ArrayList callList;
    public final String messageGroupName;
    public MediaPlayer alertPlayer;
    public MediaPlayer beepEndPlayer;
    public MediaPlayer audioPlayer;
    public MediaPlayer alertPlayer2;
    public boolean isDisconnectSoundPlaying;
    public boolean isConnectSoundPlaying;
    public final Map activeCalls;
    public final Map contactsByPhone;
    public final MelretorBackgroundBinder binder;
    public boolean isRunning;

    public final void loadFunctions() {
        List<Function> result = new ArrayList<>();
        if(settings.isNetworkAccount()) {
            result.addAll(functionRepository.getFunctions());
        }
        for (Function f : result) {
            contactsByPhone.put(f.getId(), f);
        }
        broadcastChannelListLoaded();
    }

    public final void onBeepEndCompleted(MediaPlayer mp) {
        try {
            beepEndPlayer.release();
            beepEndPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playBeepEnd() {
        try {
            beepEndPlayer = new MediaPlayer();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                beepEndPlayer.setAudioAttributes(new AudioAttributes.Builder().setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            } else {
                beepEndPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }

            beepEndPlayer.setDataSource(this.getApplicationContext(), Uri.parse("android.resource://" + this.getPackageName() + "/" + settings.getBeepEndSound()));
            beepEndPlayer.setLooping(false);
            beepEndPlayer.prepare();
            beepEndPlayer.setOnCompletionListener(this::onBeepEndCompleted);
            beepEndPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String sanitizeAndSetPhoneNumber(String simNumber, String simCountryIso, String networkCountryIso) {
        simNumber = simNumber.replace("+","");
        simNumber = simNumber.replace(" ","");
        simNumber = simNumber.replace("-","");
        if (networkCountryIso.equals("BR")) {
            if (simNumber.length() == 8) {
                simNumber = "9" + simNumber;
            }
            if (simNumber.length() == 9) {
                simNumber = simCountryIso + simNumber;
            }
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber numberProto = phoneUtil.parse(simNumber, networkCountryIso);
            String number = phoneUtil.format(numberProto, PhoneNumberFormat.E164); //E164
            number = number.substring(1);
            if(number.length() == 12) {
                // insert the mobile ninth digit after country and area code
                number = number.substring(0, 4) + "9" + number.substring(4);
            }
            return number;

        } catch (NumberParseException e) {
            e.toString();
        }
        return null;
    }

    public final void onBeepPlayerCompleted(MediaPlayer mp) {
        try {
            alertPlayer.release();
            alertPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playBeep() {
        try {
            alertPlayer = new MediaPlayer();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                alertPlayer.setAudioAttributes(new AudioAttributes.Builder().setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            } else {
                alertPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }
            alertPlayer.setDataSource(this.getApplicationContext(), Uri.parse("android.resource://" + this.getPackageName() + "/" + settings.getBeepSound()));
            alertPlayer.setLooping(false);
            alertPlayer.prepare();
            alertPlayer.setOnCompletionListener(this::onBeepPlayerCompleted);
            alertPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reconnect() {
        if(hasNoAccounts())
            return;
    }

    public final void onConnectSoundCompleted(MediaPlayer mp) {
        isConnectSoundPlaying = false;
    }
    public final void onDisconnectSoundCompleted(MediaPlayer mp) {
        isDisconnectSoundPlaying = false;
    }
    public final void prepareSoundPlayers() {
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
            try {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    audioPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                    );
                } else {
                    audioPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                }
                audioPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                audioPlayer.setDataSource(this.getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.connect));
                audioPlayer.prepare();
                audioPlayer.setLooping(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            audioPlayer.setOnCompletionListener(this::onConnectSoundCompleted);
        }
        if (alertPlayer2 == null) {
            alertPlayer2 = new MediaPlayer();
            try {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    alertPlayer2.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                    );
                } else {
                    alertPlayer2.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                }
                alertPlayer2.setLooping(false);
                alertPlayer2.setOnCompletionListener(this::onDisconnectSoundCompleted);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class MelretorBackgroundBinder extends MelretorBinder implements UploadResourceTask.UploadResourceTaskListener, DownloadResourceTask.DownloadResourceTaskListener, RequestSentMessagesStatusTask.RequestSentMessagesStatusTaskListener {

        public MelretorBackgroundBinder() {
            super();
        }

        public void downloadMessageFile(Message message, DownloadResourceTask.DownloadResourceTaskListener downloadResourceTaskListener) {
            String address = "";
            String file_path = "";
            String file = "";
            DownloadResourceTask.Action action = null;
            switch (message.getMessageType()) {
                case AUDIO:
                    action = DownloadResourceTask.Action.DownloadAudioMessage;
                    address = resolvePath("AUDIO");
                    if (settings.isNetworkAccount()) {
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getId() + ".opus";
                    }
                    else {
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getId() + ".opus";
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "AUDIO", address, file_path, message.getId() + ".opus", null , message);
                    }
                    break;
                case IMAGE:
                    action = DownloadResourceTask.Action.DownloadImageMessage;
                    address = resolvePath("IMG");
                    if (settings.isNetworkAccount()) { //network
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getResourceFile();
                    }
                    else { //personal
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getResourceFile();
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "IMAGE", address, file_path, message.getResourceFile(), settings.getUserId(), message);
                    }
                    break;
                case VIDEO:
                    action = DownloadResourceTask.Action.DownloadVideoMessage;
                    address = resolvePath("VIDEO");
                    if (settings.isNetworkAccount()) {
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getResourceFile();
                    }
                    else {
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getResourceFile();
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "VIDEO", address, file_path, message.getResourceFile(), settings.getUserId(), message);
                    }
                    break;
                case FILE:
                    action = DownloadResourceTask.Action.DownloadFileMessage;
                    address = resolvePath("FILE");
                    if (settings.isNetworkAccount()) {
                        address += settings.getNetworkId();
                        file_path = settings.getNetworkId() + "/" + message.getResourceFile();
                    }
                    else {
                        address += message.getOriginId();
                        file_path = message.getOriginId() + "/" + message.getResourceFile();
                    }
                    file = address + "/" + message.getResourceFile();
                    if (!new File(file).exists()) {
                        downloadFile(downloadResourceTaskListener, action, "FILE", address, file_path, message.getResourceFile(), settings.getUserId(), message);
                    }
                    break;
            }
        }

        public void downloadMessageFiles() {
            List<Message> result = getMessageRepository().getNotDownloadedAudioMessages();
            if (result != null) {
                for (Message m: result) {
                    getUserChannels().put(m.getId(), m);
                }
                if (getUserChannels().size() > 0) {
                    downloadMessageFile((Message) getUserChannels().values().toArray()[0], binder);
                }
            }
        }

        public void downloadFile(DownloadResourceTask.DownloadResourceTaskListener downloadResourceTaskListener, DownloadResourceTask.Action action, String folder, String targetPath, String url, String filename, String originId, Message message) {
            String address=settings.getHTTPSAddress("/resource/download");
            List params = new ArrayList(4);
            params.add(new NameValuePair("address", address));
            params.add(new NameValuePair("file_type", folder));
            params.add(new NameValuePair("file_path", url));
            params.add(new NameValuePair("token", "YOUR_DOWNLOAD_TOKEN"));
            params.add(new NameValuePair("token_user", settings.getToken()));
            DownloadResourceTask downloadResourceTask = new DownloadResourceTask(downloadResourceTaskListener, action, targetPath, filename, originId, message, params);
            downloadResourceTask.downloadResource();
        }

        public void downloadFileSync(DownloadResourceTask.Action action, String folder, String targetPath, String url, String filename, String originId, Message message) {
            String address=settings.getHTTPSAddress("/resource/download");
            w_2 client = new w_2();
            p_2 body = new p_2.a_2()
                    .a("file_type", folder)
                    .a("file_path", url)
                    .a("token", "YOUR_DOWNLOAD_TOKEN")
                    .b();
            z_2 request = new z_2.a_2()
                    .m(address)
                    .a("Authorization", "Bearer " + settings.getToken())
                    .i(body)
                    .b();

            b0_2 response = null;
            try {
                response = FirebasePerfOkHttpClient.execute(client.t(request));
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (response != null) {
                if (response.m()) {
                    String bearerToken = response.i("authorization");
                    if (bearerToken != null)
                        bearerToken = bearerToken.substring(7);

                    c0_2 responseBody = response.c();
                    if (responseBody != null) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(responseBody.l());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        try {
                            downloadToFile(obj.getString("data"), action, targetPath, filename, originId, message, bearerToken);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onDownloadFailed(action, filename);
                        }
                        responseBody.close();
                    }
                    else {
                        onDownloadFailed(action, filename);
                    }
                } else {
                    onDownloadFailed(action, filename);
                }
            } else {
                onDownloadFailed(action, filename);
            }
        }

        public final void downloadToFile(String urlFile, DownloadResourceTask.Action action, String targetPath, String filename, String originId, Message message, String bearerToken) {
            try {
                File baseDirectory = new File(targetPath, "");
                if (!isWithinDirectory(baseDirectory, new File(targetPath, filename))
                        || !isWithinDirectory(baseDirectory, new File(targetPath, "temp-" + filename))) {
                    onDownloadFailed(action, filename);
                    return;
                }
                URL url = new URL(urlFile);
                URLConnection conexion = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conexion.connect();
                // detectar el tamaño del fichero
                int lenghtOfFile = conexion.getContentLength();

                // input stream para leer el fichero
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                // Output stream para escribir el fichero
                File directory = new File(targetPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File tempFile = new File(targetPath, "temp-" + filename);
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                OutputStream output = new FileOutputStream(tempFile);

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publicando el progreso....
                    int progress = (int) ((total * 100) / lenghtOfFile);
                    onDownloadProgressUpdate(filename, progress);
                    // escribir datos en el fichero
                    output.write(data, 0, count);
                }
                File file = new File(targetPath, filename);
                tempFile.renameTo(file);
                onDownloadSuccess(action, file.getAbsolutePath(), filename, originId, message, bearerToken);

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                onDownloadFailed(action, filename);
            }

        }

        private boolean isWithinDirectory(File base, File file) throws IOException {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        }
    }

    @Override
    public MelretorBackgroundBinder getBinder() {
        return binder;
    }

    public class ContactObserver extends ContentObserver {

        public Context context;

        public ContactObserver(Handler handler, Context context) {
            super(handler);
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            invokeSyncContacts();
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    }

    @l_2(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MessageEvent messageEvent) {
    }

}
