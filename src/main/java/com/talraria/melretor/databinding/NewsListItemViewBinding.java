/*
 * Binds the sixteen fields of R.layout.news_list_item_view, a RelativeLayout tree whose children
 * include a CircleImageView from the hdodenhof circleimageview library. inflate builds the tree
 * and may attach it, then bind looks up fifteen child IDs in alphabetical field order and throws
 * on the first one it cannot find. Only when every lookup succeeds is the constructor called.
 * Every field except rootView comes from a child lookup, so rowLayout is a separate view from the
 * root even though both are RelativeLayouts.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NewsListItemViewBinding implements ViewBinding {
  /**
   * The root of the bound tree. No other field refers to it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout header;

  /**
   * Despite the name, this is a RelativeLayout, not an image. It is looked up with that type, and
   * its ID must sit on a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Typed as CircleImageView, so the view with this ID must be of that class, or the lookup
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView newsIcon;

  @NonNull
  public final RelativeLayout newsLayout;

  /**
   * A child RelativeLayout found by ID, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final RelativeLayout selectedIconLayout;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final ImageView statusOnlineIcon;

  @NonNull
  public final ImageView statusUnviewedIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the sixteen references unchecked. bind is what ensures each one was found.
   */
  public NewsListItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIcon,
      @NonNull ImageView defaultIcon, @NonNull TextView description, @NonNull RelativeLayout header,
      @NonNull RelativeLayout icon, @NonNull RelativeLayout iconLayout,
      @NonNull CircleImageView newsIcon, @NonNull RelativeLayout newsLayout,
      @NonNull RelativeLayout rowLayout, @NonNull RelativeLayout selectedIconLayout,
      @NonNull RelativeLayout separator, @NonNull ImageView statusOnlineIcon,
      @NonNull ImageView statusUnviewedIcon, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.defaultIcon = defaultIcon;
    this.description = description;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.newsIcon = newsIcon;
    this.newsLayout = newsLayout;
    this.rowLayout = rowLayout;
    this.selectedIconLayout = selectedIconLayout;
    this.separator = separator;
    this.statusOnlineIcon = statusOnlineIcon;
    this.statusUnviewedIcon = statusUnviewedIcon;
    this.time = time;
    this.title = title;
  }

  /**
   * Returns the root typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that layout params can be built for it; attachToRoot false keeps
    // the layout root as the return value.
    View root = inflater.inflate(R.layout.news_list_item_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this labelled block. Success returns from inside it, so the
    // code after it handles only a missing view.
    missingId: {
      // Checked first because the order is alphabetical by field name. If check_icon and later
      // views are all absent, check_icon is the one reported.
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The ID icon is expected on a RelativeLayout here; the generic lookup takes its type from
      // this variable.
      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.news_icon;
      CircleImageView newsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsIcon == null) {
        break missingId;
      }

      id = R.id.news_layout;
      RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.row_layout;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.selected_icon_layout;
      RelativeLayout selectedIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      RelativeLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_online_icon;
      ImageView statusOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusOnlineIcon == null) {
        break missingId;
      }

      id = R.id.status_unviewed_icon;
      ImageView statusUnviewedIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusUnviewedIcon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Last lookup. When it succeeds, all fifteen children exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, so a root of another class fails
      // with ClassCastException after all children were found.
      return new NewsListItemViewBinding((RelativeLayout) rootView, checkIcon, defaultIcon,
          description, header, icon, iconLayout, newsIcon, newsLayout, rowLayout,
          selectedIconLayout, separator, statusOnlineIcon, statusUnviewedIcon, time, title);
    }
    // id names the lookup that failed. For example, a missing time view gives a resource name
    // ending in :id/time.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, and the error is raised as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
