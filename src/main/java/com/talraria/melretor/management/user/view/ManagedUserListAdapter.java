/*
 * Shows the network's users in a RecyclerView, with the signed-in user pinned first and the rest
 * ordered by role, and decides per row which actions the signed-in user may take. setupUsers
 * replaces the list, sorts it and refreshes. onBindViewHolder then reads the signed-in user's id
 * and role from Settings to pick each row's profile label, the "you" tag, the location button and
 * whether a tap opens user management or shows a permission error. Clicks go to the hosting
 * context, which has to implement OnUserClickListener.
 */
package com.talraria.melretor.management.user.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.UserManagementListItemViewBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManagedUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Callbacks to the host: one for a tap on a row's location button, one for a tap on a row the
   * signed-in user may manage.
   */
  public interface OnUserClickListener {
    void onLocationUserClick(User user);

    void onUserClick(User user);
  }

  public static class UserViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public RelativeLayout separator;
    public TextView profileText;
    public RelativeLayout locationLayout;
    public TextView youTag;
    public CircleImageView profileImage;
    public ImageView defaultIcon;

    public UserViewHolder(@NonNull UserManagementListItemViewBinding binding) {
      super(binding.getRoot());
      nameText = binding.name;
      separator = binding.separator;
      profileText = binding.profile;
      locationLayout = binding.locationLayout;
      youTag = binding.youTag;
      profileImage = binding.profileImage;
      defaultIcon = binding.defaultIcon;
    }
  }

  public static String TAG = ManagedUserListAdapter.class.getSimpleName();

  public Context context;
  public List<User> users;
  public final String ownerProfile;
  public final String adminProfile;
  public final String userProfile;
  public final String dispatcherProfile;
  public OnUserClickListener listener;
  public Settings settings;
  /**
   * Root folder for cached profile pictures under the app's external files directory. It stays
   * null when that directory is unavailable, and image loading in onBindViewHolder is then
   * skipped.
   */
  public String imagesPath;

  public ManagedUserListAdapter(Context context) {
    setHasStableIds(true);
    this.context = context;
    settings = Settings.getInstance(context);
    ownerProfile = context.getString(R.string.owner_profile);
    adminProfile = context.getString(R.string.admin_profile);
    userProfile = context.getString(R.string.user_profile);
    dispatcherProfile = context.getString(R.string.dispatcher_profile);
    users = new ArrayList<>();
    // The cast throws ClassCastException at construction if the context does not implement
    // OnUserClickListener.
    listener = (OnUserClickListener) context;

    if (context.getExternalFilesDir(null) != null) {
      this.imagesPath = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
    }
  }

  private void onLocationClicked(User user, View view) {
    listener.onLocationUserClick(user);
  }

  private void onUserClicked(User user, View view) {
    if (listener != null) listener.onUserClick(user);
  }

  @Override
  public int getItemCount() {
    return users.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Every position gets its own view type, so RecyclerView only reuses a holder at the position it
   * was made for. As a result, the separator hidden for row 0 never turns up hidden on another
   * row.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  private void showPermissionError(View view) {
    CustomToast.show(context, CustomToast.ToastType.ERROR, R.string.permission_error, 0);
  }

  /**
   * Sorts in place. The signed-in user goes ahead of everyone and the rest follow Role.compare.
   * For example, a signed-in USER comes first, even before the OWNER.
   */
  public final void sortUsers() {
    if (!users.isEmpty()) {
      Collections.sort(
          users,
          new Comparator<User>() {
            public int compare(User u1, User u2) {
              if (settings.getUserId().equals(u1.getId())) {
                return -1;
              } else if (settings.getUserId().equals(u2.getId())) {
                return 1;
              } else {
                return Role.compare(u1.getRole(), u2.getRole());
              }
            }
          });
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    User user = users.get(position);
    UserViewHolder userViewHolder = (UserViewHolder) holder;
    userViewHolder.nameText.setText(user.getName());
    // Only the first row drops its divider.
    if (position == 0) userViewHolder.separator.setVisibility(View.GONE);
    // For the signed-in user's own row, the label comes from the role string stored in Settings
    // rather than from the user entity, and the location button is hidden.
    if (settings.getUserId().equals(user.getId())) {
      switch (settings.getUserRole()) {
        case "OWNER":
          userViewHolder.profileText.setText(ownerProfile);
          break;
        case "ADMIN":
          userViewHolder.profileText.setText(adminProfile);
          break;
        case "DISPATCHER":
          userViewHolder.profileText.setText(dispatcherProfile);
          break;
        default:
          userViewHolder.profileText.setText(userProfile);
          break;
      }

      userViewHolder.youTag.setVisibility(View.VISIBLE);
      userViewHolder.locationLayout.setVisibility(View.GONE);
    } else {
      // A role outside these four leaves the label text as it was.
      if (user.getRole().equals(Role.OWNER)) {
        userViewHolder.profileText.setText(ownerProfile);
      } else if (user.getRole().equals(Role.ADMIN)) {
        userViewHolder.profileText.setText(adminProfile);
      } else if (user.getRole().equals(Role.USER)) {
        userViewHolder.profileText.setText(userProfile);
      } else if (user.getRole().equals(Role.DISPATCHER)) {
        userViewHolder.profileText.setText(dispatcherProfile);
      }
      userViewHolder.youTag.setVisibility(View.GONE);
      userViewHolder.locationLayout.setVisibility(View.VISIBLE);
      userViewHolder.locationLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onLocationClicked(user, v);
            }
          });
    }

    // A row is manageable only when the signed-in user is OWNER or ADMIN and the row is not an
    // owner, unless it is their own row. Example: an ADMIN tapping an OWNER row gets the
    // permission error, and that row's location button is hidden as well.
    if ((settings.getUserRole().equals(Role.OWNER.toString())
            || settings.getUserRole().equals(Role.ADMIN.toString()))
        && (!user.getRole().equals(Role.OWNER) || settings.getUserId().equals(user.getId()))) {
      userViewHolder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onUserClicked(user, v);
            }
          });
    } else {
      userViewHolder.locationLayout.setVisibility(View.GONE);
      userViewHolder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showPermissionError(v);
            }
          });
    }

    // Pictures are looked up at imagesPath + user id + "/profile/" + the image file name. When the
    // file is missing, the disabled circle background is shown with the default icon on top.
    if (imagesPath != null) {
      File profileImage = new File(imagesPath + user.getId() + "/profile/" + user.getProfileImage());
      if (profileImage.exists()) {
        userViewHolder.defaultIcon.setVisibility(View.GONE);
        userViewHolder.profileImage.setImageURI(Uri.fromFile(profileImage));
      } else {
        userViewHolder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.background_circle_disabled));
        userViewHolder.defaultIcon.setVisibility(View.VISIBLE);
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    UserManagementListItemViewBinding binding =
        UserManagementListItemViewBinding.inflate(layoutInflater, parent, false);
    return new UserViewHolder(binding);
  }

  /**
   * Copies into the adapter's own list, so later changes to the caller's list do not reach it,
   * then sorts before the full refresh.
   */
  public void setupUsers(List<User> users) {
    this.users.clear();
    this.users.addAll(users);
    sortUsers();
    notifyDataSetChanged();
  }
}
