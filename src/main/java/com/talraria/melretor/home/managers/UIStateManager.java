/*
 * Drives the main screen's views from the settings and connection view models: the tab pager, the
 * floating action button, the toolbar, the connection-state icons, the call banner and the trial
 * banner. The host calls setupToolbar and setupViewPagerLayout first, because the later methods
 * write into bindings and tab views created there; setupViewPagerLayout builds the tabs and then
 * registers the page listener. Callers on other threads go through updateConnectionState,
 * updateSpeaker and hideSpeaker, which post to mainHandler. Page changes and trial expiry are
 * published through LiveData, and the static callActive flag tracks whether the call banner is
 * showing.
 */
package com.talraria.melretor.home.managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.TooltipCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.melretor.melretorAPI.constants.ConnectionState;
import com.melretor.melretorAPI.model.User;
import com.talraria.melretor.R;
import com.talraria.melretor.app.MainFragmentPagerAdapter;
import com.talraria.melretor.databinding.ActivityMainBinding;
import com.talraria.melretor.databinding.CustomTabBinding;
import com.talraria.melretor.databinding.ToolbarMelretorActivityLayoutBinding;
import com.talraria.melretor.home.viewmodel.ConnectionViewModel;
import com.talraria.melretor.home.viewmodel.DeviceSettingsViewModel;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;
import com.talraria.melretor.home.viewmodel.UserSettingsViewModel;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.util.CustomToast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import androidx.core.content.ContextCompat;

public class UIStateManager {
    public final ActivityMainBinding binding;
    public final ToolbarMelretorActivityLayoutBinding toolbarBinding;
    public final ConnectionViewModel connectionViewModel;
    public final UserSettingsViewModel userSettingsViewModel;
    public final NetworkSettingsViewModel networkSettingsViewModel;
    public final DeviceSettingsViewModel deviceSettingsViewModel;
    public final Context context;
    /**
     * Holds the recents tab view built in setupTabs so updateRecentsTabCount can refresh its
     * missed-call badge later; it stays null until setupTabs runs.
     */
    public CustomTabBinding recentsTabBinding;
    /**
     * Bound to the main looper, so any runnable posted here touches the views on the UI thread.
     * Posts run in the order they were made.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared by every instance: showCallInfo sets it and clearCallLayout clears
     * it.
     */
    public static boolean callActive;
    /**
     * Only setTrialDaysLeft writes this, and only ever true; observers get the read-only
     * trialEnded view.
     */
    public final MutableLiveData<Boolean> trialEndedLiveData = new MutableLiveData<>();
    public final LiveData<Boolean> trialEnded = trialEndedLiveData;
    /**
     * Emits the index of each page the user selects, after the button and badge have been updated
     * for that page.
     */
    public final MutableLiveData<Integer> pageChangedLiveData = new MutableLiveData<>();
    public final LiveData<Integer> pageChanged = pageChangedLiveData;

    public UIStateManager(ActivityMainBinding binding,
                          ToolbarMelretorActivityLayoutBinding toolbarBinding,
                          ConnectionViewModel connectionViewModel,
                          UserSettingsViewModel userSettingsViewModel,
                          NetworkSettingsViewModel networkSettingsViewModel,
                          DeviceSettingsViewModel deviceSettingsViewModel,
                          Context context) {
        this.binding = binding;
        this.toolbarBinding = toolbarBinding;
        this.connectionViewModel = connectionViewModel;
        this.userSettingsViewModel = userSettingsViewModel;
        this.networkSettingsViewModel = networkSettingsViewModel;
        this.deviceSettingsViewModel = deviceSettingsViewModel;
        this.context = context;
    }

