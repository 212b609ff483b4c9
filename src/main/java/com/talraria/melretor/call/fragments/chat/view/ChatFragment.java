/*
 * Runs the chat screen for one private conversation or channel. It wires a ChatViewModel, a
 * MessageListAdapter and the background service binder together. onAttach keeps the context and
 * audio manager. onCreateView builds the binding, view model, adapter and input listeners.
 * onViewCreated observes users and messages, and onServiceBound stores the binder and reloads the
 * message window. Several pieces of state are shared across callbacks: loadedMessageCount is the
 * window size used by scrolling, search and reloads; the media player fields hold the single
 * playing audio message; and the progress bar maps link download requests to later progress
 * callbacks.
 */
package com.talraria.melretor.call.fragments.chat.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.IMelretorService;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.MelretorProtocol;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.chat.listeners.OnMessageClickListener;
import com.talraria.melretor.call.fragments.chat.listeners.SelectedMessagesListener;
import com.talraria.melretor.call.fragments.chat.view.adapters.MessageListAdapter;
import com.talraria.melretor.call.fragments.chat.viewmodel.ChatViewModel;
import com.talraria.melretor.call.fragments.media.ImageMessage;
import com.talraria.melretor.databinding.FragmentChatBinding;
import com.talraria.melretor.media.ImageMessagesWrapper;
import com.talraria.melretor.media.MediaActivity;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.sendfilemessage.SendFileMessageActivity;
import com.talraria.melretor.sendimagemessage.old.OldSendImageMessageActivity;
import com.talraria.melretor.sendimagemessage.refactored.SendImageMessageActivity;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.resource.download.DownloadResourceTask;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.CustomToast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Acts as listener for message clicks, selection actions, resource downloads and the photo dialog,
 * so the adapter, download task and dialog all report back here.
 */
