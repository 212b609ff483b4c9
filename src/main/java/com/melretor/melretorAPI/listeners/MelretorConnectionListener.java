package com.melretor.melretorAPI.listeners;

import com.melretor.melretorAPI.util.MelretorException;

import java.security.cert.X509Certificate;

/**
 * Connection lifecycle callbacks. onConnectionEstablished only means the TCP link is up, so
 * channel, user and function data should not be relied on until onConnectionSynchronized.
 * onConnectionLagged and onConnectionGood form a pair that toggles the lag status.
 */
public interface MelretorConnectionListener {

    /**
     * Called when the connection is established with the back end. It means that the TCP connection
     * was successfully established but does not mean that all the initialization procedures have
     * been performed.
     */
    void onConnectionEstablished();

    /**
     * Called when the connection with the back-end has been lost. The reason for connection loss is
     * determined by the code from the {@link MelretorException} parameter.
     *
     * @param exception Exception containing the error code for disconnection.
     */
    void onConnectionDisconnected(MelretorException exception);

    /**
     * Called when the connection has been lagged observing big response times of the back-end.
     */
    void onConnectionLagged();

    /**
     * Called when the connection stops being lagged and the response times are fine.
     */
    void onConnectionGood();

    /**
     * Called when synchronization with the back-end has been made. It means that both back-end and
     * client UI thread are on the same settings, such as which functions, channels or users are registered and online.
     */
    void onConnectionSynchronized();

    /**
     * Called when the handshake verification failed. The code that verified the handshake is included in the API.
     *
     * @param chain Certificate trace used to generate certificate.
     */
    void onConnectionHandshakeFailed(X509Certificate[] chain);

    /**
     * Warnings with the connection can be sent through this method.
     *
     * @param msg Warning message.
     */
    void onConnectionWarning(String msg);
}
