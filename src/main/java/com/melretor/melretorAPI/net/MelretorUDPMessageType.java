/*
 * MelretorUDPMessageType: types of UDP (or UDP-tunnelled) packets; the index is the type number
 * carried in the top three bits of a packet's header byte.
 */
package com.melretor.melretorAPI.net;

/**
 * Enum containing possible message types for UDP Messages
 */
public enum MelretorUDPMessageType {
    UDPPing(1),
    UDPVoiceOpus(4);

    /**
     * Int index of enum value
     */
    public int index;

    private MelretorUDPMessageType(int i){
        index = i;
    }
}
