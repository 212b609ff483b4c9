/*
 * Callback for a tapped news item, passing the user id tied to that item.
 */
package com.talraria.melretor.news.listener;

public interface OnNewsClickListener {

    void onNewsClick(String userId);
}
