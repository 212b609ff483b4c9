/*
 * Holds the views of one row built from the text message layout binding: the shared header, title,
 * timestamp and status views, the message text, and a reply section with its own layout, title and
 * text. The binding's root becomes itemView, so an adapter binds these fields directly.
 */
package com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.databinding.MessageTextLayoutBinding;

public class MessageTextViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout selectable;
    public ConstraintLayout dateTitleLayout;
    public TextView dateTitle;
    public ConstraintLayout messageBackground, messageBody, messageLine, replyMessageLayout;
    public TextView title;
    public TextView textMessage;
    public TextView timestamp;
    public ImageView statusIcon;
    public RelativeLayout statusLayout;
    public TextView replyTitle, replyText;

    public MessageTextViewHolder(MessageTextLayoutBinding holder) {
        super(holder.getRoot());
        this.selectable = holder.messageFrameLayout;
        this.dateTitleLayout = holder.dateTitleLayout;
        this.dateTitle = holder.dateTitle;
        this.messageBackground = holder.messageBackground;
        this.title = holder.title;
        this.textMessage = holder.textMessage;
        this.timestamp = holder.timestamp;
        this.statusIcon = holder.statusIcon;
        this.messageBody = holder.messageBody;
        this.messageLine = holder.messageLine;
        this.statusLayout = holder.statusLayout;
        this.replyMessageLayout = holder.replyMessageLayout;
        // replyTitle maps to the binding's replyTextTitle; the other reply fields keep their
        // binding names.
        this.replyTitle = holder.replyTextTitle;
        this.replyText = holder.replyText;
    }
}
