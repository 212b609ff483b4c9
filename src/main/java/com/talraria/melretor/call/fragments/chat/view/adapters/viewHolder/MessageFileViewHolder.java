/*
 * Holds the views of one row built from the file message layout binding, including the message
 * text and file name views next to the shared header, title, timestamp and status views, so an
 * adapter can fill them directly. The binding's root becomes itemView.
 */
package com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.databinding.MessageFileLayoutBinding;

public class MessageFileViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout selectable;
    public ConstraintLayout dateTitleLayout;
    public TextView dateTitle;
    public ConstraintLayout messageBackground, messageBody, messageLine;
    public TextView timestamp;
    public ImageView statusIcon;
    public RelativeLayout statusLayout;
    public TextView title, textMessage, textFileName;

    public MessageFileViewHolder(MessageFileLayoutBinding holder) {
        super(holder.getRoot());

        // selectable comes from the binding's messageFrameLayout, as in the other message holders.
        this.selectable = holder.messageFrameLayout;
        this.dateTitleLayout = holder.dateTitleLayout;
        this.dateTitle = holder.dateTitle;
        this.messageBackground = holder.messageBackground;
        this.title = holder.title;
        this.timestamp = holder.timestamp;
        this.statusIcon = holder.statusIcon;
        this.messageBody = holder.messageBody;
        this.messageLine = holder.messageLine;
        this.statusLayout = holder.statusLayout;
        this.textMessage = holder.textMessage;
        this.textFileName = holder.textFileName;
    }
}
