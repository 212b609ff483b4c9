package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Auth's wrong-credential error: a wrong or expired SMS code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode + ": " + detailMessage);
    }
}
