/*
 * Binds the create-channel screen, rooted at a RelativeLayout, to typed fields so code can reach
 * its name input, two RecyclerView lists, search view, two FabButton views, empty and no-result
 * views and toolbar without repeated lookups. inflate loads R.layout.activity_create_channel and
 * forwards the root to bind. bind looks up each required id in turn and returns a populated
 * binding only when all are present; otherwise it throws with the resource name of the first
 * absent id. The fields are final, set only by the constructor, and shared with whatever code
 * holds the binding.
 */
package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.animation.FabButton;
import com.talraria.melretor.widgets.MaterialSearchView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each bind call yields a new instance; two bindings over the same root hold the same view
 * objects.
 */
public final class ActivityCreateChannelBinding implements ViewBinding {
  /**
   * The object bind received, cast to RelativeLayout; getRoot returns this same reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addChannelNameLayout;

  /**
   * channel_name_edit_text and input_channel_name are resolved as separate ids, so the layout must
   * carry both the EditText and the TextInputLayout under those ids.
   */
  @NonNull
  public final EditText channelNameEditText;

  @NonNull
  public final RelativeLayout channelNameLayout;

  @NonNull
  public final FabButton continueFabButton;

  @NonNull
  public final FabButton createChannelFabButton;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView emptyContactsIcon;

  @NonNull
  public final TextView emptyContactsText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextInputLayout inputChannelName;

  @NonNull
  public final TextView noResultGroupsText;

  @NonNull
  public final RelativeLayout noResultView;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final RelativeLayout participantsListLayout;

  @NonNull
  public final RelativeLayout participantsTagLayout;

  @NonNull
  public final TextView participantsTagText;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * The view with id search_view must be a MaterialSearchView or a subclass, because the result of
   * the generic lookup is cast to that type when bind assigns it.
   */
  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final RelativeLayout selectUsersLayout;

  @NonNull
  public final RecyclerView selectedParticipantsList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must mirror the call in bind. Adjacent parameters of the same type, such as
   * the two FabButton or two RecyclerView arguments, would still compile if swapped and would
   * silently cross the fields.
   */
  public ActivityCreateChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addChannelNameLayout, @NonNull EditText channelNameEditText,
      @NonNull RelativeLayout channelNameLayout, @NonNull FabButton continueFabButton,
      @NonNull FabButton createChannelFabButton, @NonNull ImageView defaultIcon,
      @NonNull ImageView emptyContactsIcon, @NonNull TextView emptyContactsText,
      @NonNull RelativeLayout emptyView, @NonNull RelativeLayout iconLayout,
      @NonNull TextInputLayout inputChannelName, @NonNull TextView noResultGroupsText,
      @NonNull RelativeLayout noResultView, @NonNull RecyclerView participantsList,
      @NonNull RelativeLayout participantsListLayout,
      @NonNull RelativeLayout participantsTagLayout, @NonNull TextView participantsTagText,
      @NonNull CircleImageView profileImage, @NonNull MaterialSearchView searchView,
      @NonNull RelativeLayout selectUsersLayout, @NonNull RecyclerView selectedParticipantsList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addChannelNameLayout = addChannelNameLayout;
    this.channelNameEditText = channelNameEditText;
    this.channelNameLayout = channelNameLayout;
    this.continueFabButton = continueFabButton;
    this.createChannelFabButton = createChannelFabButton;
    this.defaultIcon = defaultIcon;
    this.emptyContactsIcon = emptyContactsIcon;
    this.emptyContactsText = emptyContactsText;
    this.emptyView = emptyView;
    this.iconLayout = iconLayout;
    this.inputChannelName = inputChannelName;
    this.noResultGroupsText = noResultGroupsText;
    this.noResultView = noResultView;
    this.participantsList = participantsList;
    this.participantsListLayout = participantsListLayout;
    this.participantsTagLayout = participantsTagLayout;
    this.participantsTagText = participantsTagText;
    this.profileImage = profileImage;
    this.searchView = searchView;
    this.selectUsersLayout = selectUsersLayout;
    this.selectedParticipantsList = selectedParticipantsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return the parent, and bind
    // must receive this layout's own root. The parent only supplies the type of layout params.
    View root = inflater.inflate(R.layout.activity_create_channel, parent, false);
    // addView on a null parent throws, so attachment needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from anywhere, but it must be a RelativeLayout carrying every id looked up
   * below.
   */
  @NonNull
  public static ActivityCreateChannelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step writes id before its lookup, so a break leaves the failing id in place for the
    // code after the block. The success path returns from inside, so that code never runs after a
    // full match.
    missingId: {
      id = R.id.add_channel_name_layout;
      RelativeLayout addChannelNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addChannelNameLayout == null) {
        break missingId;
      }

      id = R.id.channel_name_edit_text;
      EditText channelNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameEditText == null) {
        break missingId;
      }

      id = R.id.channel_name_layout;
      RelativeLayout channelNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelNameLayout == null) {
        break missingId;
      }

      id = R.id.continue_fab_button;
      FabButton continueFabButton = ViewBindings.findChildViewById(rootView, id);
      if (continueFabButton == null) {
        break missingId;
      }

      id = R.id.create_channel_fab_button;
      FabButton createChannelFabButton = ViewBindings.findChildViewById(rootView, id);
      if (createChannelFabButton == null) {
        break missingId;
      }

      id = R.id.default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.empty_contacts_icon;
      ImageView emptyContactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactsIcon == null) {
        break missingId;
      }

      id = R.id.empty_contacts_text;
      TextView emptyContactsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactsText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.input_channel_name;
      TextInputLayout inputChannelName = ViewBindings.findChildViewById(rootView, id);
      if (inputChannelName == null) {
        break missingId;
      }

      id = R.id.no_result_groups_text;
      TextView noResultGroupsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultGroupsText == null) {
        break missingId;
      }

      id = R.id.no_result_view;
      RelativeLayout noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.participants_list_layout;
      RelativeLayout participantsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsListLayout == null) {
        break missingId;
      }

      id = R.id.participants_tag_layout;
      RelativeLayout participantsTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsTagLayout == null) {
        break missingId;
      }

      id = R.id.participants_tag_text;
      TextView participantsTagText = ViewBindings.findChildViewById(rootView, id);
      if (participantsTagText == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.select_users_layout;
      RelativeLayout selectUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectUsersLayout == null) {
        break missingId;
      }

      id = R.id.selected_participants_list;
      RecyclerView selectedParticipantsList = ViewBindings.findChildViewById(rootView, id);
      if (selectedParticipantsList == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so a layout missing both it and an earlier id reports only
      // the earlier one; fixing errors one at a time can reveal further missing ids.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of another type passes every id check and
      // fails here with ClassCastException.
      return new ActivityCreateChannelBinding((RelativeLayout) rootView, addChannelNameLayout,
          channelNameEditText, channelNameLayout, continueFabButton, createChannelFabButton,
          defaultIcon, emptyContactsIcon, emptyContactsText, emptyView, iconLayout,
          inputChannelName, noResultGroupsText, noResultView, participantsList,
          participantsListLayout, participantsTagLayout, participantsTagText, profileImage,
          searchView, selectUsersLayout, selectedParticipantsList, toolbar);
    }
    // For example, a layout without search_view resolves the ids from add_channel_name_layout
    // through profile_image, then breaks with id at R.id.search_view. The exception message then
    // ends in id/search_view. getResourceName raises Resources.NotFoundException instead if the id
    // has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
