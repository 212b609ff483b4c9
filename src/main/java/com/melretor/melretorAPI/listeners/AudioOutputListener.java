/*
 * Resolves an origin id string to its Call through one lookup method.
 */
package com.melretor.melretorAPI.listeners;

import com.melretor.melretorAPI.model.Call;

public interface AudioOutputListener {

  Call getCall(String originId);
}
