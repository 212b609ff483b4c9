/*
 * Binds the fragment_settings_developer layout, a RelativeLayout tree, to typed final fields for
 * its switch, layouts and text views. inflate turns the layout resource into a view tree and hands
 * the root to bind. bind resolves each required id in a fixed order, stops at the first one not
 * found and throws with its resource name. When all are present, bind constructs the binding from
 * the found views, and the instance holds only those references.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

/**
 * Every field is final and, when built through bind, non-null, so readers need no null checks
 * while the view tree lives.
 */
public final class FragmentSettingsDeveloperBinding implements ViewBinding {
  /**
   * Unlike the other settings bindings, this root is a RelativeLayout, which is also the return
   * type of getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * enableNotificationsTextLayout is required like every other view here. A layout without it
   * makes bind throw even though nothing else in this class refers to it.
   */
  @NonNull
  public final RelativeLayout enableNotificationsTextLayout;

  @NonNull
  public final RelativeLayout enableTcpOnlyLayout;

  @NonNull
  public final TextView enableTcpOnlySubtitle;

  /**
   * This is the platform android.widget.Switch, so the view under enable_tcp_only_switch must be
   * of that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final Switch enableTcpOnlySwitch;

  @NonNull
  public final TextView enableTcpOnlyTitle;

  @NonNull
  public final RelativeLayout hostnameSelectLayout;

  @NonNull
  public final TextView hostnameSelectSubtitle;

  @NonNull
  public final TextView hostnameSelectTitle;

  @NonNull
  public final RelativeLayout portSelectLayout;

  @NonNull
  public final TextView portSelectSubtitle;

  @NonNull
  public final TextView portSelectTitle;

  @NonNull
  public final RelativeLayout pttModeLayout;

  /**
   * selectedHostname and selectedPort are TextViews only. The binding holds no hostname or port
   * value of its own, just the views that display them.
   */
  @NonNull
  public final TextView selectedHostname;

  @NonNull
  public final TextView selectedPort;

  /**
   * Stores each view as passed, with no checks. The many same-typed parameters mean a swapped pair
   * of TextViews or RelativeLayouts compiles and misbinds silently.
   */
  public FragmentSettingsDeveloperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout enableNotificationsTextLayout,
      @NonNull RelativeLayout enableTcpOnlyLayout, @NonNull TextView enableTcpOnlySubtitle,
      @NonNull Switch enableTcpOnlySwitch, @NonNull TextView enableTcpOnlyTitle,
      @NonNull RelativeLayout hostnameSelectLayout, @NonNull TextView hostnameSelectSubtitle,
      @NonNull TextView hostnameSelectTitle, @NonNull RelativeLayout portSelectLayout,
      @NonNull TextView portSelectSubtitle, @NonNull TextView portSelectTitle,
      @NonNull RelativeLayout pttModeLayout, @NonNull TextView selectedHostname,
      @NonNull TextView selectedPort) {
    this.rootView = rootView;
    this.enableNotificationsTextLayout = enableNotificationsTextLayout;
    this.enableTcpOnlyLayout = enableTcpOnlyLayout;
    this.enableTcpOnlySubtitle = enableTcpOnlySubtitle;
    this.enableTcpOnlySwitch = enableTcpOnlySwitch;
    this.enableTcpOnlyTitle = enableTcpOnlyTitle;
    this.hostnameSelectLayout = hostnameSelectLayout;
    this.hostnameSelectSubtitle = hostnameSelectSubtitle;
    this.hostnameSelectTitle = hostnameSelectTitle;
    this.portSelectLayout = portSelectLayout;
    this.portSelectSubtitle = portSelectSubtitle;
    this.portSelectTitle = portSelectTitle;
    this.pttModeLayout = pttModeLayout;
    this.selectedHostname = selectedHostname;
    this.selectedPort = selectedPort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it. Adding is done by hand below.
    View root = inflater.inflate(R.layout.fragment_settings_developer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeveloperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so the first absent id in this sequence is the one
      // reported. For example, if both port_select_title and selected_port are absent, only
      // port_select_title is named.
      id = R.id.enable_notifications_text_layout;
      RelativeLayout enableNotificationsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableNotificationsTextLayout == null) {
        break missingId;
      }

      id = R.id.enable_tcp_only_layout;
      RelativeLayout enableTcpOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableTcpOnlyLayout == null) {
        break missingId;
      }

      id = R.id.enable_tcp_only_subtitle;
      TextView enableTcpOnlySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (enableTcpOnlySubtitle == null) {
        break missingId;
      }

      // findChildViewById casts to the requested type without checking, so a view of another class
      // here throws ClassCastException at this assignment.
      id = R.id.enable_tcp_only_switch;
      Switch enableTcpOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableTcpOnlySwitch == null) {
        break missingId;
      }

      id = R.id.enable_tcp_only_title;
      TextView enableTcpOnlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (enableTcpOnlyTitle == null) {
        break missingId;
      }

      id = R.id.hostname_select_layout;
      RelativeLayout hostnameSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostnameSelectLayout == null) {
        break missingId;
      }

      id = R.id.hostname_select_subtitle;
      TextView hostnameSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hostnameSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.hostname_select_title;
      TextView hostnameSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (hostnameSelectTitle == null) {
        break missingId;
      }

      id = R.id.port_select_layout;
      RelativeLayout portSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (portSelectLayout == null) {
        break missingId;
      }

      id = R.id.port_select_subtitle;
      TextView portSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (portSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.port_select_title;
      TextView portSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (portSelectTitle == null) {
        break missingId;
      }

      id = R.id.ptt_mode_layout;
      RelativeLayout pttModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pttModeLayout == null) {
        break missingId;
      }

      id = R.id.selected_hostname;
      TextView selectedHostname = ViewBindings.findChildViewById(rootView, id);
      if (selectedHostname == null) {
        break missingId;
      }

      // Passing this final check means all required children exist, and construction follows.
      id = R.id.selected_port;
      TextView selectedPort = ViewBindings.findChildViewById(rootView, id);
      if (selectedPort == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after every lookup succeeds, so a missing
      // child is reported before a wrong root type.
      return new FragmentSettingsDeveloperBinding((RelativeLayout) rootView,
          enableNotificationsTextLayout, enableTcpOnlyLayout, enableTcpOnlySubtitle,
          enableTcpOnlySwitch, enableTcpOnlyTitle, hostnameSelectLayout, hostnameSelectSubtitle,
          hostnameSelectTitle, portSelectLayout, portSelectSubtitle, portSelectTitle, pttModeLayout,
          selectedHostname, selectedPort);
    }
    // If hostname_select_title were absent, id would still hold R.id.hostname_select_title.
    // getResourceName then gives a name of the form package:id/hostname_select_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
