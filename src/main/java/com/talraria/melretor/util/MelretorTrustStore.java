package com.talraria.melretor.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;

/**
 * The app's own trust store: the server certificates the user accepted, kept in the app's files.
 * The engine trusts only what it holds (see MelretorService).
 */
public class MelretorTrustStore {
    private static final String STORE_FILE = "melretor-store.p12";
    private static final String STORE_PASSWORD = "melretor";
    private static final String STORE_FORMAT = "PKCS12";

    public static KeyStore getTrustStore(Context context) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(STORE_FORMAT);
        File file = new File(getTrustStorePath(context));
        if (file.exists()) {
            try (InputStream input = new FileInputStream(file)) {
                keyStore.load(input, STORE_PASSWORD.toCharArray());
            }
        } else {
            keyStore.load(null, null);
        }
        return keyStore;
    }

    public static void saveTrustStore(Context context, KeyStore trustStore) throws Exception {
        try (OutputStream output = new FileOutputStream(getTrustStorePath(context))) {
            trustStore.store(output, STORE_PASSWORD.toCharArray());
        }
    }

    public static String getTrustStorePath(Context context) {
        return new File(context.getFilesDir(), STORE_FILE).getAbsolutePath();
    }

    public static String getTrustStorePassword() {
        return STORE_PASSWORD;
    }

    public static String getTrustStoreFormat() {
        return STORE_FORMAT;
    }
}
