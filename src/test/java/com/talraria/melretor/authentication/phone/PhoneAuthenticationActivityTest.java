package com.talraria.melretor.authentication.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.raycoarana.codeinputview.CodeInputView;
import com.talraria.melretor.R;
import com.talraria.melretor.register.view.RegisterUserActivity;
import com.talraria.melretor.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthenticationActivityTest {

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
    }

    @Test
    public void aValidNumberAndItsSmsCodeLeadToRegistration() {
        PhoneAuthenticationActivity activity = sendNumber("11990000001");
        assertNull(((TextInputLayout) activity.findViewById(R.id.input_phone)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.phone_auth_layout).getVisibility());

        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuth");
        String message = sms.get(sms.size() - 1).msg;
        assertEquals("SMS to +5511990000001", message.substring(0, message.indexOf(':')));
        ((CodeInputView) activity.findViewById(R.id.code_input)).setCode(message.substring(message.length() - 6));
        activity.findViewById(R.id.confirmation_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(RegisterUserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5511990000001", Settings.getInstance(activity).getPhoneNumber());
    }
}
