/*
 * Coordinates the main screen's toolbar, popup menu, tabs, floating button, record button and
 * search view for the home activity. The constructor wires click listeners, option visibility and
 * search callbacks through the binding, and the host then forwards menu, key and tab events into
 * the public methods. Actions that the host must carry out are published on LiveData streams:
 * analytics event names, logout requests, the fragment to load and a finish request. Data lookups
 * run on TaskExecutorManager executors, and their results are posted back through mainHandler
 * before any view or LiveData is touched. The tab position and latency are pushed in by the host
 * and are read when the menu is rebuilt and when search text is routed.
 */
package com.talraria.melretor.home.coordinators;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melretor.melretorAPI.constants.ConnectionState;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.ambassadorpanel.view.AmbassadorPanelActivity;
import com.talraria.melretor.app.OnSearchTextChangeListener;
import com.talraria.melretor.authentication.OnboardingActivity;
import com.talraria.melretor.createchannel.free.view.CreateFreeChannelActivity;
import com.talraria.melretor.createchannel.network.view.CreateChannelActivity;
import com.talraria.melretor.createuser.view.CreateUserActivity;
import com.talraria.melretor.databinding.ActivityMainBinding;
import com.talraria.melretor.feedback.view.FeedbackActivity;
import com.talraria.melretor.home.fragments.channel.free.view.FreeChannelInvitationsActivity;
import com.talraria.melretor.home.managers.DialogManager;
import com.talraria.melretor.home.managers.NavigationManager;
import com.talraria.melretor.home.viewmodel.ConnectionViewModel;
import com.talraria.melretor.home.viewmodel.DataViewModel;
import com.talraria.melretor.home.viewmodel.LocationSettingsViewModel;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;
import com.talraria.melretor.home.viewmodel.UserSettingsViewModel;
import com.talraria.melretor.invite.InviteContactActivity;
import com.talraria.melretor.location.view.UserLocationMapActivity;
import com.talraria.melretor.management.channel.view.ChannelManagementActivity;
import com.talraria.melretor.management.user.view.UserManagementActivity;
import com.talraria.melretor.manager.ManagerActivity;
import com.talraria.melretor.news.view.NewsActivity;
import com.talraria.melretor.profile.self.SelfProfileActivity;
import com.talraria.melretor.promotion.PromotionalCodeActivity;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.SettingsActivity;
import com.talraria.melretor.webview.WebViewActivity;
import com.talraria.melretor.welcome.WelcomeFragment;
import com.talraria.melretor.widgets.MaterialSearchView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

public class MenuCoordinator {
  private final Context context;
  private final ActivityMainBinding binding;
  private final ConnectionViewModel connectionViewModel;
  private final UserSettingsViewModel userSettingsViewModel;
  private final NetworkSettingsViewModel networkSettingsViewModel;
  private final LocationSettingsViewModel locationSettingsViewModel;
  private final DataViewModel dataViewModel;
  private final DialogManager dialogManager;
  private final NavigationManager navigationManager;

  /**
   * Bound to the main looper so work started on executor threads can post view changes and
   * LiveData setValue calls back to the UI thread, where setValue must run.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final MutableLiveData<String> analyticsEventData = new MutableLiveData<>();
  /**
   * Each pair exposes only a read-only LiveData, so just this class can emit; observers in the
   * host act on the values.
   */
  public final LiveData<String> analyticsEvent = analyticsEventData;
  private final MutableLiveData<Boolean> logoutEventData = new MutableLiveData<>();
  public final LiveData<Boolean> logoutEvent = logoutEventData;
  private final MutableLiveData<Bundle> loadFragmentData = new MutableLiveData<>();
  public final LiveData<Bundle> loadFragment = loadFragmentData;
  private final MutableLiveData<Boolean> isFinishData = new MutableLiveData<>();
  public final LiveData<Boolean> isFinish = isFinishData;

  /**
   * Last latency pushed through updateLatency, used for the toolbar icon thresholds and the
   * latency dialog.
   */
  private long latency = 0;
  /**
   * Index of the selected tab as reported by updateTabPosition; channel keys, menu search
   * visibility and search routing all depend on it.
   */
  private int tabPosition = 0;
  /**
   * Static, so the recording state is shared by every instance and survives a new coordinator
   * being built for a new activity.
   */
  private static boolean isRecording = false;

  private OnSearchTextChangeListener channelSearchListener;
  private OnSearchTextChangeListener userSearchListener;
  private OnSearchTextChangeListener freeChannelSearchListener;
  private OnSearchTextChangeListener contactSearchListener;

