package com.talraria.melretor.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;

public class AccountController {
    // Account type and account name for generating the sync account.
    public static final String DEV_ACCOUNT_TYPE = "com.melretor.dev";
    public static final String ACCOUNT_TYPE = "com.melretor";
    public static final String DEV_ACCOUNT_NAME = "Melretor Dev";
    public static final String ACCOUNT_NAME = "Melretor";

    // Create a new Melretor account to organize buddies by in the contacts app
    // and set it up for an hourly contacts sync.
    public static void createSyncAccount(Context context) {
        // Create account, if it's missing.
        Account account = getAccount();
        AccountManager accountManager =
                (AccountManager) context.getSystemService(context.ACCOUNT_SERVICE);
        try {
            // addAccountExplicitly returns false when the account already exists, so sync settings
            // are applied only on first creation.
            if (accountManager.addAccountExplicitly(account, null, null)) {
                ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
                ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
                // The period is in seconds; 3600 seconds is one hour.
                ContentResolver.addPeriodicSync(account, ContactsContract.AUTHORITY, new Bundle(), 3600);
            }
        }catch (SecurityException e){
            try {
                e.printStackTrace();
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }

    }

    /**
     * Always builds the non-dev name and type, so every call refers to the same account.
     */
    public static Account getAccount() {
        return new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
    }
}
