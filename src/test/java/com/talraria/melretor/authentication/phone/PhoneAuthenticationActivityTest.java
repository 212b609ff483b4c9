package com.talraria.melretor.authentication.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.raycoarana.codeinputview.CodeInputView;
import com.talraria.melretor.R;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.register.view.RegisterUserActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.settings.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import standin.RestServer;
import standin.StandinData;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthenticationActivityTest {
    private HomeHost host;
    private RestServer rest;

    @Before
    public void setUp() throws Exception {
        host = new HomeHost();
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
        rest = RestServer.start(0, StandinData.load(), null);
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
    }

    @After
    public void tearDown() {
        rest.stop();
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    private PhoneAuthenticationActivity sendNumber(String number) {
        PhoneAuthenticationActivity activity = Robolectric.setupActivity(PhoneAuthenticationActivity.class);
        ((CountryCodePicker) activity.findViewById(R.id.country_code_picker)).setCountryForNameCode("BR");
        ((EditText) activity.findViewById(R.id.phone_edit_text)).setText(number);
        activity.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void anInvalidNumberShowsItsError() {
        PhoneAuthenticationActivity activity = sendNumber("1199");

        assertEquals(activity.getString(R.string.err_phonenumber_invalid),
                ((TextInputLayout) activity.findViewById(R.id.input_phone)).getError().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_auth_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phone_confirmation_layout).getVisibility());
    }

    @Test
    public void aNumberOutsideBrazilIsFormattedForItsCountry() {
        PhoneAuthenticationActivity activity = Robolectric.setupActivity(PhoneAuthenticationActivity.class);
        ((CountryCodePicker) activity.findViewById(R.id.country_code_picker)).setCountryForNameCode("PT");
        EditText phone = activity.findViewById(R.id.phone_edit_text);
        phone.setText("912345678");
        assertEquals("912 345 678", phone.getText().toString());
    }

    @Test
    public void aValidNumberAndItsSmsCodeLeadToRegistrationWhichStoresTheAccountAndGoesHome() throws Exception {
        PhoneAuthenticationActivity activity = sendNumber("11990000009");
        assertNull(((TextInputLayout) activity.findViewById(R.id.input_phone)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.phone_auth_layout).getVisibility());

        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuth");
        String message = sms.get(sms.size() - 1).msg;
        assertEquals("SMS to +5511990000009", message.substring(0, message.indexOf(':')));
        ((CodeInputView) activity.findViewById(R.id.code_input)).setCode(message.substring(message.length() - 6));
        activity.findViewById(R.id.confirmation_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent registration = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterUserActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("5511990000009", Settings.getInstance(activity).getPhoneNumber());

        // Registering, with the sign-in's ID token, stores the free account and opens home
        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class, registration).setup().get();
        ((EditText) register.findViewById(R.id.username)).setText("Gil Souza");
        register.findViewById(R.id.create_user_fab_button).performClick();
        Intent[] next = new Intent[1];
        host.waitFor(() -> (next[0] = shadowOf(host.app).getNextStartedActivity()) != null);
        assertEquals(MelretorActivity.class.getName(), next[0].getComponent().getClassName());
        Settings settings = Settings.getInstance(register);
        assertEquals("5511990000009", settings.getUserId());
        assertEquals("Gil Souza", settings.getUsername());
        assertTrue(settings.isUserRegistered());
        host.waitFor(() -> MelretorRoomDatabase.INSTANCE.accountDao().getAccountById("5511990000009") != null);
        Account gil = MelretorRoomDatabase.INSTANCE.accountDao().getAccountById("5511990000009");
        assertEquals("Gil Souza", gil.getName());
        assertEquals(settings.getApiSecret(), gil.getApiSecret());
        assertFalse(gil.isNetworkAccount());
    }
}
