/*
 * Backs the phone sign-in screen with Settings. It validates numbers with libphonenumber,
 * normalizes them to "+" and digits, and writes sign-in results to Settings through its setters.
 * Validation returns one of three string constants that callers compare with equals.
 */
package com.talraria.melretor.authentication.phone;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.talraria.melretor.settings.Settings;

public class PhoneAuthenticationViewModel {

    private final Settings settings;

    public static final String IS_VALID = "Ok";
    public static final String AREA_CODE_ERROR = "areaCode";
    public static final String PHONE_NUMBER_ERROR = "phoneNumberError";

    /**
     * Length of the resend countdown. The activity also doubles it for the provider's verification
     * timeout.
     */
    public static final int COUNTDOWN_SECONDS = 30;

    public PhoneAuthenticationViewModel(Settings settings) {
        this.settings = settings;
    }

    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    /**
     * Drops every non-digit character and prefixes "+". For example, "+55 (11) 9123-4567" becomes
     * "+551191234567".
     */
    public String sanitizePhoneNumber(String phone) {
         return "+" + phone.trim().replaceAll("[^\\d]", "");
    }

    public void setAlreadyAuthentified(boolean alreadyAuth) {
        this.settings.setAlreadyAuthenticated(alreadyAuth);
    }

    public void setPhoneNumber(String phoneNumber) {
        settings.setPhoneNumber(phoneNumber);
    }

    public void setAuthType(String authType) {
        settings.setAuthType(authType);
    }

    public void setAuthenticatedId(String authId) {
        settings.setAuthenticatedId(authId);
    }

    public void setEmail(String email) {
        settings.setEmail(email);
    }

    public void setCountryCode(String countryCode) {
        settings.setCountryCode(countryCode);
    }

    public void setCountryNameCode(String countryNameCode) {
        settings.setCountryNameCode(countryNameCode);
    }


    public String validatePhoneNumber(String phoneNumber, String countryNameCode) {
        String error;
        phoneNumber = phoneNumber.trim();

        // A Brazilian input exactly nine characters long after trimming is reported as a missing
        // area code without being parsed.
        if (phoneNumber.length() == 9 && countryNameCode.equals("BR")){
            error = AREA_CODE_ERROR;
        } else {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                // The country name code is the default region, used only when the number has no
                // leading "+". Both a parse failure and a parsed but invalid number give
                // PHONE_NUMBER_ERROR.
                Phonenumber.PhoneNumber number = phoneUtil.parse(phoneNumber, countryNameCode);
                boolean isValid = phoneUtil.isValidNumber(number);
                if (!phoneNumber.isEmpty() && isValid) {
                    error = IS_VALID;
                } else {
                    error = PHONE_NUMBER_ERROR;
                }
            } catch (NumberParseException e) {
                error = PHONE_NUMBER_ERROR;
                e.toString();
            }
        }
        return error;
    }
}
