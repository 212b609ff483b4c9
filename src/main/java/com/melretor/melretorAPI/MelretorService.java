package com.melretor.melretorAPI;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.MessageLite;
import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.constants.ConnectionProtocol;
import com.melretor.melretorAPI.constants.ConnectionState;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.net.LatencyRecorder;
import com.melretor.melretorAPI.net.MelretorTCPMessageType;
import com.melretor.melretorAPI.net.MelretorUDPMessageType;
import com.melretor.melretorAPI.protocol.ModelHandler;
import com.melretor.melretorAPI.util.MelretorCallbacks;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.ParcelableByteArray;
import com.talraria.melretor.MelretorProtocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;

/**
 * The PTT engine: on the CONNECT intent it opens TLS over TCP to the server, authenticates, hands every
 * framed protobuf message (2-byte type, 4-byte length) to a {@link ModelHandler} on the main thread, which
 * calls the registered observers; it pings and records the latency, reserves and releases calls, and
 * carries the voice (16 kHz mono PCM, Opus-coded by Concentus) as UDPTunnel messages.
 */
public class MelretorService extends Service {
    public static final String ACTION_CONNECT = "com.melretor.melretorAPI.CONNECT";
    private static final String TAG = "MelretorService";
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_SIZE = 320; // 20 ms
    private static final int PING_INTERVAL = 5000;
    private static final int LATENCY_HISTORY_SIZE = 60;

    protected CallState mCallState = CallState.STAND_BY;
    private ConnectionState mConnectionState = ConnectionState.DISCONNECTED;
    private final MelretorCallbacks mCallbacks = new MelretorCallbacks();
    private final ModelHandler mModelHandler = new ModelHandler(mCallbacks);
    private Handler mHandler;

    private Server mServer;
    private String mTrustStore, mTrustStorePassword, mTrustStoreFormat;
    private boolean mForceTcp = true, mReconnect, mUserDisconnect;
    private int mReconnectDelay = 5000, mAudioStream = AudioManager.STREAM_MUSIC;
    private String mConnectionType;

    private SSLSocket mSocket;
    private DataOutputStream mOutput;

    private final MutableLiveData<LatencyRecorder> mLastUDPLatency = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<LatencyRecorder>> mLatencyHistory = new MutableLiveData<>(new ArrayList<>());
    private long mLastUDPVoicePackageReceived;
    // The voice packets of the current call, received or sent: the service saves a call's recording when there were any
    private volatile int mUDPPacketsReceived;

    private int mMicBoost = 1, mGainBoost = 1;
    private boolean mNoiseSuppression;
    private String mOriginId;
    private String mCallDestination;
    private int mCallType;
    private long mCallStart;

    private Thread mAudioInput, mConnectionThread;
    private OpusDecoder mDecoder;
    private AudioTrack mAudioTrack;
    private OutputStream mVoiceFile;

    private final Runnable mPing = new Runnable() {
        @Override
        public void run() {
            new Thread(() -> send(MelretorTCPMessageType.Ping, MelretorProtocol.Ping.newBuilder().setTimestamp(System.currentTimeMillis()).build()), "MelretorPing").start();
            mHandler.postDelayed(this, PING_INTERVAL);
        }
    };

