package com.talraria.melretor.call.fragments.chat.listeners;

import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;

import java.util.List;

public interface SelectedMessagesListener {
    void onCopySelectedMessage(List<Message> selectedMessages);

    void onReplySelectedMessage(Message selectedMessage, User participant);

    void onMessageDataSelected(Message message);

    void onDeleteSelectedMessage(List<Message> selectedMessages);
}