  public MenuCoordinator(
      Context context,
      ActivityMainBinding binding,
      ConnectionViewModel connectionViewModel,
      UserSettingsViewModel userSettingsViewModel,
      NetworkSettingsViewModel networkSettingsViewModel,
      LocationSettingsViewModel locationSettingsViewModel,
      DataViewModel dataViewModel,
      DialogManager dialogManager,
      NavigationManager navigationManager) {
    this.context = context;
    this.binding = binding;
    this.connectionViewModel = connectionViewModel;
    this.userSettingsViewModel = userSettingsViewModel;
    this.networkSettingsViewModel = networkSettingsViewModel;
    this.locationSettingsViewModel = locationSettingsViewModel;
    this.dataViewModel = dataViewModel;
    this.dialogManager = dialogManager;
    this.navigationManager = navigationManager;

    // Runs during construction, so the binding must already be inflated and the view models ready
    // before this object is created.
    initializeMenuCoordinator();
  }

  private void initializeMenuCoordinator() {
    bindMenuClickListeners();
    updateOptionVisibility();
    setupSearchView();
  }


  public void handleTabsLayout(boolean showTabs) {
    if (showTabs) {
      binding.mTabsLayout.setVisibility(View.VISIBLE);
      return;
    }

    binding.mTabsLayout.setVisibility(View.GONE);
  }

  /**
   * Shows the record button only for free channels and repaints it from the shared isRecording
   * flag, so a freshly shown button matches an ongoing recording. The click listener is attached
   * in both branches, including when the button is hidden.
   */
  public void handleRecordButton(boolean isFreeChannel) {
    if (isFreeChannel) {
      binding.mRecordButton.setVisibility(View.VISIBLE);
      if (isRecording) {
        binding.mRecordButton.setBackground(ContextCompat.getDrawable(context, R.drawable.background_negative_button_filled));
      } else {
        binding.mRecordButton.setBackground(ContextCompat.getDrawable(context, R.drawable.background_primary_button_filled));
      }
    } else {
      binding.mRecordButton.setVisibility(View.GONE);
    }

    binding.mRecordButton.setOnClickListener(this::onRecordClicked);
  }

  public void handleFabClick() {
    binding.mButton.setOnClickListener(this::onFabClicked);
  }

  /**
   * Handles remote-style keys, returning true only when the key was consumed. Channel keys wrap
   * around: with 3 tabs and tabPosition 2, CHANNEL_UP selects tab 0; with tabPosition 0,
   * CHANNEL_DOWN selects tab 2. Only the tab is selected here; tabPosition itself changes only
   * when the host calls updateTabPosition.
   */
  public boolean handleNavigationKeysEvent(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
      if (tabPosition == binding.mSlidingTabLayout.getTabCount() - 1) {
        binding.mSlidingTabLayout.selectTab(binding.mSlidingTabLayout.getTabAt(0));
      } else {
        binding.mSlidingTabLayout.selectTab(binding.mSlidingTabLayout.getTabAt(tabPosition + 1));
      }
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
      if (tabPosition == 0) {
        binding.mSlidingTabLayout.selectTab(binding.mSlidingTabLayout.getTabAt(binding.mSlidingTabLayout.getTabCount() - 1));
      } else {
        binding.mSlidingTabLayout.selectTab(binding.mSlidingTabLayout.getTabAt(tabPosition - 1));
      }
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      // The casts throw if the context is not an AppCompatActivity or the fragment in the
      // container is not a WelcomeFragment; either case is swallowed and the key is reported as
      // not handled.
      try {
        WelcomeFragment fragment = (WelcomeFragment) ((AppCompatActivity) context)
            .getSupportFragmentManager()
            .findFragmentById(R.id.frame_container);
        if (fragment != null) {
          fragment.onEnterKeyDown();
          return true;
        }
      } catch (Exception ignore) {}
      return false;
    }