public class ChatFragment extends MelretorServiceFragment implements OnMessageClickListener, SelectedMessagesListener,
        DownloadResourceTask.DownloadResourceTaskListener, ChatEditPhotoBottomSheetDialogFragment.PhotoDialogListener {

    public final String TAG = this.getClass().getSimpleName();

    /**
     * Created in onCreateView and set to null in onDestroyView, so any code that touches it must
     * run between those two calls.
     */
    public FragmentChatBinding binding;
    /**
     * Built directly from the fragment arguments in onCreateView, so it exists before
     * onViewCreated and before any service or scroll callback reads it.
     */
    public ChatViewModel viewModel;
    public MessageListAdapter adapter;
    /**
     * Stays null until onServiceBound succeeds, which is why sending, typing updates and downloads
     * check it first.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    /**
     * Gates the input field, the attach menu, sending and the camera button; it starts true in the
     * initializer and only changes through setIsPublisher.
     */
    public boolean isPublisher;
    public Context context;
    public LinearLayoutManager layoutManager;

    /**
     * loadingMore blocks re-entry into the load-more step, typingSent records that TypingStart
     * went out without a matching TypingEnd, and lastMessageButtonVisible records which scale
     * animation ran last.
     */
    public boolean loadingMore, typingSent, lastMessageButtonVisible;
    /**
     * loadedMessageCount is the number of messages requested from the view model: it starts at
     * 100, grows by 50 per load at the top of the list, and search replaces it. scrollDy holds the
     * last vertical scroll delta and is read when scrolling goes idle.
     */
    public int loadedMessageCount, scrollDy;
    public AudioManager audioManager;
    public Handler handler;
    /**
     * Posted three seconds after each non-blank text change; if no newer change cancels it first,
     * it sends the typing-end status.
     */
    public Runnable typingStatusRunnable;
    /**
     * Id of the message being replied to; the next successful send passes it to the view model and
     * then clears it.
     */
    public String replyMessageId;
    /**
     * Localized month names, indexed by the zero-based Calendar.MONTH value that formatDateTitle
     * receives.
     */
    public String[] months;
    /**
     * Names shown in the channel typing indicator, in arrival order; callers check contains before
     * adding, so a name appears at most once.
     */
    public ArrayList<String> typingUserNames;

    /**
     * Static, so it is shared by every instance. It is empty when nothing is playing and is
     * compared with a tapped path to decide between stopping and switching tracks.
     */
    public static String currentPlayingUri = "";
    /**
     * The only player this fragment drives; it is set to null whenever it is released, and the
     * polling loop, seek and error callbacks all test it against null.
     */
    public MediaPlayer mediaPlayer;
    public SeekBar audioSeekBar;
    public int audioDuration;
    public ImageView playButtonView;
    /**
     * Keyed by the file name the download task reports: the message id plus ".opus" for audio, and
     * the resource file for images and files. layouts uses the same keys, but only for images and
     * files.
     */
    public Map<String, ProgressBar> progressBars = new HashMap<>();
    public Map<String, RelativeLayout> layouts = new HashMap<>();

    {
        // The initializer runs before any lifecycle call. scrollDy starts at a positive value, so
        // an idle event with no prior upward scroll takes the not-scrolling-up branch.
        loadedMessageCount = 100;
        isPublisher = true;
        scrollDy = loadedMessageCount;
        typingUserNames = new ArrayList<>();
    }

    /**
     * Registered in onResume and unregistered in onDestroy through LocalBroadcastManager; when an
     * audio file finishes downloading it redraws the whole list so the row can switch to its
     * playable state.
     */
    public final BroadcastReceiver audioDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && intent.getAction() != null && intent.getAction().equals("onAudioFileDownloaded")) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Receives service events for messages, typing, disconnects, calls and image blocking, and
     * updates the typing indicator, the audio player and the camera button.
     */
    public final IMelretorObserver serviceObserver = new MelretorObserver() {

        @Override
        public void onMessageReceived(String protocolVersion,
                                      String type,
                                      String callType,
                                      String senderId,
                                      String destinationId,
                                      String networkId,
                                      String messageId,
                                      String role,
                                      String token) throws RemoteException {
            super.onMessageReceived(protocolVersion, type, callType, senderId, destinationId, networkId, messageId, role, token);

            // In a channel, an incoming message ends its sender's typing, so that name is removed
            // and the indicator is rebuilt. For example, with the list ["A", "B"], a message from
            // A leaves the text "B", and an empty list hides the layout.
            if (viewModel.getCallType() == CallType.CHANNEL.toInteger()) {
                if (viewModel.getParticipants() != null) {
                    User user = viewModel.getParticipants().get(senderId);
                    if (user != null) {
                        typingUserNames.remove(user.getName());
                        StringBuilder usernames = new StringBuilder();
                        if (typingUserNames.size() == 0) {
                            binding.typingLayout.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < typingUserNames.size(); i++) {
                                if (i == 0) {
                                    usernames = new StringBuilder(typingUserNames.get(i));
                                } else {
                                    usernames.append(", ").append(typingUserNames.get(i));
                                }
                            }
                            binding.usernameTypingText.setText(usernames.toString());
                        }
                    }
                }
            } else {
                // In a private chat, any incoming message hides the typing indicator.
                binding.typingLayout.setVisibility(View.GONE);
            }

            // A private message belongs to the conversation named by its sender, while a channel
            // message belongs to its destination channel; only images for the open conversation
            // are fetched here.
            String targetId = callType.equals(CallType.PRIVATE.toString()) ? senderId : destinationId;

            if (type.equals(MessageType.IMAGE.toString()) && viewModel.getTargetId().equals(targetId)) {
                // Builds a composite id: messageId 7, sender u1 and destination c9 give "7-u1-c9".
                String newId = messageId + "-" + senderId + "-" + destinationId;
                long timestamp = new Date().getTime();

                // This branch is only entered for IMAGE messages, so the test below always sets
                // downloadNeeded to true.
                boolean downloadNeeded;
                if (!MessageType.valueOf(type).equals(MessageType.TEXT)
                        && !MessageType.valueOf(type).equals(MessageType.ALERT)) {
                    downloadNeeded = true;
                } else {
                    downloadNeeded = false;
                }

                // Builds a RECEIVED placeholder that uses the device time for both the timestamp
                // and the scheduled time, then lets the view model download the image through the
                // bound service.
                Message temporaryMsg = new Message(
                        newId,
                        MessageType.valueOf(type), // MessageType
                        viewModel.getNetworkId(), // Network ID
                        CallType.valueOf(callType), // CallType
                        senderId, // Origin Id
                        destinationId, // Destination Id
                        viewModel.getTargetId(), // Target ID
                        timestamp, // Timestamp
                        timestamp, // Scheduled Time
                        false, // COntrol Sequence
                        Status.RECEIVED, // Status
                        networkId,
                        role,
                        downloadNeeded,
                        null);

                viewModel.downloadImage(temporaryMsg, backgroundBinder);
            }
        }

        @Override
        public void onTypingStart(String senderId, String destinationId) throws RemoteException {
            super.onTypingStart(senderId, destinationId);

            // Channel typing counts only for this channel and only from other users. A known
            // participant is listed by name and an unknown sender by raw id, and the joined list
            // is then shown, for example "A, B".
            if (viewModel.getCallType() == CallType.CHANNEL.toInteger()) {
                if (destinationId.equals(viewModel.getTargetId()) && viewModel.getParticipants() != null && !senderId.equals(viewModel.getUserId())) {
                    User user = viewModel.getParticipants().get(senderId);
                    if (user != null) {
                        if (!typingUserNames.contains(user.getName())) {
                            typingUserNames.add(user.getName());
                        }
                    } else {
                        if (!typingUserNames.contains(senderId)) {
                            typingUserNames.add(senderId);
                        }
                    }
                    StringBuilder usernames = new StringBuilder();
                    for (int i = 0; i < typingUserNames.size(); i++) {
                        if (i == 0) {
                            usernames = new StringBuilder(typingUserNames.get(i));
                        } else {
                            usernames.append(", ").append(typingUserNames.get(i));
                        }
                    }
                    binding.usernameTypingText.setText(usernames.toString());
                    binding.typingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // In a private chat, only the peer typing to this user shows the indicator,
                // labelled with the conversation name.
                if (senderId.equals(viewModel.getTargetId()) && destinationId.equals(viewModel.getUserId())) {
                    binding.usernameTypingText.setText(viewModel.getTargetName());
                    binding.typingLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onTypingEnd(String senderId, String destinationId) throws RemoteException {
            super.onTypingEnd(senderId, destinationId);

            // Removal looks the sender up in the participant map, so the list only shrinks for
            // senders found there.
            if (viewModel.getCallType() == CallType.CHANNEL.toInteger()) {
                if (destinationId.equals(viewModel.getTargetId()) && viewModel.getParticipants() != null && !senderId.equals(viewModel.getUserId())) {

                    User user = viewModel.getParticipants().get(senderId);
                    if (user != null) {
                        typingUserNames.remove(user.getName());
                        StringBuilder usernames = new StringBuilder();
                        if (typingUserNames.size() == 0) {
                            binding.typingLayout.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < typingUserNames.size(); i++) {
                                if (i == 0) {
                                    usernames = new StringBuilder(typingUserNames.get(i));
                                } else {
                                    usernames.append(", ").append(typingUserNames.get(i));
                                }
                            }
                            binding.usernameTypingText.setText(usernames.toString());
                        }
                    }
                }
            } else {
                // In a private chat, a typing end from the peer hides the indicator, whatever the
                // destination.
                if (senderId.equals(viewModel.getTargetId())) {
                    binding.typingLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onEntityDisconnected(String entityId) throws RemoteException {
            super.onEntityDisconnected(entityId);
            // Any entity disconnecting hides the typing indicator, whichever conversation it
            // belonged to.
            binding.typingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onChannelCallStarted(long channelId, String callId, String networkId, String publisherId, String username) {
            super.onChannelCallStarted(channelId, callId, networkId, publisherId, username);
            // The start of a channel call stops any audio message that is playing.
            pauseAudio();
        }

        @Override
        public void onPrivateCallStarted(String callId, long networkId, String senderId) {
            super.onPrivateCallStarted(callId, networkId, senderId);
            pauseAudio();
        }

        @Override
        public void onBlockImageChanged(boolean blockImage) throws RemoteException {
            super.onBlockImageChanged(blockImage);

            // Posted to the UI thread because it changes a view; it shows or hides the camera
            // button to match the new block setting.
            requireActivity().runOnUiThread(() -> {
                if (blockImage) {
                    binding.chatTakePicButton.setVisibility(View.GONE);
                } else {
                    binding.chatTakePicButton.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    public final Observer<List<User>> usersObserver = this::onUsersChanged;

    /**
     * Adds date titles, hands the list to the adapter, and then passes the same list to the view
     * model for status updates. canScrollVertically(1) is false only when the list is already at
     * its bottom, so the view follows new messages only for a user who has not scrolled up.
     */
    public final Observer<List<Message>> messagesObserver = new Observer<List<Message>>() {
        @Override
        public void onChanged(List<Message> messages) {
            if (messages != null) {
                adapter.setupMessages(assignDateTitles(messages));

                if (!binding.messagesList.canScrollVertically(1)) {
                    binding.messagesList.smoothScrollToPosition(messages.size());
                }

                viewModel.setMessagesToUpdate(messages);
            }
        }
    };

    /**
     * Refreshes the view model's participants and gives the adapter a map from id to user. A null
     * list yields an empty map, and with duplicate ids the later user wins.
     */
    private void onUsersChanged(List<User> users) {
        viewModel.updateParticipants();

        HashMap<String, User> participants = new HashMap<>();
        if (users != null)
            for (User user : users) {
                participants.put(user.getId(), user);
            }

        adapter.setupUsers(participants);
    }

    /**
     * Detaches the observer before posting the new window size and attaches it again afterwards,
     * so it ends up attached once to whatever LiveData getMessages returns for that size. The null
     * check covers the first call, before any LiveData exists.
     */
    public void setupMessagesAdapter() {
        if (viewModel.getMessages() != null) {
            viewModel.getMessages().removeObserver(messagesObserver);
        }

        viewModel.postValue(loadedMessageCount);

        viewModel.getMessages().observe(getViewLifecycleOwner(), messagesObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model already exists here because onCreateView runs before onViewCreated.
        viewModel.getUsers().observe(getViewLifecycleOwner(), usersObserver);

        viewModel.getMessages().observe(getViewLifecycleOwner(), messagesObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context for toasts, resources and system services used by later callbacks;
        // onCreateView also reads it to load the month names.
        this.context = context;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = audioManager;

        Global.initializeCrashReport(this.context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for menu callbacks to reach onOptionsItemSelected, which defers to the
        // superclass.
        setHasOptionsMenu(true);
    }

    /**
     * Scrolls toward the adapter's item count, which is one past the last index, so the list ends
     * at the newest message.
     */
    private void onLastMessageClick(View view) {
        binding.messagesList.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * Hides the reply preview only; replyMessageId keeps its value.
     */
    private void hideReplyBackground(View view) {
        binding.replyMessageBackground.setVisibility(View.GONE);
    }

    /**
     * Returning true consumes the touch so a non-publisher cannot focus the input. The error toast
     * is shown only on ACTION_DOWN, so it appears once per gesture rather than on every move
     * event.
     */
    public final boolean onMessageInputTouch(View view, MotionEvent event) {
        if (!isPublisher) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showPublisherError();
            }
            return true;
        }
        return false;
    }

    //bind event handler
    public final void onAttachClick(View view) {
        // When the menu is closed and images are blocked, opens the file sender directly, because
        // the menu would otherwise offer gallery and camera; with images allowed it opens the menu
        // and its dismiss overlay. A second click closes both. The three icon listeners are set
        // again on every click.
        if (isPublisher) {
            if (binding.attachmentMenuLayout.getVisibility() == View.GONE) {
                if (viewModel.getBlockImage()) {
                    Intent intent = new Intent(getContext(), SendFileMessageActivity.class);
                    intent.putExtra("target_id", viewModel.getTargetId());
                    intent.putExtra("call_type", viewModel.getCallType());
                    startActivity(intent);
                } else {
                    binding.attachmentMenuLayout.setVisibility(View.VISIBLE);
                    binding.dismissLayout.setVisibility(View.VISIBLE);
                }
            } else {
                binding.attachmentMenuLayout.setVisibility(View.GONE);
                binding.dismissLayout.setVisibility(View.GONE);
            }

            binding.fileIconLayout.setOnClickListener(this::onFileClick);
            binding.galleryIconLayout.setOnClickListener(this::onGalleryClick);
            binding.cameraIconLayout.setOnClickListener(this::onCameraClick);

        } else {
            showPublisherError();
        }

    }

    private void hideAttachmentMenu(View view) {
        binding.attachmentMenuLayout.setVisibility(View.GONE);
        binding.dismissLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the file sender with the conversation id and call type, then closes the attachment
     * menu.
     */
    private void onFileClick(View view) {
        Intent intent = new Intent(getContext(), SendFileMessageActivity.class);
        intent.putExtra("target_id", viewModel.getTargetId());
        intent.putExtra("call_type", viewModel.getCallType());
        startActivity(intent);
        binding.attachmentMenuLayout.setVisibility(View.GONE);
        binding.dismissLayout.setVisibility(View.GONE);
    }

    public final void onGalleryClick(View view) {
        Intent intent;
        // On Lollipop and later the refactored image activity is used, and the older one below
        // that; the open_gallery extra is what sets this path apart from the camera path.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent(getActivity(), SendImageMessageActivity.class);
        } else {
            intent = new Intent(getActivity(), OldSendImageMessageActivity.class);
        }

        intent.putExtra("target_id", viewModel.getTargetId());
        intent.putExtra("call_type", viewModel.getCallType());
        intent.putExtra("open_gallery", true);
        startActivity(intent);
        binding.attachmentMenuLayout.setVisibility(View.GONE);
        binding.dismissLayout.setVisibility(View.GONE);
    }

    public final void onCameraClick(View view) {
        Intent intent;
        // Chooses the image activity by SDK level, just as the gallery path does, but without the
        // open_gallery extra.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent(getActivity(), SendImageMessageActivity.class);
        } else {
            intent = new Intent(getActivity(), OldSendImageMessageActivity.class);
        }

        intent.putExtra("target_id", viewModel.getTargetId());
        intent.putExtra("call_type", viewModel.getCallType());
        startActivity(intent);
        binding.attachmentMenuLayout.setVisibility(View.GONE);
        binding.dismissLayout.setVisibility(View.GONE);
    }

    /**
     * Ends selection mode and runs the send button's own click behaviour before checking
     * permissions. Text is trimmed, so whitespace-only input sends nothing. typingSent is reset so
     * the next keystroke sends TypingStart again, and the reply id is consumed with this send.
     */
    public final void onSendClick(View view) {
        finishMessageSelection();
        binding.sendButton.onClick();
        if (isPublisher) {
            if (viewModel.getBlockChat()) {
                requireActivity().runOnUiThread(this::showBlockChatToast);
            } else {
                long timestamp = new Date().getTime();
                String messageText = binding.messageInput.getText().toString().trim();
                if (messageText.length() > 0) {
                    typingSent = false;
                    if (backgroundBinder != null) {
                        binding.replyMessageBackground.setVisibility(View.GONE);
                        viewModel.sendMessage(getContext(), messageText, timestamp, backgroundBinder, replyMessageId);
                        replyMessageId = null;
                    }
                    binding.messageInput.setText("");
                }
            }
        } else {
            showPublisherError();
        }
    }

    /**
     * Centered short toast used by every publisher-only action.
     */
    private void showPublisherError() {
        Toast toast = Toast.makeText(context, context.getString(R.string.publisher_error), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the "id", "name" and "call_type" arguments to build the view model, using the
        // initial window of loadedMessageCount messages.
        binding = FragmentChatBinding.inflate(inflater, container, false);

        String targetId = getArguments().getString("id");
        String targetName = getArguments().getString("name");
        int callType = getArguments().getInt("call_type");
        viewModel = new ChatViewModel(getContext(), targetId, targetName, callType, loadedMessageCount);

        ((SimpleItemAnimator) Objects.requireNonNull(binding.messagesList.getItemAnimator())).setSupportsChangeAnimations(false);
        // Turning off change animations makes updated rows rebind in place without the default
        // cross-fade. The month names come from the context stored in onAttach, which runs before
        // this method.
        months = context.getResources().getStringArray(R.array.months);
        adapter = new MessageListAdapter(context, this, this);

        layoutManager = new LinearLayoutManager(context);
        // stackFromEnd with a non-reversed layout fills the list from the bottom, so index 0 is
        // the oldest loaded message and the newest sits at the bottom.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(false);

        binding.messagesList.setLayoutManager(layoutManager);
        binding.messagesList.setAdapter(adapter);
        binding.lastMessageButton.setOnClickListener(this::onLastMessageClick);
        binding.cancelReplyButton.setOnClickListener(this::hideReplyBackground);

        binding.messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Remembers the delta so onScrollStateChanged knows the direction of the last
                // movement.
                scrollDy = dy;
                // Scrolling Up
                if (dy < 0) {
                    // Grows the window only when scrolling up has fully exposed the first row and
                    // the list holds exactly the requested count. With 100 requested and 100
                    // shown, the window becomes 150 and reloads; with 87 shown, everything is
                    // already loaded and nothing changes.
                    int firstVisibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemIndex == 0 && !loadingMore) {
                        loadingMore = true;

                        if (layoutManager.getItemCount() == loadedMessageCount) {
                            loadedMessageCount += 50;

                            setupMessagesAdapter();
                        }

                        // The flag is cleared in the same call because setupMessagesAdapter
                        // returns at once; it only guards against re-entry during that call.
                        loadingMore = false;
                    }
                }

                // Reports the fully visible rows as a start index and an exclusive end index. When
                // no row is fully visible, both finders return RecyclerView.NO_POSITION, which is
                // -1, giving the range -1 to 0.
                viewModel.updateMessagesStatusViewed(layoutManager.findFirstCompletelyVisibleItemPosition(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After an upward scroll, shows the jump-to-latest button and plays the scale-up
                // animation once. Otherwise it resets scrollDy and, only when the bottom is
                // reached while the button is up, plays the scale-down animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollDy < 0) {
                        binding.lastMessageButton.setVisibility(View.VISIBLE);

                        if (!lastMessageButtonVisible) {
                            lastMessageButtonVisible = true;
                            Animator lastMessageButtonAnim = AnimatorInflater.loadAnimator(context, R.animator.scale_up);
                            lastMessageButtonAnim.setTarget(binding.lastMessageButton);
                            lastMessageButtonAnim.start();
                        }

                    } else {
                        scrollDy = 0;

                        if (!binding.messagesList.canScrollVertically(1) && lastMessageButtonVisible) {
                            lastMessageButtonVisible = false;
                            Animator lastMessageButtonAnim = AnimatorInflater.loadAnimator(context, R.animator.scale_down);
                            lastMessageButtonAnim.setTarget(binding.lastMessageButton);
                            lastMessageButtonAnim.start();
                        }
                    }
                }
            }
        });

        binding.dismissLayout.setOnClickListener(this::hideAttachmentMenu);
        binding.attachFile.setOnClickListener(this::onAttachClick);

        // Sets the camera button from the block setting read when the view is created; the click
        // listener is attached only when the button starts out visible.
        if (viewModel.getBlockImage()) {
            binding.chatTakePicButton.setVisibility(View.GONE);
        } else {
            binding.chatTakePicButton.setVisibility(View.VISIBLE);
            binding.chatTakePicButton.setOnClickListener(this::onTakePicClick);
        }

        binding.sendButton.setOnClickListener(this::onSendClick);

        binding.messageInput.setOnTouchListener(this::onMessageInputTouch);
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the input ends message selection mode.
                finishMessageSelection();

                // Every non-blank change restarts the three-second (3 * 1000 ms) typing-end timer.
                // TypingStart is sent at most once per burst, guarded by typingSent, as the
                // protocol enum's ordinal together with the chat kind's string form.
                if (s.toString().trim().length() > 0) {
                    handler.removeCallbacks(typingStatusRunnable);
                    if (handler != null && typingStatusRunnable != null)
                        handler.postDelayed(typingStatusRunnable, 3 * 1000);

                    if (!typingSent) {
                        if (backgroundBinder != null) {
                            typingSent = true;
                            if (viewModel.getCallType() == CallType.CHANNEL.toInteger()) {
                                backgroundBinder.sendMessageUpdateStatusRequest(viewModel.getUserId(), CallType.CHANNEL.toString(), MelretorProtocol.MessageUpdateStatus.Status.TypingStart.ordinal(), viewModel.getTargetId());
                            } else {
                                backgroundBinder.sendMessageUpdateStatusRequest(viewModel.getUserId(), CallType.PRIVATE.toString(), MelretorProtocol.MessageUpdateStatus.Status.TypingStart.ordinal(), viewModel.getTargetId());
                            }
                        }
                    }
                } else {
                    // Clearing the input sends TypingEnd at once and cancels the pending timer, so
                    // no second typing end follows.
                    if (typingSent) {
                        if (backgroundBinder != null) {
                            typingSent = false;
                            if (viewModel.getCallType() == CallType.CHANNEL.toInteger()) {
                                backgroundBinder.sendMessageUpdateStatusRequest(viewModel.getUserId(), CallType.CHANNEL.toString(), MelretorProtocol.MessageUpdateStatus.Status.TypingEnd.ordinal(), viewModel.getTargetId());
                            } else {
                                backgroundBinder.sendMessageUpdateStatusRequest(viewModel.getUserId(), CallType.PRIVATE.toString(), MelretorProtocol.MessageUpdateStatus.Status.TypingEnd.ordinal(), viewModel.getTargetId());
                            }
                            handler.removeCallbacks(typingStatusRunnable);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A Handler built with no arguments uses the looper of the calling thread, which here is
        // the main thread; the text watcher reads these fields only after a text change.
        handler = new Handler();
        typingStatusRunnable = this::sendTypingEndUpdate;

        return binding.getRoot();
    }

    /**
     * Runs from the typing timer. Clearing typingSent first means a later keystroke sends
     * TypingStart again; nothing is sent if typing never started or no binder is bound.
     */
    public final void sendTypingEndUpdate() {
        if (backgroundBinder != null && typingSent) {
            typingSent = false;
            if (viewModel.getCallType() == CallType.PRIVATE.toInteger()) {
                backgroundBinder.sendMessageUpdateStatusRequest(viewModel.getUserId(), CallType.PRIVATE.toString(), 3, viewModel.getTargetId());
            } else {
                backgroundBinder.sendMessageUpdateStatusRequest(viewModel.getUserId(), CallType.CHANNEL.toString(), 3, viewModel.getTargetId());
            }
        }
    }

    /**
     * Opens the image activity chosen by SDK level, as the attachment menu does, and only for
     * publishers.
     */
    public final void onTakePicClick(View view) {
        Intent intent;
        if (isPublisher) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                intent = new Intent(getActivity(), SendImageMessageActivity.class);
            } else {
                intent = new Intent(getActivity(), OldSendImageMessageActivity.class);
            }

            intent.putExtra("target_id", viewModel.getTargetId());
            intent.putExtra("call_type", viewModel.getCallType());
            startActivity(intent);
        } else {
            showPublisherError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding; from here until the next onCreateView, any callback that
        // reaches binding meets null.
        binding = null;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Adds nothing beyond the superclass's default extras.
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onPictureTaken(long dateTaken, String imageUri) {
        if (backgroundBinder != null && getContext() != null) {
            viewModel.sendImageMessage(getContext(), dateTaken, imageUri, backgroundBinder);
        }
    }

    // Shows a toast when chatting is blocked.
    public final void showBlockChatToast() {
        Toast.makeText(
                context, getResources().getString(R.string.block_chat_message), Toast.LENGTH_LONG).show();
    }


    /*****     MESSAGE CLICK LISTENER   *******/

    @Override
    public void onMessageDataSelected(Message message) {
        // Opens message details, passing only the message id.
        Intent intent = new Intent(getActivity(), MessageInfoActivity.class);
        intent.putExtra("message_id", message.getId());
        startActivity(intent);
    }

    @Override
    public void onPlayCallRecord(String audioFilePath, ImageView playBtn, SeekBar seekBar, int progressPercentage, Message message) {

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (currentPlayingUri.equals(audioFilePath)) {
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playButtonView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_arrow_white_36));
                    return;
                } else {
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    audioSeekBar.setProgress(0);
                    currentPlayingUri = "";
                    playButtonView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_arrow_white_36));
                }
            }

            // MediaPlayer.create returns null when it cannot prepare the source; in that case
            // nothing plays and currentPlayingUri is left unset.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(audioFilePath));
            audioSeekBar = seekBar;
            if (mediaPlayer != null) {
                audioDuration = mediaPlayer.getDuration();
                playButtonView = playBtn;
                playBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_pause_white_36));

                // The runnable runs once on the UI thread and then reposts itself every 100 ms
                // while mediaPlayer still refers to this player, so the loop stops once the player
                // is released or replaced. At 15000 ms of 60000 the bar shows 25; the int product
                // stays in range for positions below about 21,474,836 ms.
                Handler handler = new Handler();
                final MediaPlayer player = mediaPlayer;
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            if (audioDuration > 0) {
                                int percentage = (mediaPlayer.getCurrentPosition() * 100) / audioDuration;
                                audioSeekBar.setProgress(percentage);
                            }
                        }
                        if (mediaPlayer == player) {
                            handler.postDelayed(this, 100);
                        }
                    }
                });

                mediaPlayer.setOnSeekCompleteListener(this::onAudioSeekComplete);
                mediaPlayer.setOnErrorListener(this::onAudioError);
                mediaPlayer.setOnCompletionListener(this::onAudioCompletion);

                int pos;

                // Turns the tapped percentage into a start position: 40 percent of a 60000 ms clip
                // seeks to 24000 ms. Playback itself begins in onAudioSeekComplete once the seek
                // finishes.
                float selectedPercentage = (progressPercentage / 100.f);
                pos = (int) (audioDuration * selectedPercentage);

                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(pos);
                }

                currentPlayingUri = audioFilePath;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageSelected(ImageMessage imageMessage, ArrayList<ImageMessage> imageMessages) {
        // Passes every image message along with the clicked one's index; indexOf gives -1 when the
        // clicked message is missing from the list. CLEAR_TOP reuses an existing MediaActivity on
        // the back stack.
        Intent intent = new Intent(context, MediaActivity.class);
        ImageMessagesWrapper imageMessagesWrapper = new ImageMessagesWrapper(imageMessages);
        intent.putExtra("image_messages", imageMessagesWrapper);
        intent.putExtra("clicked_message_index", imageMessages.indexOf(imageMessage));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    @Override
    public void onFileSelected(Message message) {

        // Builds the local path as Files/<network or origin id>/<resource file> under the app's
        // external files directory, and rejects any name that resolves outside that folder.
        String messageFileName = message.getResourceFile();
        // A free account's files are kept by their sender's id
        String networkId = message.getNetworkId() != null ? message.getNetworkId() : message.getOriginId();

        String baseFileDownloadPath = getContext().getExternalFilesDir(null).getAbsolutePath() + "/Files/";
        File file = new File(baseFileDownloadPath + networkId + "/" + messageFileName);
        if (!isInsideFolder(baseFileDownloadPath, file)) {
            return;
        }

        // A file that is not on disk yet is downloaded with this fragment as listener, and the tap
        // ends there; the user opens it after the download completes.
        if (file.exists()) {
            if (file.isFile()) {
            }
        } else {
            backgroundBinder.downloadMessageFile(message, this);
            return;
        }

        try {
            // Tries to view the file through a content Uri with read permission granted, so an
            // external app can open it.
            Uri fileUri = backgroundBinder.getUriFromFile(file);
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            openIntent.setData(fileUri);
            startActivity(openIntent);

        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();

            File renameFile = new File(baseFileDownloadPath + networkId + "/" + message.getText());
            if (!isInsideFolder(baseFileDownloadPath, renameFile)) {
                renameFile = file;
            } else if (file.exists()) {
                file.renameTo(renameFile);
            }

            Uri fileUri = backgroundBinder.getUriFromFile(renameFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("*/*");
            startActivity(shareIntent);
        }
    }

    /**
     * Canonical paths resolve "..", ".", and symbolic links before comparing. The trailing
     * separator keeps a sibling such as /x/Files2 from matching the base /x/Files. An IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public IMelretorObserver getServiceObserver() {
        return serviceObserver;
    }

    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);
        try {
            backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            setupMessagesAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Warns the user when the media volume is at or below half of its maximum
    public final void showLowVolumeWarning() {
        // Uses integer division: with a maximum of 15, the limit is 7, so a music stream volume of
        // 7 or lower shows the info toast.
        if (context != null && audioManager != null) {
            int streamType = AudioManager.STREAM_MUSIC;
            int currentVolume = audioManager.getStreamVolume(streamType);
            int maxVolume = audioManager.getStreamMaxVolume(streamType);
            if (currentVolume <= (maxVolume / 2)) {
                CustomToast.show(context, CustomToast.ToastType.INFO, R.string.no_sound, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defers entirely to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (context != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(audioDownloadReceiver, new IntentFilter("onAudioFileDownloaded"));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the download receiver and releases any player, so no audio keeps playing
        // after the fragment is gone.
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(audioDownloadReceiver);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The adapter supplies the target row, and a negative value means there is none; the scroll is
     * posted to the UI thread.
     */
    public void scrollMessageBackward() {
        int selectedBackPosition = adapter.getBackPosition();
        if (selectedBackPosition >= 0) {
            requireActivity().runOnUiThread(() -> scrollToBackPosition(selectedBackPosition));
        }
    }

    /**
     * Mirrors scrollMessageBackward, using the adapter's next position instead.
     */
    public void scrollMessageForward() {
        int selectedNextPosition = adapter.getNextPosition();
        if (selectedNextPosition >= 0) {
            requireActivity().runOnUiThread(() -> scrollToNextPosition(selectedNextPosition));
        }
    }

    /**
     * Changes the permission flag that the input, attachment, send and camera handlers check on
     * their next use.
     */
    public void setIsPublisher(boolean isPublisher) {
        this.isPublisher = isPublisher;
    }

    /**
     * Does nothing when no adapter has been created yet, because the text watcher and the click
     * handlers all call it.
     */
    public void finishMessageSelection() {
        if (adapter != null) {
            adapter.finishActionMode();
        }
    }

    @Override
    public void onReplySelectedMessage(Message selectedMessage, User participant) {
        binding.replyMessageBackground.setVisibility(View.VISIBLE);
        binding.replyTextTitle.setVisibility(View.VISIBLE);

        if (viewModel.getCallType() == CallType.PRIVATE.toInteger()) {
            if (participant != null) {
                if (viewModel.isSelf(participant.getId())) {
                    binding.replyTextTitle.setText(R.string.you);
                } else {
                    binding.replyTextTitle.setText(participant.getName());
                }
            } else {
                binding.replyTextTitle.setVisibility(View.GONE);
            }
        } else {
            if (participant != null) {
                if (viewModel.isSelf(participant.getId())) {
                    binding.replyTextTitle.setText(R.string.you);
                } else {
                    binding.replyTextTitle.setText(participant.getName());
                }
            } else {
                binding.replyTextTitle.setVisibility(View.GONE);
            }
        }

        binding.replyText.setText(selectedMessage.getText());

        replyMessageId = selectedMessage.getId();

        finishMessageSelection();
    }

    @Override
    public void onCopySelectedMessage(List<Message> selectedMessages) {
        String copiedMessages = "";

        if (selectedMessages.size() == 1) {
            copiedMessages = selectedMessages.get(0).getText();
        } else {
            for (Message selectedMessage : selectedMessages) {
                User user = viewModel.getParticipants().get(selectedMessage.getOriginId());
                if (user != null) {
                    copiedMessages += (user.getName() + ": " + selectedMessage.getText() + "\n");
                }
            }

            if (copiedMessages.length() > 0)
                copiedMessages = copiedMessages.substring(0, copiedMessages.length() - 1);
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("txt_msg", copiedMessages);
        clipboard.setPrimaryClip(clip);

        finishMessageSelection();
    }

    @Override
    public void onDeleteSelectedMessage(List<Message> selectedMessages) {
        if (getContext() != null) {
            String basePath = getContext().getExternalFilesDir(null).getAbsolutePath();
            String audioPath = basePath + "/Audio/";
            String imagePath = basePath + "/Images/";
            viewModel.deleteSelectedMessages(selectedMessages, audioPath, imagePath, getString(R.string.audio_message), getString(R.string.image_message), getString(R.string.alert));
        }
    }

    /**
     * Stops and fully releases a playing player, resetting the seek bar, the static path and the
     * icon; it does nothing if no audio is playing.
     */
    public void  pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            audioSeekBar.setProgress(0);
            currentPlayingUri = "";
            playButtonView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_arrow_white_36));
        }
    }

    @Override
    public void onDownloadFailed(DownloadResourceTask.Action action, String fileName) {
        if (fileName != null) {
            ProgressBar progressBar = progressBars.get(fileName);
            RelativeLayout layout = layouts.get(fileName);

            if (layout != null && progressBar != null) {
                try {
                    requireActivity().runOnUiThread(() -> markDownloadComplete(progressBar, layout));
                } catch (IllegalStateException e) {
                    e.toString();
                }
            }
        }

        new Handler(Looper.getMainLooper()).post(this::showDownloadFailedToast);
    }

    @Override
    public void onDownloadProgressUpdate(String resourceFileName, int percentDone) {
        ProgressBar progressBar = progressBars.get(resourceFileName);
        final android.app.Activity activity = getActivity();
        if (progressBar != null && activity != null) {
            activity.runOnUiThread(() -> updateDownloadProgress(progressBar, percentDone));
        }
    }

    @Override
    public void onDownloadSuccess(DownloadResourceTask.Action action, String message, String networkId, String resourceFile, Message userMsg, String token) {
        viewModel.setToken(token);
    }

    @Override
    public void onDownloadFileRequest(Message message, ProgressBar progressBar, RelativeLayout layout) {
        if (MessageType.AUDIO == message.getMessageType()) {
            progressBars.put(message.getId() + ".opus", progressBar);
        } else if (MessageType.IMAGE == message.getMessageType()) {
            progressBars.put(message.getResourceFile(), progressBar);
            layouts.put(message.getResourceFile(), layout);
        } else if (MessageType.FILE == message.getMessageType()) {
            progressBars.put(message.getResourceFile(), progressBar);
            layouts.put(message.getResourceFile(), layout);
        }

        if (backgroundBinder != null) {
            backgroundBinder.downloadMessageFile(message, this);
        }
    }


    /***     DOWNLOAD TASK    ***/

    public final void showDownloadFailedToast() {
        CustomToast.show(context, CustomToast.ToastType.ERROR, R.string.download_resource_failed, Toast.LENGTH_SHORT);
    }

    /**
     * Static because it touches only the two views it is given: it fills the bar and lets the row
     * be tapped again.
     */
    public static void markDownloadComplete(ProgressBar progressBar, RelativeLayout layout) {
        progressBar.setProgress(100);
        layout.setEnabled(true);
    }

    /**
     * At 100 percent the whole list is redrawn so the downloaded content replaces the progress
     * state.
     */
    public final void updateDownloadProgress(ProgressBar progressBar, int percentDone) {
        progressBar.setProgress(percentDone);

        if (percentDone == 100) {
            adapter.notifyDataSetChanged();
        }
    }


    /*******    AUDIO MEDIA PLAYER CALLBACKS  ***********/

    public final void onAudioSeekComplete(MediaPlayer mp) {
        showLowVolumeWarning();

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Returning false makes MediaPlayer call the completion listener next, so onAudioCompletion
     * then resets the seek bar and icon with mediaPlayer already null.
     */
    public final boolean onAudioError(MediaPlayer mp, int what, int extra) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        return false;
    }

    /**
     * Releases the player and clears the static path, then resets the seek bar and, when views are
     * present, the play icon.
     */
    public final void onAudioCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        mediaPlayer = null;
        currentPlayingUri = "";

        audioSeekBar.setProgress(0);

        if (context != null && playButtonView != null) {
            playButtonView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_play_arrow_white_36));
        }
    }

    /**
     * Shows the search list and then reloads the window with the count set by onSearch, attaching
     * the messages observer again.
     */
    public final void showSearchResults(List<Message> messages) {
        adapter.setupMessages(assignDateTitles(messages));
        setupMessagesAdapter();
    }

    public final void scrollToBackPosition(int selectedBackPosition) {
        binding.messagesList.scrollToPosition(selectedBackPosition);
    }

    public final void scrollToNextPosition(int selectedNextPosition) {
        binding.messagesList.scrollToPosition(selectedNextPosition);
    }

    /**
     * Clears the adapter's search state and redraws all rows on the UI thread.
     */
    public void onSearchEnd() {
        if (adapter != null) {
            adapter.clearSearch();
            requireActivity().runOnUiThread(this::refreshMessagesAdapter);
        }
    }

    public final void refreshMessagesAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears any earlier search before running a new one. It uses the last match's timestamp to
     * fetch the list to display and sets the window size to that list's length, so later reloads
     * keep it. It then scrolls to the first match's row. The method returns the match count, and
     * zero leaves the display unchanged.
     */
    public int onSearch(String searchString) {
        onSearchEnd();

        viewModel.setSearchText(searchString);
        List<Message> messages = viewModel.searchText();
        if (messages.size() != 0) {

            Message lastMessage = messages.get(messages.size() - 1);
            Message firstMessage = messages.get(0);

            List<Message> scrollMessages = viewModel.searchMessagesByTimestamp(lastMessage.getTimestamp());
            adapter.setSearchMessages(messages);
            loadedMessageCount = scrollMessages.size();

            requireActivity().runOnUiThread(() -> showSearchResults(scrollMessages));

            int position = getMessagePosition(firstMessage, scrollMessages);
            if (position >= 0) {
                requireActivity().runOnUiThread(() -> scrollToMessagePosition(position));
            }
        }

        return messages.size();
    }

    public final void scrollToMessagePosition(int position) {
        binding.messagesList.scrollToPosition(position);
    }

    /**
     * Finds the row by message id and returns -1 when the list is empty or the id is absent.
     */
    public int getMessagePosition(Message destinationMessage, List<Message> messages) {
        if (!messages.isEmpty()) {
            for (Message message : messages) {
                if (message.getId().equals(destinationMessage.getId()))
                    return messages.indexOf(message);
            }
        }

        return -1;
    }

    /**
     * Titles the first message and each message whose calendar day or year differs from the one
     * before, using "today", "yesterday" or a formatted date. With today Tuesday, messages Mon
     * 10:00, Mon 11:00 and Tue 09:00 get "yesterday", no new title, and "today". Messages are
     * changed in place and returned in a new list; a title set earlier is not cleared.
     */
    public final List<Message> assignDateTitles(List<Message> unprocessedMessages) {
        List<Message> processedMessages = new ArrayList<>();

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar prevCalendar = null;

        for (Message message : unprocessedMessages) {
            Calendar messageCalendar = Calendar.getInstance();
            // Uses the default time zone so day boundaries follow the device's local time.
            messageCalendar.setTimeZone(TimeZone.getDefault());
            messageCalendar.setTimeInMillis(message.getTimestamp());

            int messageDayOfMonth = messageCalendar.get(Calendar.DAY_OF_MONTH);
            int messageMonth = messageCalendar.get(Calendar.MONTH);

            if (prevCalendar == null) {
                if (today.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) &&
                        today.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                    message.setDateTitle(getString(R.string.today));
                } else if (yesterday.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) &&
                        yesterday.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                    message.setDateTitle(getString(R.string.yesterday));
                } else {
                    message.setDateTitle(formatDateTitle(messageDayOfMonth, messageMonth));
                }
            } else {
                // Comparing both day-of-year and year keeps the same day in different years, such
                // as 3 March one year and 3 March the next, from sharing a title.
                int dayDiff = prevCalendar.get(Calendar.DAY_OF_YEAR) - messageCalendar.get(Calendar.DAY_OF_YEAR);
                int yearDiff = prevCalendar.get(Calendar.YEAR) - messageCalendar.get(Calendar.YEAR);

                if (dayDiff != 0 || yearDiff != 0) {
                    if (today.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) &&
                            today.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                        message.setDateTitle(getString(R.string.today));
                    } else if (yesterday.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) &&
                            yesterday.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {
                        message.setDateTitle(getString(R.string.yesterday));
                    } else {
                        message.setDateTitle(formatDateTitle(messageDayOfMonth, messageMonth));
                    }
                }
            }

            prevCalendar = messageCalendar;
            processedMessages.add(message);
        }

        return processedMessages;
    }

    /*  returns date title, using device language
     *   (pt_BR format, otherwise en format)
     * */
    public final String formatDateTitle(int dayOfMonth, int monthOfYear) {
        // Locale.toString gives "pt_BR" for Brazilian Portuguese, which yields "5 de <month>";
        // every other locale yields "<month> 5". The zero-based month indexes straight into
        // months.
        String language = Locale.getDefault().toString();
        if (language.equals("pt_BR")) {
            return dayOfMonth + " de " + months[monthOfYear];
        } else {
            return months[monthOfYear] + " " + dayOfMonth;
        }

    }

}
