package com.google.firebase.auth;

/** Stand-in for Firebase Auth's phone credential: a verification id and the SMS code typed for it. */
public class PhoneAuthCredential {
    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
