/*
 * Wraps a network-settings layout, with a ConstraintLayout root, last TCP and UDP ping labels and
 * icons, and a hellocharts LineChartView for latency, in one object of typed public fields.
 * inflate builds the tree from R.layout.fragment_settings_network and passes it to bind, which
 * looks up the 13 child IDs in order and constructs the binding only once all are present. The
 * first missing ID ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Each instance keeps the references from one bind call and never searches the tree again.
 */
public final class FragmentSettingsNetworkBinding implements ViewBinding {
  /**
   * The layout root, obtained by casting the view handed to bind rather than by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstSeparator;

  @NonNull
  public final ConstraintLayout graphSubtitle;

  @NonNull
  public final TextView graphTitle;

  @NonNull
  public final TextView lastTcpPingMs;

  @NonNull
  public final TextView lastTcpPingTitle;

  @NonNull
  public final TextView lastUdpPingMs;

  @NonNull
  public final TextView lastUdpPingTitle;

  /**
   * A view from the hellocharts library, so its chart data is set through that library's API
   * rather than through framework widgets.
   */
  @NonNull
  public final LineChartView latencyGraph;

  @NonNull
  public final ConstraintLayout layoutLastPingTcp;

  @NonNull
  public final ConstraintLayout layoutLastPingUdp;

  @NonNull
  public final ImageView subtitleImgTcp;

  @NonNull
  public final ImageView subtitleImgUdp;

  /**
   * Only the TCP side has a text subtitle field; the UDP side has an icon but no matching
   * TextView.
   */
  @NonNull
  public final TextView textSubtitleTcp;

  public FragmentSettingsNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstSeparator, @NonNull ConstraintLayout graphSubtitle,
      @NonNull TextView graphTitle, @NonNull TextView lastTcpPingMs,
      @NonNull TextView lastTcpPingTitle, @NonNull TextView lastUdpPingMs,
      @NonNull TextView lastUdpPingTitle, @NonNull LineChartView latencyGraph,
      @NonNull ConstraintLayout layoutLastPingTcp, @NonNull ConstraintLayout layoutLastPingUdp,
      @NonNull ImageView subtitleImgTcp, @NonNull ImageView subtitleImgUdp,
      @NonNull TextView textSubtitleTcp) {
    this.rootView = rootView;
    this.firstSeparator = firstSeparator;
    this.graphSubtitle = graphSubtitle;
    this.graphTitle = graphTitle;
    this.lastTcpPingMs = lastTcpPingMs;
    this.lastTcpPingTitle = lastTcpPingTitle;
    this.lastUdpPingMs = lastUdpPingMs;
    this.lastUdpPingTitle = lastUdpPingTitle;
    this.latencyGraph = latencyGraph;
    this.layoutLastPingTcp = layoutLastPingTcp;
    this.layoutLastPingUdp = layoutLastPingUdp;
    this.subtitleImgTcp = subtitleImgTcp;
    this.subtitleImgUdp = subtitleImgUdp;
    this.textSubtitleTcp = textSubtitleTcp;
  }

  /**
   * Returns the root as ConstraintLayout instead of the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root, and attaching is done separately below, so root
    // is the inflated layout and not parent.
    View root = inflater.inflate(R.layout.fragment_settings_network, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all 13 child IDs; lookups search below
   * rootView, and the root itself is only cast.
   */
  @NonNull
  public static FragmentSettingsNetworkBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path after this block; success leaves only through the
    // return at its end.
    missingId: {
      // The order of these lookups decides which ID is named when more than one is missing.
      id = R.id.first_separator;
      ConstraintLayout firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.graph_subtitle;
      ConstraintLayout graphSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (graphSubtitle == null) {
        break missingId;
      }

      id = R.id.graph_title;
      TextView graphTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphTitle == null) {
        break missingId;
      }

      id = R.id.last_tcp_ping_ms;
      TextView lastTcpPingMs = ViewBindings.findChildViewById(rootView, id);
      if (lastTcpPingMs == null) {
        break missingId;
      }

      id = R.id.last_tcp_ping_title;
      TextView lastTcpPingTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastTcpPingTitle == null) {
        break missingId;
      }

      id = R.id.last_udp_ping_ms;
      TextView lastUdpPingMs = ViewBindings.findChildViewById(rootView, id);
      if (lastUdpPingMs == null) {
        break missingId;
      }

      id = R.id.last_udp_ping_title;
      TextView lastUdpPingTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastUdpPingTitle == null) {
        break missingId;
      }

      id = R.id.latency_graph;
      LineChartView latencyGraph = ViewBindings.findChildViewById(rootView, id);
      if (latencyGraph == null) {
        break missingId;
      }

      id = R.id.layout_last_ping_tcp;
      ConstraintLayout layoutLastPingTcp = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastPingTcp == null) {
        break missingId;
      }

      id = R.id.layout_last_ping_udp;
      ConstraintLayout layoutLastPingUdp = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastPingUdp == null) {
        break missingId;
      }

      id = R.id.subtitle_img_tcp;
      ImageView subtitleImgTcp = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImgTcp == null) {
        break missingId;
      }

      id = R.id.subtitle_img_udp;
      ImageView subtitleImgUdp = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImgUdp == null) {
        break missingId;
      }

      id = R.id.text_subtitle_tcp;
      TextView textSubtitleTcp = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleTcp == null) {
        break missingId;
      }

      // Runs only after all 13 lookups returned views; a root of another type fails this cast with
      // ClassCastException.
      return new FragmentSettingsNetworkBinding((ConstraintLayout) rootView, firstSeparator,
          graphSubtitle, graphTitle, lastTcpPingMs, lastTcpPingTitle, lastUdpPingMs,
          lastUdpPingTitle, latencyGraph, layoutLastPingTcp, layoutLastPingUdp, subtitleImgTcp,
          subtitleImgUdp, textSubtitleTcp);
    }
    // For example, if latency_graph is missing, id was last set to R.id.latency_graph, so the
    // exception message names that ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
