/*
 * Lists notifications from the view model's live data, showing an empty view instead when there
 * are none. All news items are marked viewed when the screen pauses. Tapping an item looks up its
 * user on a worker thread and, if found, opens a private call screen for that user.
 */
package com.talraria.melretor.news.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.databinding.ActivityNewsBinding;
import com.talraria.melretor.news.listener.OnNewsClickListener;
import com.talraria.melretor.news.viewmodel.NewsViewModel;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends AppCompatActivity implements OnNewsClickListener {

    public final String TAG = this.getClass().getName();
    public ActivityNewsBinding binding;
    public NewsAdapter mAdapter;
    public NewsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new NewsViewModel(this);
        // The observer is tied to this activity's lifecycle, and each emitted list replaces the
        // adapter's whole contents.
        viewModel.getNewsList().observe(this, this::showNews);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.notifications));
        mAdapter = new NewsAdapter(this);
        mAdapter.setOnNewsClickListener(this);
        binding.newsList.setAdapter(mAdapter);
        binding.newsList.setLayoutManager(new LinearLayoutManager(this));
        // On API 29 and up, the status bar is drawn by the window in the primary colour rather
        // than staying translucent.
        if (Build.VERSION.SDK_INT >= 29) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.primary_color));
        }
        Global.initializeCrashReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marking happens only on pause, so items keep their unviewed marker while the screen is
        // open and lose it on the next visit.
        viewModel.updateAllNewsViewedToTrue();
    }

    private void showNews(List<News> newsList) {
        // A fresh copy is passed so the adapter's list is separate from the one the live data
        // emitted.
        mAdapter.setupNews(new ArrayList<>(newsList));
        updateView();
    }

    public void updateView() {
        // With 3 items the list is shown and the empty view hidden; with 0 the reverse.
        if (mAdapter.getItemCount() > 0) {
            binding.emptyView.setVisibility(View.GONE);
            binding.newsList.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.newsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewsClick(String userId) {
        try {
            // The user lookup runs off the main thread; the try covers only starting the thread,
            // not failures inside openCallFromNews.
            new Thread(() -> openCallFromNews(userId)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openCallFromNews(String userId) {
        // A null user id, or an id with no matching user, opens nothing.
        if (userId != null) {
            User user = viewModel.getUserNewsClicked(userId);
            if (user != null) {
                Intent i = new Intent(getApplicationContext(), CallActivity.class);
                // The call type is passed in its integer form, and the user's details travel as
                // separate extras.
                i.putExtra("call_type", CallType.PRIVATE.toInteger());
                i.putExtra("id", user.getId());
                i.putExtra("name", user.getName());
                i.putExtra("phone_number", user.getPhoneNumber());
                i.putExtra("email", user.getEmail());
                i.putExtra("unread_messages", user.getUnreadMessagesQuantity());
                i.putExtra("profile_image", user.getProfileImage());
                // CLEAR_TOP makes an existing call screen in the task come forward, closing the
                // screens above it, instead of stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
    }
}
