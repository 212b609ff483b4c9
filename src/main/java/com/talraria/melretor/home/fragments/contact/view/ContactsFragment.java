/*
 * Shows the contacts that belong to the user id held in Settings, switches between the full list
 * and a text search, and turns taps into call, echo or invite-sharing screens. The host activity
 * sends search text to onTextChanged, which asks ContactViewModel for a new LiveData and attaches
 * one of two observers to it. Those observers fill ContactsAdapter and toggle the empty and
 * no-result placeholder views. The view model is built in onCreateView and first observed in
 * onViewCreated, so it is usable only once the view exists.
 */
package com.talraria.melretor.home.fragments.contact.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.app.EchoActivity;
import com.talraria.melretor.app.OnSearchTextChangeListener;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.databinding.FragmentContactsBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.fragments.contact.listeners.OnContactClickListener;
import com.talraria.melretor.home.fragments.contact.viewmodel.ContactViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.List;

public class ContactsFragment extends MelretorServiceFragment implements OnContactClickListener, OnSearchTextChangeListener {

  public Context context;
  public FragmentContactsBinding binding;
  public final String className = this.getClass().getName();
  public FirebaseAnalytics analytics;
  public ContactsAdapter contactsAdapter;
  public ContactViewModel viewModel;

  /**
   * Two separate observer instances are kept as fields so onTextChanged can remove exactly these
   * from a LiveData before attaching the one that matches the current mode.
   */
  public final Observer<List<User>> allContactsObserver = co -> {showContacts(co);};
  public final Observer<List<User>> searchContactsObserver = co -> {showSearchResults(co);};

  /**
   * Replaces the adapter's rows, then hides both placeholders for a non-empty list or shows the
   * empty view when the user has no contacts at all.
   */
  private void showContacts(List<User> contacts) {
    contactsAdapter.setupContacts(contacts);
    // binding is cleared in onDestroyView, so a late delivery only updates the adapter.
    if (binding != null) {
      if (!contacts.isEmpty()) {
        binding.emptyView.setVisibility(View.GONE);
        binding.noResultView.setVisibility(View.GONE);
      } else {
        binding.emptyView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * In search mode a null or empty result shows the no-result view instead of the empty view, so
   * the user sees that the filter matched nothing.
   */
  private void showSearchResults(List<User> contacts) {
    contactsAdapter.setupContacts(contacts);
    if (binding != null) {
      if (contacts != null && !contacts.isEmpty()) {
        binding.emptyView.setVisibility(View.GONE);
        binding.noResultView.setVisibility(View.GONE);
      } else {
        binding.noResultView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Builds the invite link by appending the invite code to the app invite link and stores it
   * through the view model so later invites reuse it. When asked, it also opens a plain-text share
   * chooser with the link inside the localized message.
   */
  public void generateShortDynamicLink(boolean showSharePrompt) {
    String link = viewModel.getAppInviteLink() + viewModel.getInviteCode();
    viewModel.setShareLink(link);

    if (showSharePrompt) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Melretor");
      String shareMessage = getResources().getString(R.string.share_invite_dynamic_link, link);
      sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
      startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_title)));
    }
  }

  @Override
  public void onAttach(@NonNull Context attachedContext) {
    super.onAttach(attachedContext);
    // The context is kept for the adapter and layout manager built later in onCreateView. The cast
    // requires the host to be MelretorActivity, which then sends search text to onTextChanged
    // until onDestroy unregisters this fragment.
    context = attachedContext;
    ((MelretorActivity) context).registerOnSearchTextChangeListener(this);
    analytics = FirebaseAnalytics.getInstance(context);
    Global.initializeCrashReport(context);
  }

  /**
   * Opens a private call with the tapped user and passes the user's fields as extras. CLEAR_TOP
   * brings an existing CallActivity forward and closes the activities above it. Failures are only
   * printed.
   */
  @Override
  public void onContactClick(User user) {
    try {
      Intent startCallIntent = new Intent(getContext(), CallActivity.class);
      startCallIntent.putExtra("call_type", CallType.PRIVATE.toInteger());
      startCallIntent.putExtra("id", user.getId());
      startCallIntent.putExtra("name", user.getName());
      startCallIntent.putExtra("phone_number", user.getPhoneNumber());
      startCallIntent.putExtra("email", user.getEmail());
      startCallIntent.putExtra("unread_messages", user.getUnreadMessagesQuantity());
      startCallIntent.putExtra("profile_image", user.getProfileImage());
      startCallIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(startCallIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tells the host that this fragment adds items to the options menu.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentContactsBinding.inflate(inflater, container, false);
    binding.contactsList.setLayoutManager(new LinearLayoutManager(context));

    contactsAdapter = new ContactsAdapter(context);
    contactsAdapter.setOnContactClickListener(this);
    binding.contactsList.setAdapter(contactsAdapter);
    // A new view model is built for each view. Its constructor already loads the full contact list
    // LiveData that onViewCreated observes.
    viewModel = new ContactViewModel(MelretorRoomDatabase.getDatabase(getContext()), Settings.getInstance(getContext()));
    return binding.getRoot();

  }

  @Override
  public void onDestroy() {
    // Undoes the listener registration made in onAttach.
    super.onDestroy();
    ((MelretorActivity) context).unregisterOnSearchTextChangeListener();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the view reference so observer callbacks after this point leave the placeholder views
    // alone.
    binding = null;
  }

  @Override
  public void onEchoContactClick() {
    // Logs the echo click, then opens EchoActivity. SINGLE_TOP reuses it if it is already on top
    // instead of stacking a second copy.
    Global.trackEvent(AnalyticsEvents.ECHO_CLICKED, this.analytics);
    Intent echoIntent = new Intent(getContext(), EchoActivity.class);
    echoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(echoIntent);
  }

  @Override
  public void onTextChanged(String currentText) {
    // Order matters: observers are removed from the current LiveData before postValue replaces it.
    // After the swap, getContacts returns the new instance, and the old one would keep feeding the
    // adapter.
    if (viewModel.getContacts() != null) {
      viewModel.getContacts().removeObserver(allContactsObserver);
      viewModel.getContacts().removeObserver(searchContactsObserver);
    }

    try {
      viewModel.postValue(currentText);
      if (viewModel.getContacts() != null) {
        // Any non-empty text, e.g. "a", attaches the search observer. Clearing the text back to ""
        // attaches the all-contacts observer again, so the empty-view logic applies once more.
        if (currentText.length() > 0) {
          viewModel.getContacts().observe(getViewLifecycleOwner(), searchContactsObserver);
        } else {
          viewModel.getContacts().observe(getViewLifecycleOwner(), allContactsObserver);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onUnregisteredContactClick(User user) {
    try {
      // Reuses a share link saved earlier by generateShortDynamicLink. If none is stored yet,
      // generateShortDynamicLink builds, saves and shares one in a single step.
      if (viewModel.getShareLink() != null) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Melretor");
        String shareMessage = getResources().getString(R.string.share_invite_dynamic_link, viewModel.getShareLink());
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_title)));
      } else {
        generateShortDynamicLink(true);
      }
      // The invite event is logged on both paths, after the chooser has been started.
      Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, analytics);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // First subscription, to the full list created in onCreateView; later switches happen in
    // onTextChanged.
    viewModel.getContacts().observe(getViewLifecycleOwner(), allContactsObserver);
  }
}
