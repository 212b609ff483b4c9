package com.talraria.melretor.call.fragments.chat.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.chat.view.adapters.MessageRecipientsAdapter;
import com.talraria.melretor.databinding.ActivityMessageInfoBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The information of one sent message (extra message_id): who it was delivered to and who read it.
 */
public class MessageInfoActivity extends AppCompatActivity {

    public ActivityMessageInfoBinding binding;
    public MessageRecipientsAdapter deliveredToAdapter;
    public MessageRecipientsAdapter readByAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Settings settings = Settings.getInstance(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.message_info);
        int color = settings.isNetworkAccount() ? R.color.secondary_color : R.color.primary_color;
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, color));

        deliveredToAdapter = new MessageRecipientsAdapter(this);
        readByAdapter = new MessageRecipientsAdapter(this);
        binding.deliveredToList.setLayoutManager(new LinearLayoutManager(this));
        binding.deliveredToList.setAdapter(deliveredToAdapter);
        binding.readByList.setLayoutManager(new LinearLayoutManager(this));
        binding.readByList.setAdapter(readByAdapter);

        String messageId = getIntent().getStringExtra("message_id");
        TaskExecutorManager.getGeneralExecutor().execute(() -> loadRecipients(messageId));
    }

    private void loadRecipients(String messageId) {
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(this);
        Message message = new MessageRepository(database.messageDao()).getMessage(messageId);
        if (message == null) {
            return;
        }
        UserRepository userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
        List<User> deliveredTo = getUsers(userRepository, message.getRecipientsReceived());
        List<User> readBy = getUsers(userRepository, message.getRecipientsViewed());
        runOnUiThread(() -> showRecipients(deliveredTo, readBy));
    }

    private static List<User> getUsers(UserRepository userRepository, List<String> ids) {
        List<User> users = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                User user = userRepository.getUser(id);
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    private void showRecipients(List<User> deliveredTo, List<User> readBy) {
        deliveredToAdapter.setupUsers(deliveredTo);
        readByAdapter.setupUsers(readBy);
        binding.deliveredToLayout.setVisibility(deliveredTo.isEmpty() ? View.GONE : View.VISIBLE);
        binding.readByLayout.setVisibility(readBy.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
