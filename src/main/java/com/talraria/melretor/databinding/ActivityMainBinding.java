/*
 * Connects the activity_main layout to typed view references so callers avoid repeated
 * findViewById calls and casts. Either inflate method builds the view tree, then bind looks up
 * each required child by ID, in a fixed order. A binding is built only when every lookup succeeds.
 * The first ID that cannot be found stops the lookup and raises a NullPointerException naming that
 * resource. The resulting object only holds final references, and getRoot returns the inflated
 * top-level RelativeLayout, which callers such as an activity can pass to setContentView.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.call.BottomSheetCallLayout;
import com.talraria.melretor.home.BottomSheetReconnectLayout;
import com.talraria.melretor.widgets.CustomViewPager;
import com.talraria.melretor.widgets.MaterialSearchView;

/**
 * Holds one final reference per required view of the layout plus the root. Every field is assigned
 * exactly once, in the constructor, so a binding never changes after bind returns it.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy. bind casts the given View to RelativeLayout, so a layout
   * whose root is any other type fails with ClassCastException there.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final ImageView ambassadorIcon;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageView channelsIcon;

  @NonNull
  public final TextView channelsText;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView geolocationIcon;

  @NonNull
  public final TextView geolocationText;

  @NonNull
  public final RelativeLayout infobarLayout;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final RelativeLayout mAccountsOption;

  @NonNull
  public final RelativeLayout mAmbassadorOption;

  /**
   * mButton and mRecordButton share the FabButton type but come from different IDs, so each
   * reference is a separate view.
   */
  @NonNull
  public final FabButton mButton;

  /**
   * Custom view types such as BottomSheetCallLayout are checked at the assignment in bind; a view
   * with this ID but another class raises ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final BottomSheetCallLayout mCallLayout;

  @NonNull
  public final RelativeLayout mChannelsOption;

  @NonNull
  public final RelativeLayout mExitOption;

  @NonNull
  public final RelativeLayout mFeedbackOption;

  @NonNull
  public final BottomSheetReconnectLayout mInfoLayout;

  @NonNull
  public final RelativeLayout mInviteOption;

  @NonNull
  public final RelativeLayout mLocationOption;

  @NonNull
  public final RelativeLayout mLogoutOption;

  @NonNull
  public final ImageView mPopUpBusyIcon;

  @NonNull
  public final ImageView mPopUpConnectedIcon;

  /**
   * Declared as RelativeLayout, not ImageView, so callers get container methods on this view,
   * unlike the other mPopUp icon fields.
   */
  @NonNull
  public final RelativeLayout mPopUpConnectionIcon;

  @NonNull
  public final ImageView mPopUpDisconnectedIcon;

  @NonNull
  public final TextView mPopUpUsername;

  @NonNull
  public final RelativeLayout mPopupMenu;

  @NonNull
  public final RelativeLayout mPortalManagerOption;

  @NonNull
  public final RelativeLayout mPromotionalCode;

  @NonNull
  public final FabButton mRecordButton;

  @NonNull
  public final RelativeLayout mRoleTagLayout;

  @NonNull
  public final TextView mRoleText;

  @NonNull
  public final MaterialSearchView mSearchView;

  @NonNull
  public final RelativeLayout mServerInfobarLayout;

  @NonNull
  public final RelativeLayout mSettingsOption;

  @NonNull
  public final TabLayout mSlidingTabLayout;

  @NonNull
  public final AppBarLayout mTabsLayout;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * mTrialDaysLeftText and mTrialsDaysLeftBar are both TextViews bound to distinct IDs; their
   * names differ by a single letter, so check which one a caller updates.
   */
  @NonNull
  public final TextView mTrialDaysLeftText;

  @NonNull
  public final TextView mTrialsDaysLeftBar;

  @NonNull
  public final RelativeLayout mUserProfileOption;

  @NonNull
  public final RelativeLayout mUsersOption;

  @NonNull
  public final CustomViewPager mViewPager;

  @NonNull
  public final ImageView managerIcon;

  @NonNull
  public final TextView managerText;

  @NonNull
  public final RelativeLayout popupMenuBackground;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final RelativeLayout serverInfobarContent;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final RelativeLayout trialsDaysLeftLayout;

  @NonNull
  public final ImageView usersIcon;

  @NonNull
  public final TextView usersText;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accountIcon,
      @NonNull TextView accountText, @NonNull ImageView ambassadorIcon,
      @NonNull RelativeLayout bottomPanel, @NonNull ImageView channelsIcon,
      @NonNull TextView channelsText, @NonNull ImageView exitIcon, @NonNull ImageView feedbackIcon,
      @NonNull FrameLayout frameContainer, @NonNull ImageView geolocationIcon,
      @NonNull TextView geolocationText, @NonNull RelativeLayout infobarLayout,
      @NonNull ImageView inviteIcon, @NonNull ImageView logoutIcon,
      @NonNull RelativeLayout mAccountsOption, @NonNull RelativeLayout mAmbassadorOption,
      @NonNull FabButton mButton, @NonNull BottomSheetCallLayout mCallLayout,
      @NonNull RelativeLayout mChannelsOption, @NonNull RelativeLayout mExitOption,
      @NonNull RelativeLayout mFeedbackOption, @NonNull BottomSheetReconnectLayout mInfoLayout,
      @NonNull RelativeLayout mInviteOption, @NonNull RelativeLayout mLocationOption,
      @NonNull RelativeLayout mLogoutOption, @NonNull ImageView mPopUpBusyIcon,
      @NonNull ImageView mPopUpConnectedIcon, @NonNull RelativeLayout mPopUpConnectionIcon,
      @NonNull ImageView mPopUpDisconnectedIcon, @NonNull TextView mPopUpUsername,
      @NonNull RelativeLayout mPopupMenu, @NonNull RelativeLayout mPortalManagerOption,
      @NonNull RelativeLayout mPromotionalCode, @NonNull FabButton mRecordButton,
      @NonNull RelativeLayout mRoleTagLayout, @NonNull TextView mRoleText,
      @NonNull MaterialSearchView mSearchView, @NonNull RelativeLayout mServerInfobarLayout,
      @NonNull RelativeLayout mSettingsOption, @NonNull TabLayout mSlidingTabLayout,
      @NonNull AppBarLayout mTabsLayout, @NonNull Toolbar mToolbar,
      @NonNull TextView mTrialDaysLeftText, @NonNull TextView mTrialsDaysLeftBar,
      @NonNull RelativeLayout mUserProfileOption, @NonNull RelativeLayout mUsersOption,
      @NonNull CustomViewPager mViewPager, @NonNull ImageView managerIcon,
      @NonNull TextView managerText, @NonNull RelativeLayout popupMenuBackground,
      @NonNull ImageView promotionIcon, @NonNull RelativeLayout serverInfobarContent,
      @NonNull ImageView settingsIcon, @NonNull RelativeLayout trialsDaysLeftLayout,
      @NonNull ImageView usersIcon, @NonNull TextView usersText) {
    // Parameters are matched by position, and many share a type (for example, over a dozen
    // ImageView and RelativeLayout arguments). Swapping two of the same type still compiles but
    // binds the wrong view, so the order here, in the parameter list and at the call in bind must
    // stay aligned.
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountText = accountText;
    this.ambassadorIcon = ambassadorIcon;
    this.bottomPanel = bottomPanel;
    this.channelsIcon = channelsIcon;
    this.channelsText = channelsText;
    this.exitIcon = exitIcon;
    this.feedbackIcon = feedbackIcon;
    this.frameContainer = frameContainer;
    this.geolocationIcon = geolocationIcon;
    this.geolocationText = geolocationText;
    this.infobarLayout = infobarLayout;
    this.inviteIcon = inviteIcon;
    this.logoutIcon = logoutIcon;
    this.mAccountsOption = mAccountsOption;
    this.mAmbassadorOption = mAmbassadorOption;
    this.mButton = mButton;
    this.mCallLayout = mCallLayout;
    this.mChannelsOption = mChannelsOption;
    this.mExitOption = mExitOption;
    this.mFeedbackOption = mFeedbackOption;
    this.mInfoLayout = mInfoLayout;
    this.mInviteOption = mInviteOption;
    this.mLocationOption = mLocationOption;
    this.mLogoutOption = mLogoutOption;
    this.mPopUpBusyIcon = mPopUpBusyIcon;
    this.mPopUpConnectedIcon = mPopUpConnectedIcon;
    this.mPopUpConnectionIcon = mPopUpConnectionIcon;
    this.mPopUpDisconnectedIcon = mPopUpDisconnectedIcon;
    this.mPopUpUsername = mPopUpUsername;
    this.mPopupMenu = mPopupMenu;
    this.mPortalManagerOption = mPortalManagerOption;
    this.mPromotionalCode = mPromotionalCode;
    this.mRecordButton = mRecordButton;
    this.mRoleTagLayout = mRoleTagLayout;
    this.mRoleText = mRoleText;
    this.mSearchView = mSearchView;
    this.mServerInfobarLayout = mServerInfobarLayout;
    this.mSettingsOption = mSettingsOption;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mTabsLayout = mTabsLayout;
    this.mToolbar = mToolbar;
    this.mTrialDaysLeftText = mTrialDaysLeftText;
    this.mTrialsDaysLeftBar = mTrialsDaysLeftBar;
    this.mUserProfileOption = mUserProfileOption;
    this.mUsersOption = mUsersOption;
    this.mViewPager = mViewPager;
    this.managerIcon = managerIcon;
    this.managerText = managerText;
    this.popupMenuBackground = popupMenuBackground;
    this.promotionIcon = promotionIcon;
    this.serverInfobarContent = serverInfobarContent;
    this.settingsIcon = settingsIcon;
    this.trialsDaysLeftLayout = trialsDaysLeftLayout;
    this.usersIcon = usersIcon;
    this.usersText = usersText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * layout root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then ignores the root element's
   * layout_* attributes, and the caller is responsible for placing the returned root, for example
   * through setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates into an optional parent. attachToParent chooses whether the root is added to that
   * parent before binding.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view. The parent,
    // when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding is done by hand after inflation. A parent is therefore required whenever
    // attachToParent is true; a null parent with true fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the views are looked up in the same hierarchy whether
    // or not it is attached.
    return bind(root);
  }

  /**
   * Resolves all required child views of an already inflated activity_main hierarchy. It either
   * returns a fully populated binding or throws, and never returns a binding with a null field.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // A labeled block gives every failed lookup a single exit. A break skips the constructor call
    // and falls through to the exception after the block.
    missingId: {
      id = R.id.account_icon;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The cast to ImageView happens
      // at this assignment.
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_text;
      // Lookups stop at the first failure. For example, if account_icon exists but account_text
      // does not, id is R.id.account_text when the break runs, and the message names account_text
      // even if later views are also missing.
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.ambassador_icon;
      ImageView ambassadorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorIcon == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.channels_icon;
      ImageView channelsIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelsIcon == null) {
        break missingId;
      }

      id = R.id.channels_text;
      TextView channelsText = ViewBindings.findChildViewById(rootView, id);
      if (channelsText == null) {
        break missingId;
      }

      id = R.id.exit_icon;
      ImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.geolocation_icon;
      ImageView geolocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (geolocationIcon == null) {
        break missingId;
      }

      id = R.id.geolocation_text;
      TextView geolocationText = ViewBindings.findChildViewById(rootView, id);
      if (geolocationText == null) {
        break missingId;
      }

      id = R.id.infobar_layout;
      RelativeLayout infobarLayout = ViewBindings.findChildViewById(rootView, id);
      if (infobarLayout == null) {
        break missingId;
      }

      id = R.id.invite_icon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      // From here the IDs use the mPrefixed style, and each field name matches its ID as written.
      id = R.id.mAccountsOption;
      RelativeLayout mAccountsOption = ViewBindings.findChildViewById(rootView, id);
      if (mAccountsOption == null) {
        break missingId;
      }

      id = R.id.mAmbassadorOption;
      RelativeLayout mAmbassadorOption = ViewBindings.findChildViewById(rootView, id);
      if (mAmbassadorOption == null) {
        break missingId;
      }

      // A view with this ID that is not a FabButton fails with ClassCastException at this
      // assignment, not through the missing-ID path.
      id = R.id.mButton;
      FabButton mButton = ViewBindings.findChildViewById(rootView, id);
      if (mButton == null) {
        break missingId;
      }

      id = R.id.mCallLayout;
      BottomSheetCallLayout mCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCallLayout == null) {
        break missingId;
      }

      id = R.id.mChannelsOption;
      RelativeLayout mChannelsOption = ViewBindings.findChildViewById(rootView, id);
      if (mChannelsOption == null) {
        break missingId;
      }

      id = R.id.mExitOption;
      RelativeLayout mExitOption = ViewBindings.findChildViewById(rootView, id);
      if (mExitOption == null) {
        break missingId;
      }

      id = R.id.mFeedbackOption;
      RelativeLayout mFeedbackOption = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackOption == null) {
        break missingId;
      }

      // mInfoLayout must be a BottomSheetReconnectLayout, which this type check enforces the same
      // way as for the call sheet above.
      id = R.id.mInfoLayout;
      BottomSheetReconnectLayout mInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mInfoLayout == null) {
        break missingId;
      }

      id = R.id.mInviteOption;
      RelativeLayout mInviteOption = ViewBindings.findChildViewById(rootView, id);
      if (mInviteOption == null) {
        break missingId;
      }

      id = R.id.mLocationOption;
      RelativeLayout mLocationOption = ViewBindings.findChildViewById(rootView, id);
      if (mLocationOption == null) {
        break missingId;
      }

      id = R.id.mLogoutOption;
      RelativeLayout mLogoutOption = ViewBindings.findChildViewById(rootView, id);
      if (mLogoutOption == null) {
        break missingId;
      }

      id = R.id.mPopUpBusyIcon;
      ImageView mPopUpBusyIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPopUpBusyIcon == null) {
        break missingId;
      }

      id = R.id.mPopUpConnectedIcon;
      ImageView mPopUpConnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPopUpConnectedIcon == null) {
        break missingId;
      }

      // Looked up as RelativeLayout, matching its field type rather than the ImageView type of the
      // neighboring mPopUp lookups.
      id = R.id.mPopUpConnectionIcon;
      RelativeLayout mPopUpConnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPopUpConnectionIcon == null) {
        break missingId;
      }

      id = R.id.mPopUpDisconnectedIcon;
      ImageView mPopUpDisconnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPopUpDisconnectedIcon == null) {
        break missingId;
      }

      id = R.id.mPopUpUsername;
      TextView mPopUpUsername = ViewBindings.findChildViewById(rootView, id);
      if (mPopUpUsername == null) {
        break missingId;
      }

      id = R.id.mPopupMenu;
      RelativeLayout mPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (mPopupMenu == null) {
        break missingId;
      }

      id = R.id.mPortalManagerOption;
      RelativeLayout mPortalManagerOption = ViewBindings.findChildViewById(rootView, id);
      if (mPortalManagerOption == null) {
        break missingId;
      }

      id = R.id.mPromotionalCode;
      RelativeLayout mPromotionalCode = ViewBindings.findChildViewById(rootView, id);
      if (mPromotionalCode == null) {
        break missingId;
      }

      id = R.id.mRecordButton;
      FabButton mRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (mRecordButton == null) {
        break missingId;
      }

      id = R.id.mRoleTagLayout;
      RelativeLayout mRoleTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRoleTagLayout == null) {
        break missingId;
      }

      id = R.id.mRoleText;
      TextView mRoleText = ViewBindings.findChildViewById(rootView, id);
      if (mRoleText == null) {
        break missingId;
      }

      // The search view must be a MaterialSearchView from the widgets package; a plain SearchView
      // here would fail the cast.
      id = R.id.mSearchView;
      MaterialSearchView mSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchView == null) {
        break missingId;
      }

      id = R.id.mServerInfobarLayout;
      RelativeLayout mServerInfobarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mServerInfobarLayout == null) {
        break missingId;
      }

      id = R.id.mSettingsOption;
      RelativeLayout mSettingsOption = ViewBindings.findChildViewById(rootView, id);
      if (mSettingsOption == null) {
        break missingId;
      }

      // TabLayout and AppBarLayout come from the Material components library, so the layout must
      // use those classes for these IDs.
      id = R.id.mSlidingTabLayout;
      TabLayout mSlidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSlidingTabLayout == null) {
        break missingId;
      }

      id = R.id.mTabsLayout;
      AppBarLayout mTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabsLayout == null) {
        break missingId;
      }

      // Expects the androidx.appcompat Toolbar. A platform android.widget.Toolbar with this ID
      // would not pass this cast.
      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.mTrialDaysLeftText;
      TextView mTrialDaysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (mTrialDaysLeftText == null) {
        break missingId;
      }

      id = R.id.mTrialsDaysLeftBar;
      TextView mTrialsDaysLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (mTrialsDaysLeftBar == null) {
        break missingId;
      }

      id = R.id.mUserProfileOption;
      RelativeLayout mUserProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (mUserProfileOption == null) {
        break missingId;
      }

      id = R.id.mUsersOption;
      RelativeLayout mUsersOption = ViewBindings.findChildViewById(rootView, id);
      if (mUsersOption == null) {
        break missingId;
      }

      // The pager is the CustomViewPager from the widgets package, and any other pager class fails
      // the cast here.
      id = R.id.mViewPager;
      CustomViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.manager_icon;
      ImageView managerIcon = ViewBindings.findChildViewById(rootView, id);
      if (managerIcon == null) {
        break missingId;
      }

      id = R.id.manager_text;
      TextView managerText = ViewBindings.findChildViewById(rootView, id);
      if (managerText == null) {
        break missingId;
      }

      // popupMenuBackground is a separate view from mPopupMenu; both IDs must be present for
      // binding to succeed.
      id = R.id.popup_menu_background;
      RelativeLayout popupMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuBackground == null) {
        break missingId;
      }

      id = R.id.promotion_icon;
      ImageView promotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionIcon == null) {
        break missingId;
      }

      id = R.id.server_infobar_content;
      RelativeLayout serverInfobarContent = ViewBindings.findChildViewById(rootView, id);
      if (serverInfobarContent == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.trials_days_left_layout;
      RelativeLayout trialsDaysLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialsDaysLeftLayout == null) {
        break missingId;
      }

      id = R.id.users_icon;
      ImageView usersIcon = ViewBindings.findChildViewById(rootView, id);
      if (usersIcon == null) {
        break missingId;
      }

      // The last required lookup. Once it succeeds, every local passed to the constructor below is
      // non-null.
      id = R.id.users_text;
      TextView usersText = ViewBindings.findChildViewById(rootView, id);
      if (usersText == null) {
        break missingId;
      }

      // Reached only when no break ran. The cast of rootView to RelativeLayout happens here, after
      // all child lookups, so a wrong root type is reported only when every child exists.
      return new ActivityMainBinding((RelativeLayout) rootView, accountIcon, accountText,
          ambassadorIcon, bottomPanel, channelsIcon, channelsText, exitIcon, feedbackIcon,
          frameContainer, geolocationIcon, geolocationText, infobarLayout, inviteIcon, logoutIcon,
          mAccountsOption, mAmbassadorOption, mButton, mCallLayout, mChannelsOption, mExitOption,
          mFeedbackOption, mInfoLayout, mInviteOption, mLocationOption, mLogoutOption, mPopUpBusyIcon,
          mPopUpConnectedIcon, mPopUpConnectionIcon, mPopUpDisconnectedIcon, mPopUpUsername,
          mPopupMenu, mPortalManagerOption, mPromotionalCode, mRecordButton, mRoleTagLayout,
          mRoleText, mSearchView, mServerInfobarLayout, mSettingsOption, mSlidingTabLayout,
          mTabsLayout, mToolbar, mTrialDaysLeftText, mTrialsDaysLeftBar, mUserProfileOption,
          mUsersOption, mViewPager, managerIcon, managerText, popupMenuBackground, promotionIcon,
          serverInfobarContent, settingsIcon, trialsDaysLeftLayout, usersIcon, usersText);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.talraria.melretor:id/users_text, so the message is readable. The id always comes from
    // R.id, so the name can be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout that lacks a
    // required view fails as soon as it is bound rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
