/*
 * Checks that network id, username and password are all non-empty; a null argument throws
 * NullPointerException.
 */
package com.talraria.melretor.util;

public class NetworkLoginUtil {

    public static boolean validateCredentials(String networkId, String username, String password) {
        return !networkId.isEmpty() && !username.isEmpty() && !password.isEmpty();
    }
}
