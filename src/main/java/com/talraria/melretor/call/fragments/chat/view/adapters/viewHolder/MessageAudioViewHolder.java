/*
 * Holds the views of one row built from the audio message layout binding: the shared date header,
 * title, timestamp and status views plus the duration text, download icon, audio icon layout,
 * progress bar and seek bar. The binding's root becomes itemView. currentTrackPosition is plain
 * per-holder state that an adapter can read and write.
 */
package com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.databinding.MessageAudioLayoutBinding;

public class MessageAudioViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout selectable;
    public ConstraintLayout dateTitleLayout;
    public TextView dateTitle;
    public ConstraintLayout messageBackground, messageBody, messageLine;
    public TextView timestamp;
    public ImageView statusIcon;
    public RelativeLayout statusLayout;
    public TextView title;
    public TextView duration;
    public RelativeLayout downloadAudioIconLayout;
    public ImageView downloadAudioIcon;
    public ImageView audioIcon;
    public RelativeLayout audioLayout;
    public ProgressBar audioProgressBar;
    public SeekBar seekBar;
    /**
     * Starts at 0 in the constructor, and nothing in this class changes it.
     */
    public int currentTrackPosition;

    public MessageAudioViewHolder(MessageAudioLayoutBinding holder) {
        super(holder.getRoot());
        this.selectable = holder.messageFrameLayout;
        this.dateTitleLayout = holder.dateTitleLayout;
        this.dateTitle = holder.dateTitle;
        this.messageBackground = holder.messageBackground;
        this.timestamp = holder.timestamp;
        this.statusIcon = holder.statusIcon;
        this.messageBody = holder.messageBody;
        this.messageLine = holder.messageLine;
        this.statusLayout = holder.statusLayout;
        this.title = holder.title;
        this.duration = holder.duration;
        // Several fields are renamed from the binding: downloadAudioIconLayout, downloadAudioIcon,
        // seekBar and audioLayout come from downloadIconLayout, downloadIcon, audioSeekbar and
        // audioIconLayout.
        this.downloadAudioIconLayout = holder.downloadIconLayout;
        this.downloadAudioIcon = holder.downloadIcon;
        this.audioProgressBar = holder.audioProgressBar;
        this.audioIcon = holder.audioIcon;
        this.seekBar = holder.audioSeekbar;
        currentTrackPosition = 0;
        this.audioLayout = holder.audioIconLayout;
    }
}
