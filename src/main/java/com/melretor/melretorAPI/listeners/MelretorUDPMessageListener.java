/*
 * Two callbacks for UDP traffic, voice bytes tagged with a MelretorUDPMessageType and ping bytes,
 * plus Stub with empty bodies for both.
 */
package com.melretor.melretorAPI.listeners;

import com.melretor.melretorAPI.net.MelretorUDPMessageType;

public interface MelretorUDPMessageListener {
    void messageVoiceData(byte[] data, MelretorUDPMessageType type);

    void messageUDPPing(byte[] data);

    class Stub implements MelretorUDPMessageListener {

        @Override
        public void messageVoiceData(byte[] data, MelretorUDPMessageType type) {
        }

        @Override
        public void messageUDPPing(byte[] data) {
        }
    }
}