    return false;
  }

  public boolean onPrepareOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing before inflating keeps repeated calls from stacking duplicate items in the menu.
    menu.clear();
    inflater.inflate(R.menu.menu_main_search, menu);

    // Search is hidden on the third tab, which notifySearchTextChanged never routes to.
    menu.findItem(R.id.action_search).setVisible(tabPosition != 2);

    if (!networkSettingsViewModel.isNetworkAccount()) {
      // The unviewed news count is read on the general executor, and only the icon change is
      // posted back to the main thread by showUnviewedNewsIcon.
      TaskExecutorManager.getGeneralExecutor().execute(() -> showUnviewedNewsIcon(menu));
      menu.findItem(R.id.action_news).setVisible(true);
    }

    updateNetworkInfoIcon(menu);

    return true;
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_news:
        logAnalyticsEvent(AnalyticsEvents.NEWS_BUTTON_CLICKED);
        // Resets the news icon to the plain bell, undoing the unviewed badge set by
        // setUnviewedNewsIcon before the news screen opens.
        item.setIcon(R.drawable.baseline_notifications_white_24);
        navigationManager.navigateToActivity(NewsActivity.class);

        return true;
      case R.id.action_network_info:
        showNetworkLatency();
        return true;
      case R.id.more_actions:
        showPopupMenu();
        return true;
      case R.id.action_search:
        openSearch();
        return true;
      default:
        return false;
    }
  }

  /**
   * Reads the account count off the main thread, then decides on the main thread where the user
   * goes; see checkAccountsQuantity.
   */
  public void handleAccountsQuantityNavigation(Bundle extras) {
    TaskExecutorManager.getSporadicExecutor().execute(() -> checkAccountsQuantity(extras));
  }

  public void updateTabPosition(int tabPosition) {
    this.tabPosition = tabPosition;
  }

  public void updateLatency(long latency) {
    this.latency = latency;
  }

  public int getTabPosition() {
    return tabPosition;
  }

  public void setPopUpUsername(String accountName) {
    binding.mPopUpUsername.setText(accountName);
  }

  private void checkAccountsQuantity(Bundle extras) {
    // Read on the sporadic executor thread; everything that touches navigation or LiveData is
    // posted below.
    int accountsCount = dataViewModel.getAccountsCount();

    mainHandler.post(() -> {
      // With no accounts the user is sent to onboarding and isFinish asks the host to close. With
      // accounts, an empty user id clears the task stack and opens the accounts screen, and
      // otherwise loadFragment emits null, which observers can tell apart from the Bundle sent on
      // first sign-in.
      if (accountsCount > 0) {
        if (userSettingsViewModel.isFirstAuth()) {
          // Cleared before emitting, so the first-sign-in branch fires only once per stored flag.
          userSettingsViewModel.setIsFirstAuth(false);
          // The first sign-in shows the welcome slides (a new start has no saved state)
          loadFragmentData.setValue(extras != null ? extras : new Bundle());
        } else if (userSettingsViewModel.getUserId().isEmpty()) {
          navigationManager.navigateToActivity(AccountsActivity.class,
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
          loadFragmentData.setValue(null);
        }
      } else {
        navigationManager.navigateToActivity(OnboardingActivity.class);
        isFinishData.setValue(true);
      }
    });
  }

  // FAB click
  private void onFabClicked(View view) {
    // Forwards the click to the button widget before routing on the visible page of the view
    // pager.
    binding.mButton.onClick();

    if (!networkSettingsViewModel.isNetworkAccount()) {
      // Free accounts and network accounts map the same page index to different actions, so the
      // current pager item picks the action.
      handleFabAction(binding.mViewPager.getCurrentItem());
    } else {
      handleCreateAction(binding.mViewPager.getCurrentItem());
    }
  }

  // Free Channel Record button click
  private void onRecordClicked(View view) {
    binding.mRecordButton.onClick();

    // Toggled before the branch, so the new value decides whether a call starts or ends; the
    // background turns negative while recording and returns to primary when stopped.
    isRecording = !isRecording;

    if (isRecording) {
      binding.mRecordButton.setBackground(ContextCompat.getDrawable(context,
          R.drawable.background_negative_button_filled));
      connectionViewModel.makeCall("stream", 3, "melretor-stream", false);
    } else {
      binding.mRecordButton.setBackground(ContextCompat.getDrawable(context,
          R.drawable.background_primary_button_filled));
      connectionViewModel.endCall();
    }
  }

  private void handleFabAction(int currentTab) {
    // Free-account pages: 0 creates a channel or, when creation is not allowed, opens the
    // invitations screen; 1 invites a contact; 2 asks to delete all records. Any other index does
    // nothing.
    switch (currentTab) {
      case 0:
        if (networkSettingsViewModel.canCreateChannel()) {
          logAnalyticsEvent(AnalyticsEvents.CREATE_FREE_CHANNEL_CLICKED);
          navigationManager.navigateToActivity(CreateFreeChannelActivity.class);
        } else {
          Bundle bundle = new Bundle();
          // Passes the current invited users count so the invitations screen can show it.
          bundle.putInt("invited_users_quantity", networkSettingsViewModel.getInvitedUsersQuantity());
          navigationManager.navigateToActivity(FreeChannelInvitationsActivity.class, bundle);
        }
        break;
      case 1:
        logAnalyticsEvent(AnalyticsEvents.ADD_CONTACT_CLICKED);
        navigationManager.navigateToActivity(InviteContactActivity.class);
        break;
      case 2:
        dialogManager.showDeleteAllRecordsDialog();
        break;
    }
  }

  private void handleCreateAction(int currentTab) {
    // Network-account pages: 0 creates a channel and 1 creates a user; other indexes do nothing.
    switch (currentTab) {
      case 0:
        logAnalyticsEvent(AnalyticsEvents.CREATE_CHANNEL_CLICKED);
        navigationManager.navigateToActivity(CreateChannelActivity.class);
        break;
      case 1:
        logAnalyticsEvent(AnalyticsEvents.ADD_USER_CLICKED);
        navigationManager.navigateToActivity(CreateUserActivity.class);
        break;
    }
  }

  private void showPopupMenu() {
    binding.mPopupMenu.setVisibility(View.VISIBLE);
  }

  public void hidePopupMenu() {
    binding.mPopupMenu.setVisibility(View.GONE);
  }

  /**
   * Clicking the popup menu's own container dismisses it.
   */
  private void onPopupMenuButtonClicked(View view) {
    hidePopupMenu();
  }

  private void showNetworkLatency() {
    connectionViewModel.showNetworkLatency(context, latency);
  }

  private void updateNetworkInfoIcon(Menu menu) {
    // Picks the signal icon from latency while connected: 80 gives the good icon, 150 the moderate
    // one and 250 the bad one, with 100 and 200 as inclusive upper bounds. When disconnected, the
    // bad icon is shown whatever the latency.
    if (connectionViewModel.getConnectionState() != ConnectionState.DISCONNECTED.getIndex()) {
      if (latency <= 100) {
        menu.findItem(R.id.action_network_info).setIcon(R.drawable.latency_good_icon);
      } else if (latency <= 200) {
        menu.findItem(R.id.action_network_info).setIcon(R.drawable.latency_moderate_icon);
      } else  {
        menu.findItem(R.id.action_network_info).setIcon(R.drawable.latency_bad_icon);
      }
    } else {
      menu.findItem(R.id.action_network_info).setIcon(R.drawable.latency_bad_icon);
    }
  }

  private void showUnviewedNewsIcon(Menu menu) {
    // Only posts when there is at least one unviewed item, so with none the icon set by the
    // inflated menu stays.
    if (dataViewModel.getCountUnviewedNews() > 0) {
      mainHandler.post(() -> setUnviewedNewsIcon(menu));
    }
  }

  /**
   * Touches a menu item and so must run on the main thread; showUnviewedNewsIcon posts it there
   * through mainHandler.
   */
  public static void setUnviewedNewsIcon(final Menu menu) {
    menu.findItem(R.id.action_news).setIcon(R.drawable.unviewed_news_icon_24);
  }

  // Popup menu click listeners
  private void onUsersOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.USERS_CLICKED);
    navigationManager.navigateToActivity(UserManagementActivity.class);
  }

  private void onChannelsOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.CHANNELS_CLICKED);
    navigationManager.navigateToActivity(ChannelManagementActivity.class);
  }

  private void onLocationOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.LOCATION_CLICKED);
    navigationManager.navigateToActivity(UserLocationMapActivity.class);
  }

  private void onPortalManagerOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.PORTAL_MANAGER_CLICKED);
    navigationManager.navigateToActivity(ManagerActivity.class);
  }

  private void onUserProfileOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.USER_PROFILE_CLICKED);

    // The profile screen gets the current user's name and id plus the menu flag set to true.
    Bundle bundle = new Bundle();
    bundle.putString("name", userSettingsViewModel.getUsername());
    bundle.putBoolean("menu", true);
    bundle.putString("id", userSettingsViewModel.getUserId());
    navigationManager.navigateToActivity(SelfProfileActivity.class, bundle);
  }

  private void onAccountsOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.ACCOUNTS_CLICKED);
    navigationManager.navigateToActivity(AccountsActivity.class);
  }

  private void onSettingsOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.CONFIGURATION_CLICKED);
    navigationManager.navigateToActivity(SettingsActivity.class);
  }

  private void onFeedbackOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.FEEDBACK_OPTION_CLICKED);
    navigationManager.navigateToActivity(FeedbackActivity.class);
  }

  private void onPromotionOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.PROMOTION_OPTION_CLICKED);
    navigationManager.navigateToActivity(PromotionalCodeActivity.class);
  }

  private void onInviteOptionClicked(View view) {
    hidePopupMenu();
    shareInviteLink();
  }

  private void onAmbassadorOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.AMBASSADOR_OPTION_CLICKED);
    navigateToAmbassadorPanel();
  }

  private void onLogoutOptionClicked(View view) {
    hidePopupMenu();
    logAnalyticsEvent(AnalyticsEvents.LOGOUT_CLICKED);
    logout();
  }

  private void onExitOptionClicked(View view) {
    hidePopupMenu();
    dialogManager.createTurnOffDialog();
  }

  private void openSearch() {
    binding.mSearchView.openSearch();
  }

  private void logAnalyticsEvent(String event) {
    analyticsEventData.setValue(event);
  }

  private void logout() {
    logoutEventData.setValue(true);
  }

  private void shareInviteLink() {
    // Reuses a stored share link when one exists; otherwise the link is the app invite link with
    // the invite code appended, for example the invite link followed directly by the code. The
    // chosen link is then stored through setShareLink.
    String inviteLink = networkSettingsViewModel.getShareLink() != null
        ? networkSettingsViewModel.getShareLink()
        : networkSettingsViewModel.getAppInviteLink() + networkSettingsViewModel.getInviteCode();

    new StringBuilder()
        .append("Link: ")
        .append(inviteLink);

    networkSettingsViewModel.setShareLink(inviteLink);

    // The share text is formatted from the link read back through getShareLink after storing it.
    navigationManager.sharingIntent(
        context.getString(R.string.share_title),
        context.getString(R.string.share_invite_dynamic_link, networkSettingsViewModel.getShareLink()));

    logAnalyticsEvent(AnalyticsEvents.CONTACT_INVITE_SENT);
  }

  private void navigateToAmbassadorPanel() {
    // Ambassadors get a web view loaded with the ambassador link, the formatted share invite text,
    // a title and an icon flag. Other users get the ambassador panel screen.
    if (networkSettingsViewModel.getIsAmbassador()) {
      Bundle bundle = new Bundle();
      bundle.putString("url", networkSettingsViewModel.getAmbassadorLink());
      bundle.putString("share_invite_link",
          context.getString(R.string.share_invite_dynamic_link,
          networkSettingsViewModel.getShareLink()));
      bundle.putString("title", context.getString(R.string.ambassador_panel));
      bundle.putBoolean("has_icon", true);
      navigationManager.navigateToActivity(WebViewActivity.class, bundle);
    } else {
      navigationManager.navigateToActivity(AmbassadorPanelActivity.class);
    }
  }

  /**
   * Attaches one handler per popup row; called once from the constructor.
   */
  private void bindMenuClickListeners() {
    binding.mPopupMenu.setOnClickListener(this::onPopupMenuButtonClicked);
    binding.mUsersOption.setOnClickListener(this::onUsersOptionClicked);
    binding.mChannelsOption.setOnClickListener(this::onChannelsOptionClicked);
    binding.mLocationOption.setOnClickListener(this::onLocationOptionClicked);
    binding.mPortalManagerOption.setOnClickListener(this::onPortalManagerOptionClicked);
    binding.mUserProfileOption.setOnClickListener(this::onUserProfileOptionClicked);
    binding.mAccountsOption.setOnClickListener(this::onAccountsOptionClicked);
    binding.mSettingsOption.setOnClickListener(this::onSettingsOptionClicked);
    binding.mFeedbackOption.setOnClickListener(this::onFeedbackOptionClicked);
    binding.mPromotionalCode.setOnClickListener(this::onPromotionOptionClicked);
    binding.mInviteOption.setOnClickListener(this::onInviteOptionClicked);
    binding.mAmbassadorOption.setOnClickListener(this::onAmbassadorOptionClicked);
    binding.mLogoutOption.setOnClickListener(this::onLogoutOptionClicked);
    binding.mExitOption.setOnClickListener(this::onExitOptionClicked);
  }

  /**
   * Sets both visible and gone explicitly, so each of the exit, logout and location rows reflects
   * the settings read when the coordinator is built.
   */
  private void updateOptionVisibility() {
    if (networkSettingsViewModel.getBlockTurnOff()) {
      binding.mExitOption.setVisibility(View.GONE);
    } else {
      binding.mExitOption.setVisibility(View.VISIBLE);
    }
    if (networkSettingsViewModel.getBlockLogOut()) {
      binding.mLogoutOption.setVisibility(View.GONE);
    } else {
      binding.mLogoutOption.setVisibility(View.VISIBLE);
    }

    if (locationSettingsViewModel.getUseLocationModule()) {
      binding.mLocationOption.setVisibility(View.VISIBLE);
    } else {
      binding.mLocationOption.setVisibility(View.GONE);
    }
  }

  private void setupSearchView() {
    // The only callback that acts is text change, which routes the query to the listener for the
    // current tab; each callback returns false.
    binding.mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        notifySearchTextChanged(newText);
        return false;
      }

      @Override
      public boolean onQueryTextStop(String query) {
        return false;
      }
    });

    // Opening search hides the tabs and the floating button, and closing brings them back.
    binding.mSearchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
      @Override
      public void onSearchViewOpened() {
        hideTabsAndButton();
      }

      @Override
      public void onSearchViewClosed() {
        showTabsAndButton();
      }
    });
  }

  private boolean canManageTabs(){
    return !networkSettingsViewModel.isNetworkAccount() || userSettingsViewModel.isUserAdmin() || userSettingsViewModel.isUserOwner();
  }

  /**
   * Holds for free accounts and for admins or owners of network accounts; for other users the
   * floating button is never shown again after search closes.
   */
  private boolean canShowTabs(){
    return !networkSettingsViewModel.isNetworkAccount() || userSettingsViewModel.isUserAdmin() || userSettingsViewModel.isUserOwner();
  }

  private void showTabsAndButton() {
    if (canShowTabs()) {
      binding.mButton.setVisibility(View.VISIBLE);
    }

    // Tabs are restored regardless of role; only the button depends on canShowTabs.
    binding.mTabsLayout.setVisibility(View.VISIBLE);
  }

  private void hideTabsAndButton() {
    if (canManageTabs()) {
      binding.mButton.setVisibility(View.GONE);
    }

    binding.mTabsLayout.setVisibility(View.GONE);
  }

  private void notifySearchTextChanged(String query) {
    // Network accounts send tab 0 text to channels and tab 1 text to users, while free accounts
    // send tab 0 to free channels and tab 1 to contacts. Listeners that are not registered, and
    // any other tab, receive nothing.
    if (networkSettingsViewModel.isNetworkAccount()) {
      if (channelSearchListener != null && tabPosition == 0) channelSearchListener.onTextChanged(query);
      if (userSearchListener != null && tabPosition == 1) userSearchListener.onTextChanged(query);
    } else {
      if (freeChannelSearchListener != null && tabPosition == 0) freeChannelSearchListener.onTextChanged(query);
      if (contactSearchListener != null && tabPosition == 1) contactSearchListener.onTextChanged(query);
    }
  }

  public void closeSearch() {
    binding.mSearchView.closeSearch();
  }

  /**
   * Repaints the record button from the shared isRecording flag without changing its visibility or
   * click listener.
   */
  public void showRecordButton() {
    if (isRecording) {
      binding.mRecordButton.setBackground(ContextCompat.getDrawable(context,
          R.drawable.background_negative_button_filled));
    } else {
      binding.mRecordButton.setBackground(ContextCompat.getDrawable(context,
          R.drawable.background_primary_button_filled));
    }
  }

  /**
   * Each kind of search listener has a single slot, so registering replaces the previous listener
   * and unregistering empties the slot, which stops delivery for that tab.
   */
  public void registerChannelSearchListener(OnSearchTextChangeListener listener) {
    channelSearchListener = listener;
  }

  public void unregisterChannelSearchListener() {
    channelSearchListener = null;
  }

  public void registerUserSearchListener(OnSearchTextChangeListener listener) {
    userSearchListener = listener;
  }

  public void unregisterUserSearchListener() {
    userSearchListener = null;
  }

  public void registerFreeChannelSearchListener(OnSearchTextChangeListener listener) {
    freeChannelSearchListener = listener;
  }

  public void unregisterFreeChannelSearchListener() {
    freeChannelSearchListener = null;
  }

  public void registerContactSearchListener(OnSearchTextChangeListener listener) {
    contactSearchListener = listener;
  }

  public void unregisterContactSearchListener() {
    contactSearchListener = null;
  }
}
