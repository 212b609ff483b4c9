package com.melretor.melretorAPI.constants;

/**
 * Used to set and hold the protocol that is being used by the MelreTor API
 */
public enum ConnectionProtocol {
    /**
     * Only names the transport in use; no per-protocol behaviour is attached here.
     */
    TCP,
    UDP,
}
