package com.talraria.melretor.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    // Content resolver of the context the adapter was created with.
    public ContentResolver contentResolver;

    /**
     * Set up the sync adapter.
     */
    public SyncAdapter(
            Context context,
            boolean autoInitialize) {
        // autoInitialize is passed through to AbstractThreadedSyncAdapter unchanged.
        super(context, autoInitialize);

        /*
         * Get an instance of the content resolver
         * from the incoming Context
         */
        contentResolver = context.getContentResolver();
    }

    /**
     * Called on a background thread that AbstractThreadedSyncAdapter starts for each sync request.
     */
    @Override
    public void onPerformSync(
            Account account,
            Bundle extras,
            String authority,
            ContentProviderClient provider,
            SyncResult syncResult) {

        // Nothing is done when a sync is performed.
    }
}
