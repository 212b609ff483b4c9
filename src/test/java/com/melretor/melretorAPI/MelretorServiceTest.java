package com.melretor.melretorAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;

import com.melretor.melretorAPI.constants.ConnectionState;
import com.melretor.melretorAPI.model.Channel;
import com.melretor.melretorAPI.model.Server;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.melretor.melretorAPI.util.ParcelableByteArray;
import com.talraria.melretor.util.MelretorTrustStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.concurrent.Callable;

import standin.PttServer;

@RunWith(RobolectricTestRunner.class)
public class MelretorServiceTest {
    private static final String ANA = "u-ana", ANA_SECRET = "ana-7f3c9e21";
    private static final String BRUNO = "u-bruno", BRUNO_SECRET = "bruno-2b8d4a60";
    private static final String CHANNEL = "c-geral";
    private PttServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what the engine reports, as the app's observers do. */
    static class Recorder extends MelretorObserver {
        volatile byte[] certificate;
        volatile List channels;
        volatile String callStartedBy, response;
        volatile boolean callReleased;

        @Override
        public void onTLSHandshakeFailed(ParcelableByteArray certificate) {
            this.certificate = certificate.getBytes();
        }

        @Override
        public void onChannelListSync(List list) {
            channels = list;
        }

        @Override
        public void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) {
            callStartedBy = publisherId;
        }

        @Override
        public void onChannelCallReleased(int releaseCode, long callId, String channelId) {
            callReleased = true;
        }

        @Override
        public void onServerResponse(String event, String message) {
            response = event + ":" + message;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = PttServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MelretorService.MelretorBinder connect(String userId, String secret, MelretorObserver... observers) {
        MelretorService service = Robolectric.buildService(MelretorService.class).create().get();
        MelretorService.MelretorBinder binder = service.new MelretorBinder();
        for (MelretorObserver observer : observers)
            binder.registerObserver(observer);
        service.onStartCommand(new Intent(MelretorService.ACTION_CONNECT)
                .putExtra("server", new Server("Acme", "127.0.0.1", server.getPort(), userId, secret, "test-device", "1.18.6"))
                .putExtra("trust_store", MelretorTrustStore.getTrustStorePath(context))
                .putExtra("trust_store_password", MelretorTrustStore.getTrustStorePassword())
                .putExtra("trust_store_format", MelretorTrustStore.getTrustStoreFormat()), 0, 1);
        return binder;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first connection fails the TLS check; the app adds the server's certificate to its trust store. */
    private void trustServer() throws Exception {
        Recorder recorder = new Recorder();
        MelretorService.MelretorBinder binder = connect(ANA, ANA_SECRET, recorder);
        waitFor(() -> recorder.certificate != null);
        assertEquals(ConnectionState.DISCONNECTED.getIndex(), binder.getConnectionState());
        KeyStore trustStore = MelretorTrustStore.getTrustStore(context);
        trustStore.setCertificateEntry("127.0.0.1", CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(recorder.certificate)));
        MelretorTrustStore.saveTrustStore(context, trustStore);
    }

    @Test
    public void loginAfterTrustingTheServerSyncsTheChannels() throws Exception {
        trustServer();
        Recorder recorder = new Recorder();
        MelretorService.MelretorBinder binder = connect(ANA, ANA_SECRET, recorder);

        waitFor(() -> recorder.channels != null);
        assertEquals(ConnectionState.CONNECTED.getIndex(), binder.getConnectionState());
        assertEquals(2, recorder.channels.size());
        assertTrue(((Channel) recorder.channels.get(0)).getParticipants().contains(ANA));
    }

    @Test
    public void anObserverWhoseProcessDiedLeavesTheOthersTheirEvents() throws Exception {
        trustServer();
        Recorder recorder = new Recorder();
        MelretorObserver dead = new MelretorObserver() {
            @Override
            public void onConnecting() throws RemoteException {
                throw new DeadObjectException();
            }
        };
        MelretorService.MelretorBinder binder = connect(ANA, ANA_SECRET, recorder, dead);

        waitFor(() -> recorder.channels != null);
        assertEquals(ConnectionState.CONNECTED.getIndex(), binder.getConnectionState());
    }

    @Test
    public void channelCallCarriesTheVoiceToTheOtherMember() throws Exception {
        trustServer();
        Recorder ana = new Recorder(), bruno = new Recorder();
        MelretorService.MelretorBinder anaBinder = connect(ANA, ANA_SECRET, ana);
        MelretorService.MelretorBinder brunoBinder = connect(BRUNO, BRUNO_SECRET, bruno);
        waitFor(() -> ana.channels != null && bruno.channels != null);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++)
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 2 * Math.PI / 32));
                return sizeInShorts;
            }
        });

        anaBinder.makeCall(CHANNEL, 0, "All", true);
        waitFor(() -> ANA.equals(bruno.callStartedBy) && brunoBinder.getUDPPacketsReceived() > 10);
        anaBinder.endCall();
        waitFor(() -> bruno.callReleased);

        byte[] received = Files.readAllBytes(new File(context.getExternalFilesDir(null), "Audio/" + CHANNEL + ".pcm").toPath());
        int loud = 0;
        for (int i = 0; i + 1 < received.length; i += 2)
            if (Math.abs((short) ((received[i] & 0xff) | (received[i + 1] << 8))) > 1000) loud++;
        assertTrue("voice decoded", loud > 100);
    }

    @Test
    public void wrongSecretIsRefused() throws Exception {
        trustServer();
        Recorder recorder = new Recorder();
        MelretorService.MelretorBinder binder = connect(ANA, "wrong", recorder);

        waitFor(() -> recorder.response != null);
        assertEquals("Authentication:WRONG_API_SECRET", recorder.response);
        assertTrue(binder.getConnectionState() != ConnectionState.CONNECTED.getIndex());
    }
}
