package com.talraria.melretor.call;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.net.LatencyRecorder;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.app.MainFragmentPagerAdapter;
import com.talraria.melretor.bubble.CallBubbleService;
import com.talraria.melretor.call.fragments.call.view.CallFragment;
import com.talraria.melretor.call.fragments.chat.view.ChatFragment;
import com.talraria.melretor.channelinfo.free.view.FreeChannelInfoActivity;
import com.talraria.melretor.databinding.ActivityCallBinding;
import com.talraria.melretor.databinding.CustomTabBinding;
import com.talraria.melretor.databinding.ToolbarCallActivityLayoutBinding;
import com.talraria.melretor.profile.contact.ContactProfileActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ChannelRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.MelretorServiceProvider;
import com.talraria.melretor.widgets.MaterialSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The call screen of one user or channel: the push-to-talk tab ({@link CallFragment}) and the chat
 * tab ({@link ChatFragment}). Opened with the extras call_type, id, name and, as known,
 * channel_type, phone_number, email, unread_messages and profile_image.
 */
public class CallActivity extends AppCompatActivity implements MelretorServiceProvider {

    static final int CHAT_TAB = 1;

    public ActivityCallBinding binding;
    public ToolbarCallActivityLayoutBinding toolbarBinding;
    public CustomTabBinding chatTabBinding;
    public Settings settings;
    public UserRepository userRepository;
    public ChannelRepository channelRepository;

    public String targetId;
    public String targetName;
    public int callType;
    public int channelType;
    public String profileImage;

    public CallFragment callFragment;
    public ChatFragment chatFragment;

    public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;
    public final List serviceFragments = new ArrayList();
    public final CallServiceConnection serviceConnection = new CallServiceConnection(this);
    private static final ExecutorService SEARCH_EXECUTOR = Executors.newSingleThreadExecutor();
    public LiveData<User> userLiveData;
    public LiveData<Channel> channelLiveData;
    public LiveData<ArrayList<LatencyRecorder>> latencyHistory;

    // Leaves the screen when its channel or user is removed
    public final IMelretorObserver serviceObserver = new MelretorObserver() {
        @Override
        public void onChannelRemoved(String channelId) throws RemoteException {
            super.onChannelRemoved(channelId);
            if (channelId.equals(targetId)) {
                finish();
            }
        }

        @Override
        public void onUserRemoved(String userId) throws RemoteException {
            super.onUserRemoved(userId);
            if (userId.equals(targetId)) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settings = Settings.getInstance(this);
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(this);
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
        channelRepository = new ChannelRepository(database.channelDao(), database.userDao());

        Intent intent = getIntent();
        targetId = intent.getStringExtra("id");
        targetName = intent.getStringExtra("name");
        callType = intent.getIntExtra("call_type", 0);
        channelType = intent.getIntExtra("channel_type", 0);
        profileImage = intent.getStringExtra("profile_image");

        int color = settings.isNetworkAccount() ? R.color.secondary_color : R.color.primary_color;
        setSupportActionBar(binding.mToolbar);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, color));
        toolbarBinding = ToolbarCallActivityLayoutBinding.inflate(getLayoutInflater());
        // 16: show the custom view
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(toolbarBinding.getRoot());
        toolbarBinding.backArrow.setOnClickListener(v -> onBackPressed());
        toolbarBinding.getRoot().setOnClickListener(this::onToolbarClick);
        toolbarBinding.title.setText(targetName);
        showProfileImage();
        resetTargetInfo(this);

        Bundle bundle = new Bundle();
        bundle.putString("id", targetId);
        bundle.putString("name", targetName);
        bundle.putInt("call_type", callType);

        callFragment = new CallFragment();
        chatFragment = new ChatFragment();
        callFragment.setArguments(bundle);
        chatFragment.setArguments(bundle);
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(callFragment, getString(R.string.call), 0);
        adapter.addFragment(chatFragment, getString(R.string.chat), CHAT_TAB);

