/*
 * Holds a list of image messages as one Serializable object so the whole list can be passed as a
 * single intent extra.
 */
package com.talraria.melretor.media;

import com.talraria.melretor.call.fragments.media.ImageMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageMessagesWrapper implements Serializable {

    /**
     * Declared with a raw type, so the getter hands it back without an element type check.
     */
    public ArrayList imageMessages;

    public ImageMessagesWrapper(ArrayList<ImageMessage> imageMessages) {
        this.imageMessages = imageMessages;
    }

    public ArrayList<ImageMessage> getImageMessages() {
        return this.imageMessages;
    }
}
