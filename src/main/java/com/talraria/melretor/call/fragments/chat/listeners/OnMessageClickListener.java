package com.talraria.melretor.call.fragments.chat.listeners;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.talraria.melretor.call.fragments.media.ImageMessage;
import com.talraria.melretor.room.entity.Message;

import java.util.ArrayList;

public interface OnMessageClickListener {
    void onPlayCallRecord(String audioFilePath, ImageView playButton, SeekBar seekBar, int progressPercentage, Message message);

    void onImageSelected(ImageMessage imageMessage, ArrayList<ImageMessage> imageMessages);

    void onFileSelected(Message message);

    void onDownloadFileRequest(Message message, ProgressBar progressBar, RelativeLayout layout);
}
