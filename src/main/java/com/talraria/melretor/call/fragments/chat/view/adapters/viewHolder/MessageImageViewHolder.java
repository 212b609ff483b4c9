/*
 * Holds the views of one row built from the image message layout binding: the shared header,
 * title, timestamp and status views plus the image view, a download icon with its layout and a
 * progress bar. The binding's root becomes itemView, and an adapter sets these fields directly.
 */
package com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.databinding.MessageImageLayoutBinding;

public class MessageImageViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout selectable;
    public ConstraintLayout dateTitleLayout;
    public TextView dateTitle;
    public ConstraintLayout messageBackground, messageBody, messageLine;
    public TextView title;
    public ImageView image;
    public TextView timestamp;
    public ImageView statusIcon;
    public RelativeLayout statusLayout,  downloadImageIconLayout;
    public ImageView downloadImageIcon;
    public ProgressBar imageProgressBar;

    public MessageImageViewHolder(MessageImageLayoutBinding holder) {
        super(holder.getRoot());
        this.selectable = holder.messageFrameLayout;
        this.dateTitleLayout = holder.dateTitleLayout;
        this.dateTitle = holder.dateTitle;
        this.messageBackground = holder.messageBackground;
        this.title = holder.title;
        // image, downloadImageIconLayout and downloadImageIcon come from the binding's
        // imageMessage, imageDownloadIconLayout and imageDownloadIcon.
        this.image = holder.imageMessage;
        this.timestamp = holder.timestamp;
        this.statusIcon = holder.statusIcon;
        this.messageBody = holder.messageBody;
        this.messageLine = holder.messageLine;
        this.statusLayout = holder.statusLayout;
        this.downloadImageIconLayout = holder.imageDownloadIconLayout;
        this.downloadImageIcon = holder.imageDownloadIcon;
        this.imageProgressBar = holder.imageProgressBar;
    }
}
