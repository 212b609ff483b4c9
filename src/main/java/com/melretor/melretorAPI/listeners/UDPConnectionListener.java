package com.melretor.melretorAPI.listeners;

/**
 * Callbacks from the UDP transport. onUDPDataReceived gets raw bytes, so the implementer has to
 * work out the protobuf type. Connection errors are reported here rather than thrown.
 */
public interface UDPConnectionListener {

    /**
     * Called when the back-end sends some data to the UDP port.
     * When the data is received it needs to be initialized with it's respective protobuf class.
     * There is no way to know precisely which class should be used
     *
     * @param data Byte array received from back-end
     */
    void onUDPDataReceived(byte[] data);

    /**
     * When a connection error occurs a warning can be send using this message
     *
     * @param e Exception with the reason of the connection error
     */
    void onUDPConnectionError(Exception e);

    /**
     * Called when the client needs to resync the OCB Cript State, can happen when a UDP message is sent
     * but the client does not receive any response. At that moment the client needs to notify the server
     * that it needs to resend it's current state. If that is the case, this method will be called, which
     * will contain the logic used to request the resynchronization.
     */
    void resyncCryptState();
}