    private final Runnable mReconnectTask = this::connect;

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CONNECT.equals(intent.getAction())) {
            String connectedUserId = mServer == null ? null : mServer.getUserId();
            mServer = intent.getParcelableExtra("server");
            mForceTcp = intent.getBooleanExtra("force_tcp", mForceTcp);
            mReconnect = intent.getBooleanExtra("auto_reconnect", true);
            mReconnectDelay = intent.getIntExtra("auto_reconnect_delay", mReconnectDelay);
            mAudioStream = intent.getIntExtra("audio_stream", mAudioStream);
            mGainBoost = intent.getIntExtra("gain_boost", mGainBoost);
            mTrustStore = intent.getStringExtra("trust_store");
            mTrustStorePassword = intent.getStringExtra("trust_store_password");
            mTrustStoreFormat = intent.getStringExtra("trust_store_format");
            if (mConnectionState != ConnectionState.DISCONNECTED && !mServer.getUserId().equals(connectedUserId)) {
                // A CONNECT for another user: the current connection closes first
                mUserDisconnect = true;
                connectionLost(null);
            }
            if (mConnectionState == ConnectionState.DISCONNECTED)
                connect();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mReconnect = false;
        mHandler.removeCallbacks(mPing);
        mHandler.removeCallbacks(mReconnectTask);
        closeConnection();
        mCallbacks.kill();
        super.onDestroy();
    }

    // Connection

    private void connect() {
        if (mServer == null)
            return;
        mUserDisconnect = false;
        setConnectionState(ConnectionState.CONNECTING);
        try {
            mCallbacks.onConnecting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mConnectionThread = new Thread(this::run, "MelretorConnection");
        mConnectionThread.start();
    }

    private void run() {
        final X509Certificate[][] serverChain = new X509Certificate[1][];
        try {
            SSLSocket socket = (SSLSocket) createSocketFactory(serverChain).createSocket(mServer.getHost(), mServer.getPort());
            socket.startHandshake();
            mSocket = socket;
            mOutput = new DataOutputStream(socket.getOutputStream());
            send(MelretorTCPMessageType.Version, MelretorProtocol.Version.newBuilder().setVersion(1).setRelease(String.valueOf(mServer.getVersionName())).build());
            send(MelretorTCPMessageType.Authenticate, MelretorProtocol.Authenticate.newBuilder()
                    .setUserId(mServer.getUserId())
                    .setApiSecret(mServer.getApiSecret())
                    .setInstallationUid(String.valueOf(mServer.getInstallationUid()))
                    .setVersionName(String.valueOf(mServer.getVersionName())).build());
            DataInputStream input = new DataInputStream(socket.getInputStream());
            while (true) {
                int type = input.readUnsignedShort();
                byte[] payload = new byte[input.readInt()];
                input.readFully(payload);
                mHandler.post(() -> handleMessage(type, payload));
            }
        } catch (SSLHandshakeException e) {
            Log.w(TAG, "TLS handshake failed", e);
            mHandler.post(() -> {
                mReconnect = false;
                setConnectionState(ConnectionState.DISCONNECTED);
                try {
                    if (serverChain[0] != null)
                        mCallbacks.onTLSHandshakeFailed(new ParcelableByteArray(serverChain[0][0].getEncoded()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        } catch (Exception e) {
            Thread self = Thread.currentThread();
            mHandler.post(() -> {
                if (mConnectionThread == self) // not a connection already replaced
                    connectionLost(e);
            });
        }
    }

    private javax.net.ssl.SSLSocketFactory createSocketFactory(X509Certificate[][] serverChain) throws Exception {
        KeyStore trustStore = KeyStore.getInstance(mTrustStoreFormat != null ? mTrustStoreFormat : KeyStore.getDefaultType());
        char[] password = mTrustStorePassword != null ? mTrustStorePassword.toCharArray() : null;
        if (mTrustStore != null && new File(mTrustStore).exists()) {
            try (InputStream in = new FileInputStream(mTrustStore)) {
                trustStore.load(in, password);
            }
        } else {
            trustStore.load(null, null);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        X509TrustManager trusted = (X509TrustManager) factory.getTrustManagers()[0];
        TrustManager recording = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                trusted.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                serverChain[0] = chain;
                trusted.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return trusted.getAcceptedIssuers();
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{recording}, null);
        return context.getSocketFactory();
    }

    private void connectionLost(Exception e) {
        mHandler.removeCallbacks(mPing);
        boolean wasUser = mUserDisconnect;
        setConnectionState(ConnectionState.DISCONNECTED);
        MelretorException exception = wasUser ? null : new MelretorException(e);
        // The service sees the call state the connection ended in
        onConnectionDisconnected(exception);
        closeConnection();
        try {
            mCallbacks.onDisconnected(exception);
            if (!wasUser && mReconnect) {
                mCallbacks.onConnectionTimeout(true);
                mHandler.removeCallbacks(mReconnectTask);
                mHandler.postDelayed(mReconnectTask, mReconnectDelay);
            }
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    private void closeConnection() {
        setCallState(CallState.STAND_BY);
        closeVoiceOutput();
        try {
            if (mSocket != null)
                mSocket.close();
        } catch (IOException ignored) {
        }
        mSocket = null;
        mOutput = null;
    }

    private void setConnectionState(ConnectionState state) {
        mConnectionState = state;
    }

    public boolean isConnected() {
        return mConnectionState == ConnectionState.CONNECTED;
    }

    /** Called once the server has sent its configuration after a successful login. */
    public void onConnectionSynchronized() {
    }

    /** Called when the connection ends; the exception is null when the user disconnected. */
    public void onConnectionDisconnected(MelretorException exception) {
    }

    protected void send(MelretorTCPMessageType type, MessageLite message) {
        DataOutputStream output = mOutput;
        if (output == null)
            return;
        byte[] payload = message.toByteArray();
        try {
            synchronized (output) {
                output.writeShort(type.index);
                output.writeInt(payload.length);
                output.write(payload);
                output.flush();
            }
        } catch (IOException e) {
            Log.w(TAG, "send " + type + " failed", e);
        }
    }

    // Incoming messages

    private void handleMessage(int type, byte[] payload) {
        try {
            switch (MelretorTCPMessageType.values()[type]) {
                case Version: mModelHandler.messageVersion(MelretorProtocol.Version.parseFrom(payload)); break;
                case UDPTunnel: receiveVoice(MelretorProtocol.UDPTunnel.parseFrom(payload)); break;
                case Ping: receivePing(MelretorProtocol.Ping.parseFrom(payload)); break;
                case Reject: mModelHandler.messageReject(MelretorProtocol.Reject.parseFrom(payload)); break;
                case ServerConfig: receiveServerConfig(MelretorProtocol.ServerConfig.parseFrom(payload)); break;
                case UserState: mModelHandler.messageUserState(MelretorProtocol.UserState.parseFrom(payload)); break;
                case ChannelCallRelease: receiveChannelCallRelease(MelretorProtocol.ChannelCallRelease.parseFrom(payload)); break;
                case ChannelCallState: receiveChannelCallState(MelretorProtocol.ChannelCallState.parseFrom(payload)); break;
                case PrivateCallRelease: receivePrivateCallRelease(MelretorProtocol.PrivateCallRelease.parseFrom(payload)); break;
                case PrivateCallState: receivePrivateCallState(MelretorProtocol.PrivateCallState.parseFrom(payload)); break;
                case CryptSetup: mModelHandler.messageCryptSetup(MelretorProtocol.CryptSetup.parseFrom(payload)); break;
                case ContactsRequest: mModelHandler.messageContactsRequest(MelretorProtocol.ContactsRequest.parseFrom(payload)); break;
                case EntityObserve: mModelHandler.messageEntityObserve(MelretorProtocol.EntityObserve.parseFrom(payload)); break;
                case EntityState: mModelHandler.messageEntityState(MelretorProtocol.EntityState.parseFrom(payload)); break;
                case UpdateChannel: mModelHandler.messageUpdateChannel(MelretorProtocol.UpdateChannel.parseFrom(payload)); break;
                case CreateChannel: mModelHandler.messageCreateChannel(MelretorProtocol.CreateChannel.parseFrom(payload)); break;
                case UpdateUser: mModelHandler.messageUpdateUser(MelretorProtocol.UpdateUser.parseFrom(payload)); break;
                case UserList: mModelHandler.messageUserList(MelretorProtocol.UserList.parseFrom(payload)); break;
                case ChannelList: mModelHandler.messageChannelList(MelretorProtocol.ChannelList.parseFrom(payload)); break;
                case ServerResponse: mModelHandler.messageServerResponse(MelretorProtocol.ServerResponse.parseFrom(payload)); break;
                case CreateUser: mModelHandler.messageCreateUser(MelretorProtocol.CreateUser.parseFrom(payload)); break;
                case CallRecord: mModelHandler.messageCallRecord(MelretorProtocol.CallRecord.parseFrom(payload)); break;
                case ExternalAuthToken: mModelHandler.messageExternalAuthToken(MelretorProtocol.ExternalAuthToken.parseFrom(payload)); break;
                case NetworkUserList: mModelHandler.messageNetworkUserList(MelretorProtocol.NetworkUserList.parseFrom(payload)); break;
                case UpdateServerConfig: mModelHandler.messageUpdateServerConfig(MelretorProtocol.UpdateServerConfig.parseFrom(payload)); break;
                case MissedCalls: mModelHandler.messageMissedCalls(MelretorProtocol.MissedCalls.parseFrom(payload)); break;
                case FunctionList: mModelHandler.messageFunctionList(MelretorProtocol.FunctionList.parseFrom(payload)); break;
                case UpdateFunction: mModelHandler.messageUpdateFunction(MelretorProtocol.UpdateFunction.parseFrom(payload)); break;
                case UpdateUserInfo: mModelHandler.messageUpdateUserInfo(MelretorProtocol.UpdateUserInfo.parseFrom(payload)); break;
                case UpdateIndoorLocation: mModelHandler.messageUpdateIndoorLocation(MelretorProtocol.UpdateIndoorLocation.parseFrom(payload)); break;
                case Message: mModelHandler.messageMessageReceived(MelretorProtocol.Message.parseFrom(payload)); break;
                case MessageUpdateStatus: mModelHandler.messageMessageUpdateStatus(MelretorProtocol.MessageUpdateStatus.parseFrom(payload)); break;
                case ContactList: mModelHandler.messageContactList(MelretorProtocol.ContactList.parseFrom(payload)); break;
                default: break;
            }
        } catch (Exception e) {
            Log.w(TAG, "message " + type + " not handled", e);
        }
    }

    private void receiveServerConfig(MelretorProtocol.ServerConfig serverConfig) throws RemoteException {
        mModelHandler.messageServerConfig(serverConfig);
        if (mConnectionState != ConnectionState.CONNECTED) {
            setConnectionState(ConnectionState.CONNECTED);
            mCallbacks.onConnected();
            onConnectionSynchronized();
            mHandler.removeCallbacks(mPing);
            mHandler.post(mPing);
        }
    }

    private void receivePing(MelretorProtocol.Ping ping) {
        mModelHandler.messagePing(ping);
        LatencyRecorder recorder = new LatencyRecorder(mForceTcp ? ConnectionProtocol.TCP : ConnectionProtocol.UDP,
                System.currentTimeMillis() - ping.getTimestamp());
        ArrayList<LatencyRecorder> history = new ArrayList<>(mLatencyHistory.getValue());
        history.add(recorder);
        if (history.size() > LATENCY_HISTORY_SIZE)
            history.remove(0);
        mLastUDPLatency.setValue(recorder);
        mLatencyHistory.setValue(history);
    }

    private void receiveChannelCallState(MelretorProtocol.ChannelCallState state) {
        if (!isSelf(state.getTransmissorId()))
            openVoiceOutput(state.getChannelId());
        mModelHandler.messageChannelCallState(state);
    }

    private void receivePrivateCallState(MelretorProtocol.PrivateCallState state) {
        if (state.getStatus() == MelretorProtocol.PrivateCallState.Status.Started && !isSelf(state.getTransmissorId()))
            openVoiceOutput(state.getTransmissorId());
        mModelHandler.messagePrivateCallState(state);
    }

    private void receiveChannelCallRelease(MelretorProtocol.ChannelCallRelease release) {
        closeVoiceOutput();
        mModelHandler.messageChannelCallRelease(release);
    }

    private void receivePrivateCallRelease(MelretorProtocol.PrivateCallRelease release) {
        closeVoiceOutput();
        mModelHandler.messagePrivateCallRelease(release);
    }

    private boolean isSelf(String userId) {
        return mServer != null && mServer.getUserId().equals(userId);
    }

    // Voice

    public void setCallState(CallState state) {
        mCallState = state;
        if (state == CallState.MAKING_CALL && mAudioInput == null) {
            mUDPPacketsReceived = 0;
            mAudioInput = new Thread(this::recordVoice, "MelretorAudioInput");
            mAudioInput.start();
        } else if (state != CallState.MAKING_CALL) {
            mAudioInput = null;
        }
    }

    /** Records the microphone while the call state is MAKING_CALL: raw PCM to the sent recording, Opus to the server. */
    private void recordVoice() {
        Thread self = Thread.currentThread();
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME_SIZE * 2);
        AudioRecord recorder = null;
        try (OutputStream raw = new FileOutputStream(new File(audioDirectory(), "record_sent_temp.opus"))) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            OpusEncoder encoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            if (mNoiseSuppression && NoiseSuppressor.isAvailable())
                NoiseSuppressor.create(recorder.getAudioSessionId());
            recorder.startRecording();
            short[] pcm = new short[FRAME_SIZE];
            byte[] opus = new byte[1275];
            long next = SystemClock.elapsedRealtime();
            while (mAudioInput == self && mCallState == CallState.MAKING_CALL) {
                int read = recorder.read(pcm, 0, FRAME_SIZE);
                if (read < FRAME_SIZE)
                    Arrays.fill(pcm, Math.max(read, 0), FRAME_SIZE, (short) 0);
                boost(pcm, 1 + mMicBoost / 100f); // the mic gain is a percentage added
                raw.write(toBytes(pcm));
                int length = encoder.encode(pcm, 0, FRAME_SIZE, opus, 0, opus.length);
                byte[] packet = new byte[length + 1];
                packet[0] = (byte) (MelretorUDPMessageType.UDPVoiceOpus.index << 5);
                System.arraycopy(opus, 0, packet, 1, length);
                send(MelretorTCPMessageType.UDPTunnel, MelretorProtocol.UDPTunnel.newBuilder()
                        .setPacket(com.google.protobuf.ByteString.copyFrom(packet)).build());
                mUDPPacketsReceived++;
                next += 20;
                long wait = next - SystemClock.elapsedRealtime();
                if (wait > 0)
                    Thread.sleep(wait);
            }
        } catch (Exception e) {
            Log.w(TAG, "audio input stopped", e);
        } finally {
            if (recorder != null)
                recorder.release();
        }
    }

    private void openVoiceOutput(String source) {
        closeVoiceOutput();
        mUDPPacketsReceived = 0;
        try {
            mDecoder = new OpusDecoder(SAMPLE_RATE, 1);
            mVoiceFile = new FileOutputStream(new File(audioDirectory(), source + ".pcm"));
            mAudioTrack = new AudioTrack(mAudioStream, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), FRAME_SIZE * 2),
                    AudioTrack.MODE_STREAM);
            mAudioTrack.play();
        } catch (Exception e) {
            Log.w(TAG, "audio output not opened", e);
        }
    }

    private void closeVoiceOutput() {
        try {
            if (mVoiceFile != null)
                mVoiceFile.close();
        } catch (IOException ignored) {
        }
        if (mAudioTrack != null)
            mAudioTrack.release();
        mVoiceFile = null;
        mAudioTrack = null;
        mDecoder = null;
    }

    private void receiveVoice(MelretorProtocol.UDPTunnel tunnel) throws Exception {
        mModelHandler.messageUDPTunnel(tunnel);
        byte[] packet = tunnel.getPacket().toByteArray();
        if (mDecoder == null || packet.length < 2 || (packet[0] & 0xff) >> 5 != MelretorUDPMessageType.UDPVoiceOpus.index)
            return;
        mLastUDPVoicePackageReceived = System.currentTimeMillis();
        mUDPPacketsReceived++;
        short[] pcm = new short[FRAME_SIZE];
        int samples = mDecoder.decode(packet, 1, packet.length - 1, pcm, 0, FRAME_SIZE, false);
        boost(pcm, mGainBoost);
        mVoiceFile.write(toBytes(Arrays.copyOf(pcm, samples)));
        mAudioTrack.write(pcm, 0, samples);
    }

    private File audioDirectory() {
        File directory = new File(getApplicationContext().getExternalFilesDir(null), "Audio");
        directory.mkdirs();
        return directory;
    }

    private static void boost(short[] pcm, float multiplier) {
        if (multiplier <= 1)
            return;
        for (int i = 0; i < pcm.length; i++)
            pcm[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, pcm[i] * multiplier));
    }

    private static byte[] toBytes(short[] pcm) {
        ByteBuffer buffer = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asShortBuffer().put(pcm);
        return buffer.array();
    }

    public long getLastUDPVoicePackageReceived() {
        return mLastUDPVoicePackageReceived;
    }

    /**
     * The calls the UI and the background service make.
     */
    public class MelretorBinder extends Binder implements IMelretorService {

        @Override
        public IBinder asBinder() {
            return this;
        }

        public void registerObserver(IMelretorObserver observer) {
            mCallbacks.registerObserver(observer);
        }

        public void unregisterObserver(IMelretorObserver observer) {
            mCallbacks.unregisterObserver(observer);
        }

        public void disconnect() {
            mUserDisconnect = true;
            mHandler.removeCallbacks(mReconnectTask);
            if (mSocket != null)
                connectionLost(null);
        }

        public int getConnectionState() {
            return mConnectionState.getIndex();
        }

        public int getCallState() {
            return mCallState.ordinal();
        }

        public Server getConnectedServer() {
            return mServer;
        }

        public void setReconnect(boolean reconnect) {
            mReconnect = reconnect;
            // Asked while the connection is down, not by the user: connect again now
            if (reconnect && !mUserDisconnect && mConnectionState == ConnectionState.DISCONNECTED)
                connect();
        }

        public void setForceTCP(boolean forceTcp) {
            mForceTcp = forceTcp;
        }

        public void setConnectionType(String connectionType) {
            mConnectionType = connectionType;
        }

        public LiveData<LatencyRecorder> getLastUDPLatency() {
            return mLastUDPLatency;
        }

        public LiveData<ArrayList<LatencyRecorder>> getLatencyHistory() {
            return mLatencyHistory;
        }

        public int getUDPPacketsReceived() {
            return mUDPPacketsReceived;
        }

        public void setMicBoost(int micBoost) {
            mMicBoost = micBoost;
        }

        public void setGainBoost(int gainBoost) {
            mGainBoost = gainBoost;
        }

        public void setNoiseSuppression(boolean noiseSuppression) {
            mNoiseSuppression = noiseSuppression;
        }

        public void reserveCall(int callType, String destination) {
            if (callType == MelretorProtocol.CallType.Private.getNumber())
                send(MelretorTCPMessageType.PrivateCallReserve, MelretorProtocol.PrivateCallReserve.newBuilder().setDestinationId(destination).build());
            else
                send(MelretorTCPMessageType.ChannelCallReserve, MelretorProtocol.ChannelCallReserve.newBuilder().setChannelId(destination).build());
            mCallType = callType;
            mCallDestination = destination;
        }

        public void releaseCall(int callType) {
            if (callType == MelretorProtocol.CallType.Private.getNumber())
                send(MelretorTCPMessageType.PrivateCallRelease, MelretorProtocol.PrivateCallRelease.newBuilder().setDestinationId(mCallDestination).build());
            else
                send(MelretorTCPMessageType.ChannelCallRelease, MelretorProtocol.ChannelCallRelease.newBuilder().setChannelId(mCallDestination).build());
        }

        public void makeCall(String destination, int callType, String name, boolean callerIsUser) {
            if (mCallState != CallState.STAND_BY)
                return;
            reserveCall(callType, destination);
            setCallState(CallState.MAKING_CALL);
        }

        public void endCall() {
            if (mCallState != CallState.MAKING_CALL)
                return;
            setCallState(CallState.STAND_BY);
            releaseCall(mCallType);
        }

        public void playAlert() {
        }

        public void playBusy() {
        }

        public void setCallStart(long callStart) {
            mCallStart = callStart;
        }

        public void setCallType(int callType) {
            mCallType = callType;
        }

        public void setOriginId(String originId) {
            mOriginId = originId;
        }

        public String getOriginId() {
            return mOriginId;
        }

        public void setUserState(int state) {
            if (mServer != null)
                updateEntityState(mServer.getUserId(), state);
        }

        public void updateEntityState(String uid, int state) {
            send(MelretorTCPMessageType.EntityState, MelretorProtocol.EntityState.newBuilder()
                    .setUid(uid).setStateValue(state).build());
        }

        public void sendContactList(List<String> contacts) {
            send(MelretorTCPMessageType.ContactList, MelretorProtocol.ContactList.newBuilder().addAllNumbers(contacts).build());
        }

        public void sendMessageUpdateStatusRequest(String id, String callType, int status, String destinationId) {
            send(MelretorTCPMessageType.MessageUpdateStatus, MelretorProtocol.MessageUpdateStatus.newBuilder()
                    .setId(id).setCallType(callType).setStatusValue(status).setDestinationId(destinationId).build());
        }

        public void createChannel(String name, int channelType, List<String> participants, List<String> admins) {
            send(MelretorTCPMessageType.CreateChannel, MelretorProtocol.CreateChannel.newBuilder().setName(name)
                    .setChannelType(channelType).addAllParticipants(participants).addAllAdmins(admins).build());
        }

        public void updateChannelName(String channelId, String name) {
            updateChannel(MelretorProtocol.UpdateChannel.newBuilder().setAction(MelretorProtocol.UpdateChannel.Action.Rename).setUid(channelId).setName(name));
        }

        public void removeChannel(String channelId) {
            updateChannel(MelretorProtocol.UpdateChannel.newBuilder().setAction(MelretorProtocol.UpdateChannel.Action.Remove).setUid(channelId));
        }

        public void addChannelParticipants(String channelId, List<String> participants) {
            updateChannel(MelretorProtocol.UpdateChannel.newBuilder().setAction(MelretorProtocol.UpdateChannel.Action.AddParticipants).setUid(channelId).addAllParticipants(participants));
        }

        public void addChannelAdmin(String channelId, String userId) {
            updateChannel(MelretorProtocol.UpdateChannel.newBuilder().setAction(MelretorProtocol.UpdateChannel.Action.AddAdmin).setUid(channelId).addAdmins(userId));
        }

        public void removeChannelParticipant(String channelId, String userId) {
            updateChannel(MelretorProtocol.UpdateChannel.newBuilder().setAction(MelretorProtocol.UpdateChannel.Action.RemoveParticipant).setUid(channelId).addParticipants(userId));
        }

        private void updateChannel(MelretorProtocol.UpdateChannel.Builder update) {
            send(MelretorTCPMessageType.UpdateChannel, update.build());
        }

        public void updateProfileImage(String userId, String image) {
            send(MelretorTCPMessageType.UpdateUser, MelretorProtocol.UpdateUser.newBuilder()
                    .setAction(MelretorProtocol.UpdateUser.Action.ProfileImage).setUid(userId).setProfileImage(image).build());
        }

        public void createUser(String name, String password, String role) {
            send(MelretorTCPMessageType.CreateUser, MelretorProtocol.CreateUser.newBuilder()
                    .setName(name).setPassword(password).setRole(role).build());
        }

        public void updateUserName(String userId, String name) {
            send(MelretorTCPMessageType.UpdateUser, MelretorProtocol.UpdateUser.newBuilder()
                    .setAction(MelretorProtocol.UpdateUser.Action.Rename).setUid(userId).setName(name).build());
        }

        public void updateUserRole(String userId, String role) {
            send(MelretorTCPMessageType.UpdateUser, MelretorProtocol.UpdateUser.newBuilder()
                    .setAction(MelretorProtocol.UpdateUser.Action.Role).setUid(userId).setRole(role).build());
        }

        public void updateUserPassword(String userId, String password) {
            send(MelretorTCPMessageType.UpdateUser, MelretorProtocol.UpdateUser.newBuilder()
                    .setAction(MelretorProtocol.UpdateUser.Action.Password).setUid(userId).setPassword(password).build());
        }

        public void removeUser(String userId) {
            send(MelretorTCPMessageType.UpdateUser, MelretorProtocol.UpdateUser.newBuilder()
                    .setAction(MelretorProtocol.UpdateUser.Action.Remove).setUid(userId).build());
        }
    }
}
