/*
 * Shows one channel at a time on the secondary display and lets the forward and backward keys step
 * through the channel list as a ring that wraps at both ends. setupChannels replaces the list and
 * tries to keep the previous selection by matching channel id. The push-to-talk keys pass the
 * selected channel to the listener. Every redraw is skipped unless the listener reports this
 * screen as the current one, so list updates that arrive in the background do not overwrite
 * another screen.
 */
package com.talraria.melretor.telo;

import android.content.Context;
import android.os.SublcdManager;

import com.talraria.melretor.R;
import com.talraria.melretor.room.entity.Channel;

import java.util.ArrayList;
import java.util.List;

public class TeloScreenChannels extends TeloScreen {

    public final String TAG = getClass().getName();

    /**
     * Holds Channel objects and is filled only by setupChannels; navigation finds the selection
     * with indexOf, so it relies on equals between currentChannel and an element of this list.
     */
    public ArrayList          channels = new ArrayList<Channel>();
    public Channel currentChannel;

    public TeloScreenChannels(Context context, SublcdManager sublcdManager, TeloScreenListener listener) {
        super(context, sublcdManager, listener);
    }

    @Override
    public void updateScreen() {

        super.updateScreen();

        // The base redraw runs first, then either the channel name or the empty-list message is
        // drawn over it.
        if(this == listener.getCurrentScreen()) {
            if(currentChannel != null){
                new StringBuilder().append("Update Screen - Current Channel: ").append(currentChannel.getName());
                drawName();
            }
            else
                drawNoChannels();
        }
    }

    @Override
    public void pttButtonDown() {
        // Sends the channel id, a type value of 0 and the name; the users screen makes the same
        // call with 3. Without a selection the key press is ignored, but pttButtonUp still
        // notifies the listener.
        if(currentChannel != null)
            listener.onKeyDown(currentChannel.getId(), 0, currentChannel.getName());
    }

    @Override
    public void pttButtonUp() {
        listener.onKeyUp();
    }

    @Override
    public void backAction() {
        listener.changeScreen("MENU");
    }

    @Override
    public void sureAction() {

    }

    @Override
    public void doubleSureAction() {

    }

    @Override
    public void forwardAction() {

        if (this.channels != null && !this.channels.isEmpty()) {

            // indexOf returns -1 when the selection is not in the list, and -1 + 1 then selects
            // the first channel. With 3 channels, index 2 wraps to 0.
            int  currentIndex = channels.indexOf(currentChannel);

            new StringBuilder().append("Current Index: ").append(currentIndex).append(" - Channel Name: ").append(currentChannel.getName());

            if (currentIndex == (channels.size() - 1)) { // Circula para o inicio
                currentChannel = (Channel) channels.get(0);
            } else {
                // Falls back to the first channel if the computed index is out of range.
                try {
                    currentChannel = (Channel) channels.get(currentIndex + 1);
                } catch (Exception e) {
                    currentChannel = (Channel) channels.get(0);
                }

            }

            updateScreen();
        }
    }

    @Override
    public void backwardAction() {

        if (this.channels != null && !this.channels.isEmpty()) {

            // With 3 channels, index 0 wraps to 2. A selection missing from the list gives -1 - 1
            // = -2, which get rejects, so the catch below picks the first channel.
            int  currentIndex = channels.indexOf(currentChannel);
            new StringBuilder().append("Current Index: ").append(currentIndex).append(" - Channel Name: ").append(currentChannel.getName());

            if (currentIndex == 0) { // Circula para o final
                currentChannel = (Channel) channels.get(channels.size() - 1);
            } else {
                try {
                    currentChannel = (Channel) channels.get(currentIndex - 1);
                } catch (Exception e) {
                    currentChannel = (Channel) channels.get(0);
                }

            }

            updateScreen();
        }
    }

    /**
     * Returns without any change or redraw when the new list equals the current one element by
     * element. Otherwise the first channel is chosen, unless an element has the old selection's
     * id; the loop does not stop early, so the last match wins. An empty list clears the
     * selection.
     */
    public void setupChannels(List chs) {
        if (!channels.equals(chs)) {

            channels.clear();
            channels.addAll(chs);

            new StringBuilder().append("Channels Quantity: ").append(chs.size());

            if (!channels.isEmpty()){
                if(currentChannel == null) {
                    currentChannel = (Channel) channels.get(0);
                } else {
                    Channel selected = currentChannel;
                    currentChannel = (Channel) channels.get(0);
                    for (Object channel : channels) {
                        if (((Channel) channel).getId().equals(selected.getId()))
                            currentChannel = (Channel) channel;
                    }
                }
            }

            else {
                currentChannel = null;
            }

            if(this == listener.getCurrentScreen()) {
                updateScreen();
            }
        }
    }

    public void drawName() {

        // A channel of type 0 is labelled with the localized default name instead of its own name.
        if(currentChannel.getType() == 0)
            sublcdManager.drawText(context, 0, 26, 128, 40, 20, context.getString(R.string.default_channel_name), R.color.white, 1, 1);
        else
            sublcdManager.drawText(context, 0, 26, 128, 40, 20, currentChannel.getName(), R.color.white, 1, 1);

    }

    public void drawNoChannels() {
        sublcdManager.drawText(context, 0, 26, 128, 44, 20, context.getString(R.string.no_channels), R.color.white, 1, 0);
    }

}
