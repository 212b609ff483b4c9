/*
 * Callback interface with one method receiving a single String argument.
 */
package com.talraria.melretor.app;

public interface OnSearchTextChangeListener {
    void onTextChanged(String searchText);
}