    public void addOnPageChangeListener() {
        binding.mViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page 2 is the recents tab. Clearing the stored missed-call count before
                        // refreshing the badge makes the badge reflect the cleared value.
                        if (position == 2) {
                            deviceSettingsViewModel.setMissedCallsQuantity(0);
                            updateRecentsTabCount();
                        }

                        // The network-account flag is passed as the second argument, so network
                        // accounts get the user-management variant of the button.
                        changeButtonLayoutAndAction(position, networkSettingsViewModel.isNetworkAccount());

                        // Only non-network accounts force the button visible here; for network
                        // accounts its visibility is left to setMenuOptions, which hides it for
                        // non-admin roles.
                        if (!networkSettingsViewModel.isNetworkAccount()) {
                            showButton();
                        }
                        // setValue must run on the main thread, which holds here because ViewPager
                        // calls listeners on the UI thread.
                        pageChangedLiveData.setValue(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    /**
     * Sets the tooltip and icon of the single action button for the given page index. For example,
     * page 2 with true gives "add user" with a person-add icon, and page 2 with false gives
     * "delete all records" with a trash icon. An index outside 0 to 2 leaves the button unchanged.
     */
    public synchronized void changeButtonLayoutAndAction(int pos, boolean isBusy) {
        switch (pos) {
            case 2:
                if (isBusy) {
                    TooltipCompat.setTooltipText(binding.mButton, context.getString(R.string.add_user));
                    binding.mButton.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_person_add_white_24dp));
                } else {
                    TooltipCompat.setTooltipText(binding.mButton, context.getString(R.string.delete_all_records));
                    binding.mButton.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_delete_white_24dp));
                }
                break;
            // Page 1 keeps the person-add icon in both cases; only the tooltip switches between
            // adding a user and adding a contact.
            case 1:
                if (isBusy) {
                    TooltipCompat.setTooltipText(binding.mButton, context.getString(R.string.add_user));
                } else {
                    TooltipCompat.setTooltipText(binding.mButton, context.getString(R.string.add_contact));
                }
                binding.mButton.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_person_add_white_24dp));
                break;
            case 0:
                TooltipCompat.setTooltipText(binding.mButton, context.getString(R.string.create_channel));
                binding.mButton.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_group_add_white_24dp));
                break;
        }
    }

    /**
     * Every state other than CONNECTED is shown with the busy icons. The chosen state is then
     * passed to the view model twice for the current user id, through setUserState and then
     * updateEntityState.
     */
    public void editState(int state) {
        if (state == State.CONNECTED.getIndex()) {
            toolbarBinding.mConnectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.popup_menu_user_background));
            binding.mPopUpConnectedIcon.setVisibility(View.VISIBLE);
            binding.mPopUpBusyIcon.setVisibility(View.GONE);
        } else {
            toolbarBinding.mConnectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.popup_menu_user_background_busy));
            binding.mPopUpConnectedIcon.setVisibility(View.GONE);
            binding.mPopUpBusyIcon.setVisibility(View.VISIBLE);
        }
        connectionViewModel.setUserState(userSettingsViewModel.getUserId(), state);
        connectionViewModel.updateEntityState(userSettingsViewModel.getUserId(), state);
    }

    public int getItemViewPager() {
        return binding.mViewPager.getCurrentItem();
    }

    /**
     * color is a resource id, resolved through the context. Below Android Q nothing changes.
     * Adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clearing FLAG_TRANSLUCENT_STATUS is required
     * for setStatusBarColor to take effect.
     */
    public final void applyStatusBarColor(AppCompatActivity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(context.getColor(color));
        }
    }

    /**
     * The click listener captures dialogManager, so the same dialog manager is used on every later
     * tap.
     */
    public void handleInfoLayout(DialogManager dialogManager) {
        toolbarBinding.infoLayout.setOnClickListener(view -> onInfoLayoutClicked(dialogManager, view));
    }

    /**
     * Recomputes and shows the trial banner when the view model asks for it; otherwise the banner
     * is hidden.
     */
    public void handleTrialDaysLeft() {
        if (networkSettingsViewModel.shouldSetTrialDays()) {
            new StringBuilder()
                .append("Updating trial days - onResume - Trial Days: ")
                .append(networkSettingsViewModel.getTrialDays());
            setTrialDaysLeft(networkSettingsViewModel.getTrialDays(), networkSettingsViewModel.getNetworkCreatedAtDate());
        } else {
            binding.trialsDaysLeftLayout.setVisibility(View.GONE);
        }
    }

    public void hideCallLayout() {
        binding.mCallLayout.hide();
    }

    public void hideInfoLayout() {
        binding.mInfoLayout.hide();
    }

    /**
     * Posted to the main looper so it can be called from any thread; the hide happens later, when
     * the looper runs it.
     */
    public void hideSpeaker() {
       mainHandler.post(this::clearCallLayout);
    }

    public void hideTrialInfo() {
        binding.trialsDaysLeftLayout.setVisibility(View.GONE);
    }

    /**
     * The state-edit dialog opens only while the connection is CONNECTED; in any other state the
     * user gets an error toast.
     */
    public final void onInfoLayoutClicked(DialogManager dialogManager, View view) {
        if (connectionViewModel.getConnectionState() == ConnectionState.CONNECTED.getIndex()) {
            dialogManager.showEditStateDialog();
        } else {
            CustomToast.show(context, CustomToast.ToastType.ERROR, R.string.err_no_connection_2, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Hides the call banner only if showCallInfo marked a call as active, and resets the flag so a
     * repeated call does nothing.
     */
    public final void clearCallLayout() {
        if (callActive) {
            callActive = false;
            binding.mCallLayout.hide();
        }
    }

    /**
     * DISCONNECTED shows the disconnected icon. CONNECTED defers to updateBusyState, which chooses
     * between connected and busy from the user's own flag. Any other state leaves the icons as
     * they are.
     */
    public final void onConnectionStateChanged(int state) {
        if (state == ConnectionState.DISCONNECTED.getIndex()) {
            updateDisconnectedState();
        } else if (state == ConnectionState.CONNECTED.getIndex()) {
            updateBusyState();
        }
    }

    /**
     * Marks the call active before updating the banner. The first argument to updateCallInfo is
     * true when the speaking id is the local user's id; in that case the receiver name is replaced
     * with an empty string. id may be null, because equals is called on the local user id.
     */
    public final void showCallInfo(String id, int type, String receiverName, String senderName, long receiverId) {
        callActive = true;
        if (!userSettingsViewModel.getUserId().equals(id)) {
            if (type == CallType.CHANNEL.toInteger()) {
                binding.mCallLayout.updateCallInfo(false, type, receiverName, senderName, receiverId);
            } else {
                binding.mCallLayout.updateCallInfo(false, type, receiverName, senderName, receiverId);
            }
        } else {
            if (type == CallType.CHANNEL.toInteger()) {
                binding.mCallLayout.updateCallInfo(true, type, "", senderName, receiverId);
            } else {
                binding.mCallLayout.updateCallInfo(true, type, "", senderName, receiverId);
            }
        }
    }

    public final void loadNetworkLogo() {
        try {
            // Builds the path <external files dir>/Images/<network id>/<logo name>.
            // getExternalFilesDir returns null when shared storage is unavailable; the resulting
            // exception is caught below and the logo is left as it was.
            final String FILE_PATH =
                    context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
            final String networkLogoPath =
                    new File(FILE_PATH).getAbsolutePath()
                            + "/"
                            + networkSettingsViewModel.getNetworkId()
                            + "/"
                            + networkSettingsViewModel.getNetworkLogo();

            File file = new File(networkLogoPath);
            // A missing file hides the logo instead of showing an empty image.
            if (file.exists()) {
                toolbarBinding.mLogo.setVisibility(View.VISIBLE);
                toolbarBinding.mLogo.setImageDrawable(Drawable.createFromPath(networkLogoPath));
            } else {
                toolbarBinding.mLogo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-network accounts never show a logo, whatever was downloaded. For network accounts the
     * logo is shown only if the file at imagePath exists.
     */
    public void onLogoDownloaded(String imagePath) {
        if (networkSettingsViewModel.isNetworkAccount()) {
            toolbarBinding.mLogo.setVisibility(View.VISIBLE);
            if (new File(imagePath).exists()) {
                toolbarBinding.mLogo.setVisibility(View.VISIBLE);
                toolbarBinding.mLogo.setImageDrawable(Drawable.createFromPath(imagePath));
            } else {
                toolbarBinding.mLogo.setVisibility(View.GONE);
            }
        } else {
            toolbarBinding.mLogo.setVisibility(View.GONE);
        }
    }

    public void setItemViewPager(int i) {
        binding.mViewPager.setCurrentItem(i);
    }

    /**
     * role must be non-null, since equals is called on it. Network accounts hide invite and
     * ambassador and show the button and management options only to ADMIN or OWNER. Non-network
     * accounts show invite, ambassador and the button, and leave the other options unchanged.
     */
    public void setMenuOptions(String role) {
        if (networkSettingsViewModel.isNetworkAccount()) {
            binding.mInviteOption.setVisibility(View.GONE);
            binding.mAmbassadorOption.setVisibility(View.GONE);
            if (role.equals(User.Role.ADMIN.toString()) || role.equals(User.Role.OWNER.toString())) {
                binding.mButton.setVisibility(View.VISIBLE);
                binding.mUsersOption.setVisibility(View.VISIBLE);
                binding.mChannelsOption.setVisibility(View.VISIBLE);
                binding.mLocationOption.setVisibility(View.VISIBLE);
            } else {
                binding.mButton.setVisibility(View.GONE);
                binding.mUsersOption.setVisibility(View.GONE);
                binding.mChannelsOption.setVisibility(View.GONE);
                binding.mLocationOption.setVisibility(View.GONE);
                binding.mPortalManagerOption.setVisibility(View.GONE);
            }
        } else {
            binding.mInviteOption.setVisibility(View.VISIBLE);
            binding.mButton.setVisibility(View.VISIBLE);
            binding.mAmbassadorOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the saved keep-screen-on setting to the window, adding or clearing the flag, so
     * repeated calls follow the current preference.
     */
    public void setStayAwake(Activity activity) {
        if (deviceSettingsViewModel.getStayAwake()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setTabColor() {
        binding.mSlidingTabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.text));
    }

    /**
     * The view model computes the remaining time first. Example: 5 days left shows the days text.
     * 1 day and 10 hours left fails the first test, because it needs more than 1 day, and shows
     * the hours text. 1 day and 1 hour left falls through to "trial ended" and sets
     * trialEndedLiveData to true. That setValue call needs the main thread.
     */
    public void setTrialDaysLeft(int trialDays, String createdAtDate) {
        binding.trialsDaysLeftLayout.setVisibility(View.VISIBLE);
        networkSettingsViewModel.calculateTrialDaysLeft(trialDays, createdAtDate);

        if (networkSettingsViewModel.getDaysLeftTrial() > 1) {
            binding.mTrialDaysLeftText.setText(String.format(context.getString(R.string.trial_days_left), networkSettingsViewModel.getDaysLeftTrial()));
            networkSettingsViewModel.setTrialEnded(false);
        } else if (networkSettingsViewModel.getHoursLeftTrial() > 1) {
            binding.mTrialDaysLeftText.setText(String.format(context.getString(R.string.trial_hours_left), networkSettingsViewModel.getHoursLeftTrial()));
            networkSettingsViewModel.setTrialEnded(false);
        } else {
            binding.mTrialDaysLeftText.setText(context.getString(R.string.trial_ended));
            networkSettingsViewModel.setTrialEnded(true);
            trialEndedLiveData.setValue(true);
        }
    }

    /**
     * Matches the raw role string exactly; any other value, including a lowercase one, shows the
     * generic user label.
     */
    public void setUserRole(String role) {
        switch (role) {
            case "DISPATCHER":
                binding.mRoleText.setText(context.getString(R.string.dispatcher_profile));
                break;
            case "ADMIN":
                binding.mRoleText.setText(context.getString(R.string.admin_profile));
                break;
            case "OWNER":
                binding.mRoleText.setText(context.getString(R.string.owner_profile));
                break;
            default:
                binding.mRoleText.setText(context.getString(R.string.user_profile));
                break;
        }
    }

    /**
     * Expects tabs 0 to 2 to exist already; getTabAt returns null before setupWithViewPager has
     * created them. Tab 1 is Users for network accounts and Contacts otherwise. The recents badge
     * is shown only when the missed-call count is above 0, in the secondary color for network
     * accounts and the primary color otherwise.
     */
    public void setupTabs() {
        CustomTabBinding channelsTabBinding = CustomTabBinding.inflate(LayoutInflater.from(context));
        channelsTabBinding.title.setText(context.getString(R.string.channels));
        binding.mSlidingTabLayout.getTabAt(0).setCustomView(channelsTabBinding.getRoot());

        recentsTabBinding = CustomTabBinding.inflate(LayoutInflater.from(context));

        if (networkSettingsViewModel.isNetworkAccount()) {
            CustomTabBinding usersTabBinding = CustomTabBinding.inflate(LayoutInflater.from(context));
            usersTabBinding.title.setText(context.getString(R.string.users));
            binding.mSlidingTabLayout.getTabAt(1).setCustomView(usersTabBinding.getRoot());
            recentsTabBinding.title.setText(context.getString(R.string.recents).toUpperCase());
            if (deviceSettingsViewModel.getMissedCallsQuantity() > 0) {
                recentsTabBinding.count.setText(String.valueOf(deviceSettingsViewModel.getMissedCallsQuantity()));
                recentsTabBinding.count.setTextColor(context.getResources().getColor(R.color.secondary_color));
                recentsTabBinding.countLayout.setVisibility(View.VISIBLE);
            } else {
                recentsTabBinding.countLayout.setVisibility(View.GONE);
            }
            binding.mSlidingTabLayout.getTabAt(2).setCustomView(recentsTabBinding.getRoot());
        } else {
            CustomTabBinding contactsTabBinding = CustomTabBinding.inflate(LayoutInflater.from(context));
            contactsTabBinding.countLayout.setVisibility(View.GONE);
            contactsTabBinding.title.setText(context.getString(R.string.contacts));
            binding.mSlidingTabLayout.getTabAt(1).setCustomView(contactsTabBinding.getRoot());
            recentsTabBinding.title.setText(context.getString(R.string.recents).toUpperCase());
            if (deviceSettingsViewModel.getMissedCallsQuantity() > 0) {
                recentsTabBinding.count.setText(String.valueOf(deviceSettingsViewModel.getMissedCallsQuantity()));
                recentsTabBinding.count.setTextColor(context.getResources().getColor(R.color.primary_color));
                recentsTabBinding.countLayout.setVisibility(View.VISIBLE);
            } else {
                recentsTabBinding.countLayout.setVisibility(View.GONE);
            }
            binding.mSlidingTabLayout.getTabAt(2).setCustomView(recentsTabBinding.getRoot());
        }
    }

    /**
     * The toolbar binding's root becomes the action bar's custom view, and the current username is
     * shown as its subtitle.
     */
    public void setupToolbar(AppCompatActivity activity) {
        activity.setSupportActionBar(binding.mToolbar);
        activity.getSupportActionBar().setDisplayOptions(16);
        activity.getSupportActionBar().setCustomView((toolbarBinding.getRoot()));
        toolbarBinding.mSubtitle.setText(userSettingsViewModel.getUsername());
    }

    /**
     * Order matters: the adapter is set before the tab layout links to the pager so the tabs
     * exist, and custom tab views are applied after that. Setting the offscreen limit to the
     * adapter's page count keeps every page alive while swiping. The page listener is added last.
     */
    public void setupViewPagerLayout(MainFragmentPagerAdapter mainFragmentPagerAdapter) {
        boolean isNetworkAccount = networkSettingsViewModel.isNetworkAccount();
        int color = isNetworkAccount ? R.color.secondary_color : R.color.primary_color;

        binding.mSlidingTabLayout.setBackgroundColor(context.getResources().getColor(color));
        binding.mViewPager.setAdapter(mainFragmentPagerAdapter);
        binding.mViewPager.setPagingEnabled(true);
        binding.mViewPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        binding.mSlidingTabLayout.setupWithViewPager(binding.mViewPager);
        setupTabs();
        addOnPageChangeListener();
    }

    public void showButton() {
        binding.mButton.setVisibility(View.VISIBLE);
    }

    public void showInfoLayout() {
        binding.mInfoLayout.show();
    }

    /**
     * true shows the record button and false hides it.
     */
    public void updateAudioStreamVisibility(boolean p_visibility) {
        if (p_visibility) {
            binding.mRecordButton.setVisibility(View.VISIBLE);
        } else {
            binding.mRecordButton.setVisibility(View.GONE);
        }
    }

    /**
     * The logout option is hidden only when the user is both an ambassador and on a portal; any
     * other combination shows it.
     */
    public void updateBlockLogOut(boolean isAmbassador, boolean isPortal) {
        if (isAmbassador && isPortal) {
            binding.mLogoutOption.setVisibility(View.GONE);
        } else {
            binding.mLogoutOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same rule as updateBlockLogOut, but for the exit option.
     */
    public void updateBlockTurnOff(boolean isAmbassador, boolean isPortal) {
        if (isAmbassador && isPortal) {
            binding.mExitOption.setVisibility(View.GONE);
        } else {
            binding.mExitOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the connected or busy icons from the user's connected flag, and always hides the
     * disconnected icon.
     */
    public void updateBusyState() {
        if (userSettingsViewModel.isUserConnected()) {
            toolbarBinding.mConnectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.popup_menu_user_background));
            binding.mPopUpDisconnectedIcon.setVisibility(View.GONE);
            binding.mPopUpConnectedIcon.setVisibility(View.VISIBLE);
            binding.mPopUpBusyIcon.setVisibility(View.GONE);
        } else {
            toolbarBinding.mConnectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.popup_menu_user_background_busy));
            binding.mPopUpDisconnectedIcon.setVisibility(View.GONE);
            binding.mPopUpConnectedIcon.setVisibility(View.GONE);
            binding.mPopUpBusyIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Safe to call off the UI thread: the state is captured and handled on the main looper.
     */
    public void updateConnectionState(int connectionState) {
        mainHandler.post(() -> onConnectionStateChanged(connectionState));
    }

    public void updateDisconnectedState() {
            toolbarBinding.mConnectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.popup_menu_user_background_disconnected));
            binding.mPopUpDisconnectedIcon.setVisibility(View.VISIBLE);
            binding.mPopUpConnectedIcon.setVisibility(View.GONE);
            binding.mPopUpBusyIcon.setVisibility(View.GONE);
    }

    /**
     * Switches the title, logo, info bar, button and action-bar background between network
     * branding (secondary color, network name) and app branding (primary color, app name). When
     * isStart is true the status-bar color is skipped. The logo file is loaded only for network
     * accounts, after its visibility has been set.
     */
    public void updateLayoutAccount(AppCompatActivity activity, boolean isStart) {
        boolean isNetworkAccount = networkSettingsViewModel.isNetworkAccount();
        toolbarBinding.mTitle.setText(isNetworkAccount ? networkSettingsViewModel.getNetworkName() : context.getString(R.string.app_name));
        toolbarBinding.mLogo.setVisibility(isNetworkAccount ? View.VISIBLE : View.GONE);
        binding.infobarLayout.setVisibility(isNetworkAccount ? View.VISIBLE : View.GONE);
        int colorFilledButton = isNetworkAccount ? R.drawable.background_secondary_button_filled : R.drawable.background_primary_button_filled;
        int backGroundColor = isNetworkAccount ? R.color.secondary_color : R.color.primary_color;
        binding.mButton.setBackground(ContextCompat.getDrawable(context, colorFilledButton));

        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setBackgroundDrawable(ContextCompat.getDrawable(context, backGroundColor));
        }

        if (!isStart) {
            applyStatusBarColor(activity, backGroundColor);
        }

        if (isNetworkAccount) {
            loadNetworkLogo();
        }
    }

    public void updateLocationModuleVisibility(boolean isVisible) {
        if (isVisible) {
            binding.mLocationOption.setVisibility(View.VISIBLE);
        } else {
            binding.mLocationOption.setVisibility(View.GONE);
        }
    }

    public void updateNetworkName(String networkName) {
        toolbarBinding.mTitle.setText(networkName);
    }

    /**
     * Requires setupTabs to have run, because recentsTabBinding is null before that. A count of 0
     * or less hides the badge; otherwise the number is shown in the account's color.
     */
    public void updateRecentsTabCount() {
        if (deviceSettingsViewModel.getMissedCallsQuantity() > 0) {
            recentsTabBinding.count.setText(String.valueOf(deviceSettingsViewModel.getMissedCallsQuantity()));
            if (networkSettingsViewModel.isNetworkAccount()) {
                recentsTabBinding.count.setTextColor(context.getResources().getColor(R.color.secondary_color));
            } else {
                recentsTabBinding.count.setTextColor(context.getResources().getColor(R.color.primary_color));
            }
            recentsTabBinding.countLayout.setVisibility(View.VISIBLE);
        } else {
            recentsTabBinding.countLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Captures the call details and runs showCallInfo on the main looper, so callers on other
     * threads can update the banner.
     */
    public void updateSpeaker(String id, int type, String receiverName, String senderName, long receiverId) {
        mainHandler.post(() -> showCallInfo(id, type, receiverName, senderName, receiverId));
    }

    /**
     * Updates both the pop-up name and the toolbar subtitle, skipping any binding that is null.
     */
    public void updateUsername(String username) {
        if (binding != null) {
            binding.mPopUpUsername.setText(username);
        }
        if (toolbarBinding != null) {
            toolbarBinding.mSubtitle.setText(username);
        }
    }

    /**
     * Fires the pager's click listener as if the user had tapped it.
     */
    public void viewPagerClick() {
        binding.mViewPager.performClick();
    }
}
