/*
 * Callbacks that a call record list uses to hand row actions (playback, download, long press,
 * selection) to its owner, along with the row views the owner should update.
 */
package com.talraria.melretor.home.fragments.recent.listeners;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.talraria.melretor.room.entity.Message;

public interface OnCallRecordClickListener {
  void onCallRecordActionsLongClick(String path, String recordId);
  void onCallRecordClick(int position, String recordId);
  void onDownloadFileRequest(Message message, ProgressBar loadingIcon);
  void onPlayCallRecord(String filePath, ImageView playIcon, SeekBar audioSeekBar, int progress, Message message);
}
