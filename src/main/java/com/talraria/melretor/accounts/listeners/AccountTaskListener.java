package com.talraria.melretor.accounts.listeners;

/**
 * Answers of the network login (AddAccountTask).
 */
public interface AccountTaskListener {

    void onAccountExists(String userId, String username, String apiSecret, String networkName, String networkId,
                         String profileImage, String token);

    void onAccountUserNotFound();

    void onAccountNetworkNotFound();

    void onDeviceNotPermitted();

    void onTimeout();

    void onUnknownError();
}
