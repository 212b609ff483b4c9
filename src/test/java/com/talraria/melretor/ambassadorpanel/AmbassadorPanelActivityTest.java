package com.talraria.melretor.ambassadorpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.talraria.melretor.R;
import com.talraria.melretor.ambassadorpanel.view.AmbassadorPanelActivity;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** A free user, signed in by phone, becomes an ambassador from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class AmbassadorPanelActivityTest {
    private StandinData data;
    private PttServer server;
    private RestServer rest;
    private HomeHost host;

    @Before
    public void start() throws Exception {
        data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
    }

    @After
    public void stop() {
        rest.stop();
        server.stop();
    }

    /** Phone sign-in as the app leaves it: the Firebase user of Fábio's phone and his stored free account. */
    private void signInFabio() throws Exception {
        String[] verification = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber("+5531990000005").setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        verification[0] = verificationId;
                    }
                }).build());
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuth");
        String code = sms.get(sms.size() - 1).msg.substring(sms.get(sms.size() - 1).msg.length() - 6);
        assertTrue(FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verification[0], code)).isSuccessful());

        Thread insert = new Thread(() -> new AccountRepository(MelretorRoomDatabase.getDatabase(host.app).accountDao())
                .insertAccount(new Account("u-fabio", "Fábio Nunes", "fabio-d06f5e19", "", "", "", false)));
        insert.start();
        insert.join();
        host.settings.setUserId("u-fabio");
        host.settings.setUsername("Fábio Nunes");
        host.settings.setApiSecret("fabio-d06f5e19");
        host.settings.setUserRegistered(true);
        host.settings.setUserRole("USER");
        host.settings.setIsFirstAuth(false);
        host.settings.setServerAddress("127.0.0.1");
        host.settings.setServerPort(String.valueOf(server.getPort()));
        HomeHost.trustStandin(host.app);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
    }

    private Intent next(Activity from, Class<?> type) throws Exception {
        Intent[] opened = new Intent[1];
        host.waitFor(() -> (opened[0] = shadowOf(from).getNextStartedActivity()) != null
                && opened[0].getComponent() != null && opened[0].getComponent().getClassName().equals(type.getName()));
        return opened[0];
    }

    @Test
    public void registeringAsAmbassadorReturnsTheInviteCode() throws Exception {
        signInFabio();
        host.grantPermissions();
        host.runService();
        MelretorActivity home = host.launch().get();
        host.waitFor(() -> server.isOnline("u-fabio"));

        home.mainBinding.mAmbassadorOption.performClick();
        AmbassadorPanelActivity panel = Robolectric.buildActivity(AmbassadorPanelActivity.class, next(home, AmbassadorPanelActivity.class)).setup().get();
        ((EditText) panel.findViewById(R.id.email)).setText("fabio@mail.example");
        panel.findViewById(R.id.start_referring_button).performClick();

        next(panel, WebViewActivity.class);
        assertEquals(data.user("u-fabio").inviteCode, host.settings.getInviteCode());
        assertTrue(host.settings.getIsAmbassador());
    }
}
