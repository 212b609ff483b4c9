/*
 * Mutable holder for a message status update: an id, a call type, a destination id and a status
 * from the protocol's Status enum, with plain getters and setters.
 */
package com.talraria.melretor.util;

import com.talraria.melretor.MelretorProtocol;

public class MessageUpdateStatusParams {
    public String id;
    public MelretorProtocol.MessageUpdateStatus.Status status;
    public String callType;
    public String destinationId;

    public MessageUpdateStatusParams(final String id, final String callType, final MelretorProtocol.MessageUpdateStatus.Status status, final String destinationId) {
        this.id = id;
        this.callType = callType;
        this.status = status;
        this.destinationId = destinationId;
    }

    public String getCallType() {
        return callType;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getId() {
        return id;
    }

    public MelretorProtocol.MessageUpdateStatus.Status getStatus() {
        return status;
    }

    /**
     * Returns the constant's declaration position via ordinal(), so the number changes if Status
     * constants are reordered or inserted. It throws NullPointerException when status is null.
     */
    public int getStatusValue() {
        return status.ordinal();
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(MelretorProtocol.MessageUpdateStatus.Status status) {
        this.status = status;
    }
}
