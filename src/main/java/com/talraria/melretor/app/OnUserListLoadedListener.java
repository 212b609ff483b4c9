/*
 * Callback interface with a single no-argument method that returns nothing.
 */
package com.talraria.melretor.app;

public interface OnUserListLoadedListener {
    void onUserListLoaded();
}
