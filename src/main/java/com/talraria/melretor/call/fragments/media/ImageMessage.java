package com.talraria.melretor.call.fragments.media;

import java.io.Serializable;

/**
 * An image message as the media viewer shows it: the message id, its sender and destination and
 * the image file; two are the same image message when their ids are.
 */
public class ImageMessage implements Serializable {
    private final String id;
    private final String originId;
    private final String destinationId;
    private final String resourceFile;

    public ImageMessage(String id, String originId, String destinationId, String resourceFile) {
        this.id = id;
        this.originId = originId;
        this.destinationId = destinationId;
        this.resourceFile = resourceFile;
    }

    public String getId() {
        return id;
    }

    public String getOriginId() {
        return originId;
    }

    public String getResourceFile() {
        return resourceFile;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageMessage && id.equals(((ImageMessage) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
