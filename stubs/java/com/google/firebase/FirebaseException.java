package com.google.firebase;

/**
 * Stand-in for Firebase's base exception (Firebase can't be had here); the auth stand-in reports
 * its failures with it.
 */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
