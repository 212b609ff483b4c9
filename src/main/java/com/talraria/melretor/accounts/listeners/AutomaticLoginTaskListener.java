package com.talraria.melretor.accounts.listeners;

/**
 * Answers of the login by access code or QR code (AutomaticLoginTask).
 */
public interface AutomaticLoginTaskListener {

    void onAutomaticLoginSuccess(String userId, String username, String apiSecret, String networkName,
                                 String networkId, String profileImage, String token);

    void onCodeInvalid();

    void onAutomaticLoginTaskTimeout();
}