        binding.slidingTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.text));
        binding.slidingTabs.setBackgroundColor(getResources().getColor(color));
        binding.mainViewPager.setAdapter(adapter);
        binding.mainViewPager.setPagingEnabled(false);
        binding.mainViewPager.setOffscreenPageLimit(adapter.getCount());
        binding.slidingTabs.setupWithViewPager(binding.mainViewPager);
        setupTabViews();
        updateChatTabCount(intent.getIntExtra("unread_messages", 0));
        binding.mainViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });

        // The search view searches the chat (its queries run off the main thread, one after another)
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                SEARCH_EXECUTOR.execute(() -> {
                    int count = chatFragment.onSearch(newText);
                    runOnUiThread(() -> binding.searchView.setResultCount(count));
                });
                return false;
            }

            @Override
            public void onQueryBackward() {
                chatFragment.scrollMessageBackward();
            }

            @Override
            public void onQueryForward() {
                chatFragment.scrollMessageForward();
            }

            @Override
            public boolean onQueryTextStop(String query) {
                chatFragment.onSearchEnd();
                return false;
            }
        });

        Global.initializeCrashReport(this);
    }

    // The toolbar opens the contact's profile, or the channel info of a free account's channel
    public void onToolbarClick(View view) {
        Intent info;
        if (callType != CallType.CHANNEL.toInteger()) {
            info = new Intent(this, ContactProfileActivity.class).putExtras(getIntent());
        } else if (!settings.isNetworkAccount()) {
            info = new Intent(this, FreeChannelInfoActivity.class).putExtra("id", targetId).putExtra("name", targetName);
        } else {
            return;
        }
        startActivity(info);
    }

    private void showProfileImage() {
        File profile = profileImage == null ? null
                : new File(getExternalFilesDir(null), "/Images/" + targetId + "/profile/" + profileImage);
        if (profile != null && profile.exists()) {
            toolbarBinding.profileImage.setImageURI(Uri.fromFile(profile));
            toolbarBinding.defaultIcon.setVisibility(View.GONE);
        } else {
            toolbarBinding.profileImage.setImageResource(R.drawable.background_circle_disabled);
            toolbarBinding.defaultIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void setupTabViews() {
        CustomTabBinding callTabBinding = CustomTabBinding.inflate(getLayoutInflater());
        callTabBinding.countLayout.setVisibility(View.GONE);
        callTabBinding.title.setText(getString(R.string.call).toUpperCase());
        binding.slidingTabs.getTabAt(0).setCustomView(callTabBinding.getRoot());
        chatTabBinding = CustomTabBinding.inflate(getLayoutInflater());
        chatTabBinding.title.setText(getString(R.string.chat).toUpperCase());
        binding.slidingTabs.getTabAt(CHAT_TAB).setCustomView(chatTabBinding.getRoot());
    }

    // The chat tab marks this user's or channel's messages as being read
    private void onTabSelected(int position) {
        invalidateOptionsMenu();
        if (serviceBinder != null) {
            serviceBinder.setTargetId(position == CHAT_TAB ? targetId : "");
        }
        if (position == CHAT_TAB) {
            updateChatTabCount(0);
        } else {
            chatFragment.finishMessageSelection();
        }
    }

    /** Shows the unread messages count on the chat tab. */
    public void updateChatTabCount(int unreadMessages) {
        if (unreadMessages > 0) {
            chatTabBinding.count.setText(String.valueOf(unreadMessages));
            chatTabBinding.countLayout.setVisibility(View.VISIBLE);
        } else {
            chatTabBinding.countLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (serviceBinder != null) {
            serviceBinder.setTargetId("");
            serviceBinder.unregisterObserver(serviceObserver);
        }
        for (MelretorServiceFragment serviceFragment : (List<MelretorServiceFragment>) serviceFragments) {
            serviceFragment.setServiceBound(false);
        }
        unbindService(serviceConnection);
        serviceBinder = null;
    }

    // The call tab offers the call bubble, the chat tab the search
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_call, menu);
        menu.findItem(R.id.action_bubble).setVisible(binding.mainViewPager.getCurrentItem() != CHAT_TAB);
        menu.findItem(R.id.action_search).setVisible(binding.mainViewPager.getCurrentItem() == CHAT_TAB);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_search) {
            binding.searchView.openSearch();
            return true;
        } else if (item.getItemId() == R.id.action_bubble) {
            Global.trackEvent(AnalyticsEvents.CREATE_BUBBLE_ICON_CLICKED, FirebaseAnalytics.getInstance(this));
            startService(new Intent(this, CallBubbleService.class).putExtra("id", targetId)
                    .putExtra("name", targetName).putExtra("call_type", callType));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return serviceBinder;
    }

    @Override
    public void addServiceFragment(MelretorServiceFragment serviceFragment) {
        if (!serviceFragments.contains(serviceFragment)) {
            serviceFragments.add(serviceFragment);
        }
    }

    @Override
    public void removeServiceFragment(MelretorServiceFragment serviceFragment) {
        serviceFragments.remove(serviceFragment);
    }

    // Accessors of the service connection

    public static void resetTargetInfo(CallActivity activity) {
        activity.toolbarBinding.subtitle.setVisibility(View.GONE);
        activity.toolbarBinding.deletedAccountIcon.setVisibility(View.GONE);
    }

    public static void setServiceBinder(CallActivity activity, MelretorBackgroundService.MelretorBackgroundBinder binder) {
        activity.serviceBinder = binder;
    }

    public static MelretorBackgroundService.MelretorBackgroundBinder getServiceBinder(CallActivity activity) {
        return activity.serviceBinder;
    }

    public static IMelretorObserver getServiceObserver(CallActivity activity) {
        return activity.serviceObserver;
    }

    public static ActivityCallBinding getMainBinding(CallActivity activity) {
        return activity.binding;
    }

    public static ToolbarCallActivityLayoutBinding getToolbarBinding(CallActivity activity) {
        return activity.toolbarBinding;
    }

    public static String getTargetId(CallActivity activity) {
        return activity.targetId;
    }

    public static int getCallType(CallActivity activity) {
        return activity.callType;
    }

    public static int getChannelType(CallActivity activity) {
        return activity.channelType;
    }

    public static void setLatencyHistory(CallActivity activity, LiveData<ArrayList<LatencyRecorder>> latencyHistory) {
        activity.latencyHistory = latencyHistory;
    }

    public static List getServiceFragments(CallActivity activity) {
        return activity.serviceFragments;
    }

    public static UserRepository getUserRepository(CallActivity activity) {
        return activity.userRepository;
    }

    public static ChannelRepository getChannelRepository(CallActivity activity) {
        return activity.channelRepository;
    }

    public static Settings getSettings(CallActivity activity) {
        return activity.settings;
    }

    public static void setUserLiveData(CallActivity activity, LiveData<User> userLiveData) {
        activity.userLiveData = userLiveData;
    }

    public static LiveData<User> getUserLiveData(CallActivity activity) {
        return activity.userLiveData;
    }

    public static void setChannelLiveData(CallActivity activity, LiveData<Channel> channelLiveData) {
        activity.channelLiveData = channelLiveData;
    }

    public static LiveData<Channel> getChannelLiveData(CallActivity activity) {
        return activity.channelLiveData;
    }

    public static CallFragment getCallFragment(CallActivity activity) {
        return activity.callFragment;
    }

    public static ChatFragment getChatFragment(CallActivity activity) {
        return activity.chatFragment;
    }
}
