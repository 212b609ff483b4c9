/*
 * Shows a chat conversation in a RecyclerView, choosing one of five row layouts (text, alert,
 * audio, image, file) per message and binding sender side, delivery status, quotes, sender names
 * and local media files into each row. A host replaces the whole list through setupMessages, which
 * diffs it against the previous list by id, indexes messages for quote lookup, rebuilds the image
 * gallery list and marks search hits; setupUsers supplies the names used for channel titles and
 * replies. A long press on any row starts a contextual action mode, after which taps toggle
 * messages in selectedMessages and adjust which menu actions are visible; ending the mode clears
 * the selection and rebinds every row. Taps on media, downloads, playback and menu actions are
 * handed to the two listener interfaces given at construction. Search navigation moves
 * currentPosition through searchPositions, which setupMessages fills and clearSearch resets.
 */
package com.talraria.melretor.call.fragments.chat.view.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.chat.listeners.OnMessageClickListener;
import com.talraria.melretor.call.fragments.chat.listeners.SelectedMessagesListener;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageAlertViewHolder;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageAudioViewHolder;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageFileViewHolder;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageImageViewHolder;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageTextViewHolder;
import com.talraria.melretor.call.fragments.media.ImageMessage;
import com.talraria.melretor.databinding.DialogDeleteChatRecordsBinding;
import com.talraria.melretor.databinding.MessageAlertLayoutBinding;
import com.talraria.melretor.databinding.MessageAudioLayoutBinding;
import com.talraria.melretor.databinding.MessageFileLayoutBinding;
import com.talraria.melretor.databinding.MessageImageLayoutBinding;
import com.talraria.melretor.databinding.MessageTextLayoutBinding;
import com.talraria.melretor.glide.GlideApp;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Built on the raw RecyclerView.Adapter and raw Lists, so every read from messages casts to
 * Message; any element that is not a Message makes binding, view-type lookup and id lookup throw
 * ClassCastException.
 */
public class MessageListAdapter extends RecyclerView.Adapter {
    public final String TAG = getClass().getSimpleName();

    /**
     * Tells DiffUtil how two message lists relate: two rows are the same item when their ids
     * match, and that item is rebound only when Message.equals reports a difference, so a message
     * that keeps its id but is no longer equal produces a change notification instead of a removal
     * plus an insertion.
     */
    public static class MessageDiffCallback extends DiffUtil.Callback {

        /**
         * Both lists are held by reference; setupMessages passes the adapter's current list as
         * oldList and the incoming list as newList, and neither may change while
         * DiffUtil.calculateDiff is running.
         */
        public final List oldList;
        public final List newList;

        public MessageDiffCallback(List oldList, List newList) {
            this.oldList = oldList;
            this.newList = newList;
        }


        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is the message id alone, so getId must be non-null for every element of the
            // old list.
            return ((Message) oldList.get(oldItemPosition)).getId().equals(((Message) newList.get(newItemPosition)).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Called only for pairs that areItemsTheSame already matched by id; the result rests
            // entirely on Message.equals.
            return ((Message) oldList.get(oldItemPosition)).equals(newList.get(newItemPosition));
        }
    }

    /**
     * Rows in display order; setupMessages replaces it wholesale, and every position argument in
     * this adapter, including the entries in searchPositions, indexes into it.
     */
    public List messages = new ArrayList();
    /**
     * Search hits given by setSearchMessages; null until then, and clearSearch leaves it as an
     * empty list so that later setupMessages calls mark nothing as searched.
     */
    public List searchMessages;
    /**
     * Maps message id to message so a quoted message can be found from getQuoteMessageId while
     * binding; setupMessages puts every incoming message here, and a later message with the same
     * id replaces the earlier entry.
     */
    public HashMap<String, Message> messageIndex = new HashMap<String, Message>();
    /**
     * Maps a sender's origin id to its User; used for channel titles, quote titles and the reply
     * action, and refilled in place by setupUsers.
     */
    public HashMap<String, User> users = new HashMap<String, User>();

    public OnMessageClickListener messageClickListener;
    public SelectedMessagesListener selectedMessagesListener;

    /**
     * True from the long press that starts the contextual bar until the last message is deselected
     * or the bar is destroyed; while true, row taps toggle selection.
     */
    public boolean selectionMode = false;
    /**
     * Membership is tested with contains and remove, so it follows Message.equals rather than the
     * id; onDestroyActionMode empties it.
     */
    public ArrayList<Message> selectedMessages = new ArrayList<Message>();
    /**
     * Every image message in the current list, in list order, handed to the listener as the
     * gallery when an image is opened; rebuildImageMessages recreates it on each setupMessages.
     */
    public ArrayList<ImageMessage> imageMessages = new ArrayList<ImageMessage>();

    /**
     * Base folders under the app's external files directory, each ending in '/'; binding appends a
     * per-account or per-sender folder and a file name. They are assigned only when
     * getExternalFilesDir returns a directory.
     */
    public String audioDirectory;
    public String imagesDirectory;
    public String filesDirectory;

    /**
     * Non-null only while the contextual bar is shown; the long-click handlers refuse to start a
     * second one, and onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    public final Settings settings;
    public Context context;

    /**
     * Adapter positions of the search hits found in messages, in the order of searchMessages;
     * currentPosition is an index into this list, not an adapter position.
     */
    public ArrayList<Integer> searchPositions = new ArrayList<Integer>();
    public int currentPosition = 0;

    /**
     * Resolves the settings singleton and the media folders once; the context is later cast to
     * AppCompatActivity for the action mode and the delete dialog, so it has to be an activity.
     */
    public MessageListAdapter(Context context, OnMessageClickListener messageClickListener, SelectedMessagesListener selectedMessagesListener){
        super();
        // Stable ids let RecyclerView match rows across updates through getItemId instead of
        // position alone.
        MessageListAdapter.this.setHasStableIds(true);

        this.context = context;
        this.settings = Settings.getInstance(context);

        // getExternalFilesDir returns null when shared storage is not available, and in that case
        // the three folder fields are left unassigned.
        if(context.getExternalFilesDir(null) != null) {
            audioDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Audio/";
            imagesDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
            filesDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/Files/";
        }

        this.messageClickListener = messageClickListener;

        this.selectedMessagesListener = selectedMessagesListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Binding reads the message at this position and then takes one branch per view type;
        // every branch sets each visibility explicitly because holders are recycled between
        // messages of the same type.
        Message message = (Message) messages.get(position);

        boolean self;

        // A message is the user's own when its origin id equals the stored user id; this decides
        // right-hand alignment, the status icon and the sent backgrounds below.
        self = message.getOriginId().equals(this.settings.getUserId());


        // getItemViewType returns enum ordinals, and onCreateViewHolder built the holder for the
        // same ordinal, so the cast in each branch matches the holder's class.
        if(getItemViewType(position) == MessageType.TEXT.ordinal()){

            MessageTextViewHolder holder = (MessageTextViewHolder) viewHolder;

            // A recycled holder may still carry the highlight of the message it showed before, so
            // the foreground is cleared unless this message is currently selected, in which case
            // it is left as it is.
            if(!selectedMessages.contains(message)) {
                holder.selectable.setForeground(null);
            }

            // The quote strip is shown only when the quoted message can be found in messageIndex;
            // in both other cases it is hidden so a recycled row does not keep an older quote.
            if(message.getQuoteMessageId() != null){

                Message quote = messageIndex.get(message.getQuoteMessageId());

                if(quote != null){
                    holder.replyMessageLayout.setVisibility(View.VISIBLE);

                    // A quote of the user's own message is titled with the localized "you" string;
                    // for others the name comes from users, and when that sender is not in users
                    // the title is not set here.
                    if(quote.getOriginId().equals(this.settings.getUserId())){
                        holder.replyTitle.setText(R.string.you);
                    }
                    else{
                        User quoteUser = users.get(quote.getOriginId());
                        if(quoteUser != null){
                            holder.replyTitle.setText(quoteUser.getName());
                        }
                    }

                    holder.replyText.setText(quote.getText());
                }
                else{
                    holder.replyMessageLayout.setVisibility(View.GONE);
                }
            }
            else{
                holder.replyMessageLayout.setVisibility(View.GONE);
            }

            holder.timestamp.setText(message.getDisplayTimestamp());

            holder.textMessage.setText(message.getText());

            // The date header row appears only when the message carries a date title, and is
            // hidden otherwise so a recycled row loses an earlier header.
            if(message.getDateTitle() != null){
                holder.dateTitleLayout.setVisibility(View.VISIBLE);
                holder.dateTitle.setText(message.getDateTitle());
            }
            else{
                holder.dateTitleLayout.setVisibility(View.GONE);
            }

            // The existing layout params are changed in place: own messages attach the body to the
            // right edge of messageLine and others to its left edge, and UNSET clears the opposite
            // side so a recycled row never has both constraints at once.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.messageBody.getLayoutParams();

            if(self){
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                params.rightToRight = holder.messageLine.getId();

                holder.statusLayout.setVisibility(View.VISIBLE);

                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_message_sent));
                holder.timestamp.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_timestamp_sent));

                // Delivery state chooses the tick drawable: clock for NOT_SENT, single grey tick
                // for SENT, double grey for RECEIVED and double blue for VIEWED; a status outside
                // these four cases leaves whatever icon the view already had.
                switch (message.getStatus()){
                    case NOT_SENT:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.baseline_access_time_grey_18, null));
                        break;
                    case SENT:

                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_grey_18, null));
                        break;
                    case RECEIVED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_grey_18, null));
                        break;
                    case VIEWED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_blue_18, null));
                        break;
                }
            }
            else{
                params.leftToLeft = holder.messageLine.getId();
                params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                holder.statusLayout.setVisibility(View.GONE);
                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_message_received));
                holder.timestamp.setBackground(ContextCompat.getDrawable(this.context,R.drawable.background_timestamp_received));
            }

            // Sender titles appear only on other people's messages in CHANNEL conversations;
            // direct conversations and the user's own messages hide the title.
            if(message.getCallType().equals(CallType.CHANNEL)){

                if(!self) {
                    holder.title.setVisibility(View.VISIBLE);

                    // The raw origin id is the fallback title when the sender has no entry in
                    // users.
                    String name = message.getOriginId();

                    if (users != null) {

                        User user = users.get(message.getOriginId());
                        if (user != null) {
                            name = user.getName();
                        }
                    }
                    // A sender whose stored name is exactly "Deleted Account" is shown with the
                    // localized deleted-account string instead of the literal name.
                    if(name.equals("Deleted Account")){
                        holder.title.setText(R.string.deleted_account_name);
                    }
                    else{
                        holder.title.setText(name);
                    }
                }
                else{
                    holder.title.setVisibility(View.GONE);
                }
            }
            else{
                holder.title.setVisibility(View.GONE);
            }

            // Every bind restores visibility and full-width, content-height layout params, so a
            // recycled row always shows at the width of the list with its own height.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Both listeners feed the selection logic; the long press starts selection mode and
            // taps only act while it is on.
            holder.messageLine.setOnClickListener(v -> onTextMessageClick(message, holder, v));
            holder.messageLine.setOnLongClickListener(v -> onTextMessageLongClick(message, holder, v));

            // Search hits get the same foreground as selected rows, applied after the selection
            // reset above so it is not cleared; only text rows receive this highlight.
            if(message.ismSearched()) {
                holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));
            }
        }
        else if(getItemViewType(position) == MessageType.ALERT.ordinal()){

            // Alert rows repeat the alignment, status and title logic of text rows but have no
            // quote strip and no search highlight, and keep the backgrounds defined in their own
            // layout.
            MessageAlertViewHolder holder = (MessageAlertViewHolder) viewHolder;

            if(!selectedMessages.contains(message)) {
                holder.selectable.setForeground(null);
            }

            holder.timestamp.setText(message.getDisplayTimestamp());

            if(message.getDateTitle() != null){
                holder.dateTitleLayout.setVisibility(View.VISIBLE);
                holder.dateTitle.setText(message.getDateTitle());
            }
            else{
                holder.dateTitleLayout.setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.messageBody.getLayoutParams();

            if(self){
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                params.rightToRight = holder.messageLine.getId();

                holder.statusLayout.setVisibility(View.VISIBLE);

                switch (message.getStatus()){
                    case NOT_SENT:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.baseline_access_time_grey_18, null));
                        break;
                    case SENT:

                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_grey_18, null));
                        break;
                    case RECEIVED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_grey_18, null));
                        break;
                    case VIEWED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_blue_18, null));
                        break;
                }
            }
            else{
                params.leftToLeft = holder.messageLine.getId();
                params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                holder.statusLayout.setVisibility(View.GONE);
            }

            if(message.getCallType().equals(CallType.CHANNEL)){

                if(!self) {
                    holder.title.setVisibility(View.VISIBLE);

                    String name = message.getOriginId();

                    if (users != null) {

                        User user = users.get(message.getOriginId());
                        if (user != null) {
                            name = user.getName();
                        }
                    }
                    if(name.equals("Deleted Account")){
                        holder.title.setText(R.string.deleted_account_name);
                    }
                    else{
                        holder.title.setText(name);
                    }
                }
                else{
                    holder.title.setVisibility(View.GONE);
                }
            }
            else{
                holder.title.setVisibility(View.GONE);
            }

            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.messageLine.setOnClickListener(v -> onAlertClick(message, holder, v));
            holder.messageLine.setOnLongClickListener(v -> onAlertLongClick(message, holder, v));

        }
        else if(getItemViewType(position) == MessageType.AUDIO.ordinal()){

            // Audio rows add a playback or download control to the shared layout logic; the file
            // location and the audio replay setting decide which one is wired up.
            MessageAudioViewHolder holder = (MessageAudioViewHolder) viewHolder;
            if(!selectedMessages.contains(message)) {
                holder.selectable.setForeground(null);
            }

            holder.timestamp.setText(message.getDisplayTimestamp());

            if(message.getDateTitle() != null){
                holder.dateTitleLayout.setVisibility(View.VISIBLE);
                holder.dateTitle.setText(message.getDateTitle());
            }
            else{
                holder.dateTitleLayout.setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.messageBody.getLayoutParams();

            if(self){
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                params.rightToRight = holder.messageLine.getId();

                holder.statusLayout.setVisibility(View.VISIBLE);

                // Own and received audio rows swap both the bubble and the timestamp backgrounds
                // so recycled holders match the sender side.
                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_message_sent));
                holder.timestamp.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_timestamp_sent));


                switch (message.getStatus()){
                    case NOT_SENT:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.baseline_access_time_grey_18, null));
                        break;
                    case SENT:

                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_grey_18, null));
                        break;
                    case RECEIVED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_grey_18, null));
                        break;
                    case VIEWED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_blue_18, null));
                        break;
                }
            }
            else{
                params.leftToLeft = holder.messageLine.getId();
                params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                holder.statusLayout.setVisibility(View.GONE);

                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_message_received));
                holder.timestamp.setBackground(ContextCompat.getDrawable(this.context,R.drawable.background_timestamp_received));
            }

            if(message.getCallType().equals(CallType.CHANNEL)){

                if(!self) {
                    holder.title.setVisibility(View.VISIBLE);

                    String name = message.getOriginId();

                    if (users != null) {

                        User user = users.get(message.getOriginId());
                        if (user != null) {
                            name = user.getName();
                        }
                    }

                    if(name.equals("Deleted Account")){
                        holder.title.setText(R.string.deleted_account_name);
                    }
                    else{
                        holder.title.setText(name);
                    }
                }
                else{
                    holder.title.setVisibility(View.GONE);
                }
            }
            else{
                holder.title.setVisibility(View.GONE);
            }

            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Audio lives at audio folder + folder + '/' + id + ".opus", where the folder is the
            // network id for network accounts and the sender's origin id otherwise; for sender
            // "abc" and id "m1" the file is Audio/abc/m1.opus.
            File audioFile;

            if(this.settings.isNetworkAccount()){
                audioFile  = new File(this.audioDirectory + this.settings.getNetworkId() + '/' + message.getId() + ".opus");
            }
            else{
                audioFile  = new File(this.audioDirectory + message.getOriginId() + '/' + message.getId() + ".opus");
            }

            // With audio replay switched off in settings, the row keeps only the selection
            // listeners: no duration, no play control and no download control are set up.
            if(this.settings.getUseAudioReplay()){

                String audioPath = audioFile.getAbsolutePath();
                // The default "00:00" stays when the file is missing or its duration cannot be
                // read.
                String audioDuration = "00:00";

                if(audioFile.exists()){

                    // The retriever is created per bind and released in finally whether or not
                    // reading the duration failed; a failure in release is only printed.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                    try{

                        retriever.setDataSource(audioFile.getAbsolutePath());
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        long timeInMillisec = Long.parseLong( time );
                        // Milliseconds become minutes and seconds: 75000 ms gives 75000/60000 = 1
                        // and 75 % 60 = 15, so "01:15"; minutes are not wrapped into hours, so
                        // 3600000 ms gives "60:00".
                        audioDuration = String.format(Locale.US, "%02d:%02d", timeInMillisec / 60000, (timeInMillisec / 1000) % 60);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    finally {
                        try{
                            retriever.release();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // A local file means playable: the duration and play icon are shown and the
                    // download controls hidden.
                    holder.duration.setVisibility(View.VISIBLE);

                    holder.downloadAudioIconLayout.setVisibility(View.GONE);

                    holder.downloadAudioIcon.setVisibility(View.GONE);
                    holder.audioProgressBar.setVisibility(View.GONE);
                    holder.audioIcon.setVisibility(View.VISIBLE);

                    // Only the position is recorded; onPlayAudio reads currentTrackPosition from
                    // the holder when the user next taps play, so that is where a dragged seek bar
                    // takes effect.
                    holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            holder.currentTrackPosition = progress;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });

                    // audioPath is captured per bind, so the tap always refers to the file of the
                    // message this holder currently shows.
                    holder.audioLayout.setOnClickListener(v -> onPlayAudio(audioPath, holder, message, v));
                }
                else{

                    // Without a local file the row shows the download icon and progress bar, and
                    // tapping the audio area asks the listener to fetch the file.
                    holder.downloadAudioIconLayout.setVisibility(View.VISIBLE);
                    holder.downloadAudioIcon.setVisibility(View.VISIBLE);
                    holder.audioProgressBar.setVisibility(View.VISIBLE);
                    holder.audioIcon.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.VISIBLE);

                    holder.audioLayout.setOnClickListener(v -> onDownloadAudio(message, holder, v));
                }

                // A single leading zero of the minutes is removed: "01:15" becomes "1:15", "00:00"
                // becomes "0:00", and "10:00" stays as it is; the formatted string always has at
                // least five characters, so reading chars[0] cannot fail.
                char[] chars = audioDuration.toCharArray();

                if(chars[0] == '0'){
                    audioDuration = audioDuration.substring(1);
                }

                holder.duration.setText(audioDuration);

            }

            holder.messageLine.setOnClickListener(v -> onAudioClick(message, holder, v));

            holder.messageLine.setOnLongClickListener(v -> onAudioLongClick(message, holder, v));

        }
        else if(getItemViewType(position) == MessageType.IMAGE.ordinal()){

            // Image rows show a local thumbnail when the file is present and otherwise a
            // fixed-size placeholder with a download control.
            MessageImageViewHolder holder = (MessageImageViewHolder) viewHolder;
            if(!selectedMessages.contains(message)) {
                holder.selectable.setForeground(null);
            }
            holder.timestamp.setText(message.getDisplayTimestamp());

            if(message.getDateTitle() != null){
                holder.dateTitleLayout.setVisibility(View.VISIBLE);
                holder.dateTitle.setText(message.getDateTitle());
            }
            else{
                holder.dateTitleLayout.setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.messageBody.getLayoutParams();

            if(self){
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                params.rightToRight = holder.messageLine.getId();

                holder.statusLayout.setVisibility(View.VISIBLE);

                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context,R.drawable.background_message_sent));
                holder.timestamp.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_timestamp_sent));


                switch (message.getStatus()){
                    case NOT_SENT:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.baseline_access_time_grey_18, null));
                        break;
                    case SENT:

                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_grey_18, null));
                        break;
                    case RECEIVED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_grey_18, null));
                        break;
                    case VIEWED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_blue_18, null));
                        break;
                }
            }
            else{
                params.leftToLeft = holder.messageLine.getId();
                params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                holder.statusLayout.setVisibility(View.GONE);
                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_message_received));
                holder.timestamp.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_timestamp_received));
            }

            if(message.getCallType().equals(CallType.CHANNEL)){

                if(!self) {
                    holder.title.setVisibility(View.VISIBLE);

                    String name = message.getOriginId();

                    if (users != null) {

                        User user = users.get(message.getOriginId());
                        if (user != null) {
                            name = user.getName();
                        }
                    }

                    if(name.equals("Deleted Account")){
                        holder.title.setText(R.string.deleted_account_name);
                    }
                    else{
                        holder.title.setText(name);
                    }
                }
                else{
                    holder.title.setVisibility(View.GONE);
                }
            }
            else{
                holder.title.setVisibility(View.GONE);
            }

            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Same folder rule as audio, except that the file name is the message's resource file
            // rather than its id.
            File imageFile;

            if(this.settings.isNetworkAccount()){
                imageFile = new File(this.imagesDirectory + this.settings.getNetworkId() + '/' + message.getResourceFile());
            }
            else{
                imageFile = new File(this.imagesDirectory + message.getOriginId() + '/' + message.getResourceFile());
            }

            if(imageFile.exists()){

                holder.downloadImageIconLayout.setVisibility(View.GONE);
                holder.downloadImageIcon.setVisibility(View.GONE);
                holder.imageProgressBar.setVisibility(View.GONE);

                // Dp are converted to pixels with rounding: at density 2.0 the request is 500 by
                // 600 pixels, at 2.625 it is (int)(656.75) = 656 by (int)(788.0) = 788.
                float density = this.context.getResources().getDisplayMetrics().density;

                // A load that throws synchronously is replaced by the outline photo drawable so
                // the row never stays without an image.
                try{

                    GlideApp.with(this.context)
                            .load(Uri.fromFile(imageFile))
                            .override((int) (250 * density + 0.5f), (int) (300 * density + 0.5f))
                            .into(holder.image);
                }
                catch (Exception e){

                    e.printStackTrace();
                    holder.image.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.outline_insert_photo_white_48));
                }

                // The image's shared-element transition name is set to the message id;
                // setTransitionName exists only from API 21 on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.image.setTransitionName(message.getId());
                }

                // Tapping the thumbnail opens the gallery; onImageClick ignores the tap while
                // anything is selected.
                holder.image.setOnClickListener(v -> onImageClick(message, v));
            }
            else{
                float density = this.context.getResources().getDisplayMetrics().density;

                // Without a file the placeholder keeps a fixed 250 by 300 dp box, truncated rather
                // than rounded, so the row has the size of a thumbnail before the download.
                holder.image.getLayoutParams().height = (int) (300 * density);
                holder.image.getLayoutParams().width = (int) (250 * density);

                holder.image.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.baseline_insert_photo_white_48));
                // The thumbnail listener is removed so a recycled holder cannot open the gallery
                // for a file that is not on disk; only the download layout reacts.
                holder.image.setOnClickListener(null);
                holder.image.setClickable(false);

                holder.downloadImageIconLayout.setVisibility(View.VISIBLE);
                holder.downloadImageIcon.setVisibility(View.VISIBLE);
                holder.imageProgressBar.setVisibility(View.VISIBLE);

                holder.downloadImageIconLayout.setOnClickListener(v -> this.onDownloadImageClick(holder, message, v));
            }

            holder.messageLine.setOnClickListener(v -> onImageMessageClick(message, holder, v));

            holder.messageLine.setOnLongClickListener(v -> onImageMessageLongClick(message, holder, v));
        }
        else if(getItemViewType(position) == MessageType.FILE.ordinal()){

            // The bubble background opens the file through onFileClick, which does not look at
            // selectionMode, so a tap on the bubble reaches the listener even while selecting.
            MessageFileViewHolder holder = (MessageFileViewHolder) viewHolder;
            holder.messageBackground.setOnClickListener(v -> onFileClick(message, v));
            if(!selectedMessages.contains(message)) {
                holder.selectable.setForeground(null);
            }
            holder.timestamp.setText(message.getDisplayTimestamp());

            if(message.getDateTitle() != null){
                holder.dateTitleLayout.setVisibility(View.VISIBLE);
                holder.dateTitle.setText(message.getDateTitle());
            }
            else{
                holder.dateTitleLayout.setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.messageBody.getLayoutParams();

            if(self){
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                params.rightToRight = holder.messageLine.getId();

                holder.statusLayout.setVisibility(View.VISIBLE);

                switch (message.getStatus()){
                    case NOT_SENT:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.baseline_access_time_grey_18, null));
                        break;
                    case SENT:

                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_grey_18, null));
                        break;
                    case RECEIVED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_grey_18, null));
                        break;
                    case VIEWED:
                        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.round_done_all_blue_18, null));
                        break;
                }
            }
            else{
                params.leftToLeft = holder.messageLine.getId();
                params.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                holder.statusLayout.setVisibility(View.GONE);

                // Only received file rows get a background here; own file rows keep the one from
                // their layout.
                holder.messageBackground.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_message_info_received));
            }

            if(message.getCallType().equals(CallType.CHANNEL)){

                if(!self) {
                    holder.title.setVisibility(View.VISIBLE);

                    String name = message.getOriginId();

                    if (users != null) {

                        User user = users.get(message.getOriginId());
                        if (user != null) {
                            name = user.getName();
                        }
                    }

                    if(name.equals("Deleted Account")){
                        holder.title.setText(R.string.deleted_account_name);
                    }
                    else{
                        holder.title.setText(name);
                    }
                }
                else{
                    holder.title.setVisibility(View.GONE);
                }
            }
            else{
                holder.title.setVisibility(View.GONE);
            }

            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The caption is hidden when null or empty and shown otherwise; the text is set in
            // every case so a recycled view always holds this message's value.
            String text = message.getText();

            try{

                if(text != null){

                    if(text.length() > 0){

                        holder.textMessage.setVisibility(View.VISIBLE);
                        holder.textMessage.setText(message.getText());
                    }
                    else{

                        holder.textMessage.setVisibility(View.GONE);
                        holder.textMessage.setText(message.getText());
                    }
                }
                else{

                    holder.textMessage.setVisibility(View.GONE);
                    holder.textMessage.setText(message.getText());
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            holder.textFileName.setText(message.getResourceFileName());

            File file;

            // Files follow the same folder rule as images, under the files folder.
            if(this.settings.isNetworkAccount()){
                file = new File(this.filesDirectory + this.settings.getNetworkId() + '/' + message.getResourceFile());
            }
            else{
                file = new File(this.filesDirectory + message.getOriginId() + '/' + message.getResourceFile());
            }

            // A transition name is given only when the file is present locally and only on API 21
            // and later.
            if(file.exists()){

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.messageBackground.setTransitionName(message.getId());
                }
            }

            // Selection toggling sits on messageLine, separate from the bubble's open-file
            // listener set at the top of this branch.
            holder.messageLine.setOnClickListener(v -> onFileMessageClick(message, holder, v));

            holder.messageLine.setOnLongClickListener(v -> onFileMessageLongClick(message, holder, v));

        }
    }

    /**
     * While selection mode is on, a tap toggles this message in the selection and updates the
     * menu; outside selection mode it does nothing.
     */
    public final void onTextMessageClick(Message message, MessageTextViewHolder holder, View view){

        if(selectionMode){
            // Message details apply only to a single own message picked by the long press, so any
            // tap during selection hides that action for the rest of the mode.
            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(false);

            if(this.selectedMessages.contains(message)){

                this.selectedMessages.remove(message);

                holder.selectable.setForeground(null);

                // Removing the last selected message ends the mode; the return skips the title
                // update because the bar is closing.
                if(this.selectedMessages.isEmpty()){

                    if(actionMode != null) {
                        actionMode.finish();
                    }

                    selectionMode = false;
                    return;
                }
                else{

                    // Deselecting can leave only text messages selected, which makes copy valid
                    // again.
                    updateCopyButtonVisibility(message);
                }
            }
            else{

                this.selectedMessages.add(message);

                holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

                // Reply and copy work only on text, so selecting any other type hides both
                // actions.
                if(message.getMessageType() != MessageType.TEXT) {

                    if(actionMode != null) {
                        actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                        actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
                    }
                }
            }

            // The bar title is the number of selected messages, for example "3".
            if(actionMode != null) {
                actionMode.setTitle(String.valueOf(this.selectedMessages.size()));
            }
        }
    }

    /**
     * Starts selection mode with this message as the first selection and opens the contextual bar.
     */
    public final boolean onTextMessageLongClick(Message message, MessageTextViewHolder holder, View view){

        // Returning false leaves the long press unconsumed, so while a bar is already open the
        // press is treated like a tap and toggles the message through onTextMessageClick.
        if (actionMode != null) {
            return false;
        }

        // The message is added before the bar starts so the title and the details check below see
        // a selection of one.
        selectedMessages.add(message);
        selectionMode = true;

        holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

        // Start the contextual action bar with the selection callback
        actionMode = ((AppCompatActivity)view.getContext()).startSupportActionMode(this.actionModeCallback);

        // Guarded because startSupportActionMode can return null instead of a mode.
        if(actionMode != null) {

            actionMode.setTitle(String.valueOf(selectedMessages.size()));

            // The details action is offered only when exactly one message is selected and that
            // message is the user's own.
            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(selectedMessages.size() == 1 && selectedMessages.get(0).isSelf());

            // The first selection already decides reply and copy, using the same text-only rule as
            // the tap handlers.
            if(message.getMessageType() != MessageType.TEXT){

                actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
            }
        }

        return true;
    }

    /**
     * Toggles image rows with the same rules as onTextMessageClick: details hidden, empty
     * selection closes the bar, non-text selection hides reply and copy.
     */
    public final void onImageMessageClick(Message message, MessageImageViewHolder holder, View view){

        if(selectionMode){

            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(false);

            if(selectedMessages.contains(message)){

                selectedMessages.remove(message);

                holder.selectable.setForeground(null);

                if(selectedMessages.isEmpty()){

                    if(actionMode != null) {
                        actionMode.finish();
                    }

                    selectionMode = false;
                    return;
                }
                else{

                    updateCopyButtonVisibility(message);
                }
            }
            else{

                selectedMessages.add(message);

                holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

                if(message.getMessageType() != MessageType.TEXT) {

                    if(actionMode != null) {
                        actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                        actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
                    }
                }
            }

            if(actionMode != null) {
                actionMode.setTitle(String.valueOf(selectedMessages.size()));
            }
        }
    }

    /**
     * Starts selection from an image row; with a bar already open it returns false so the press
     * acts as a tap.
     */
    public final boolean onImageMessageLongClick(Message message, MessageImageViewHolder holder, View view){

        if (actionMode != null) {
            return false;
        }

        selectedMessages.add(message);
        selectionMode = true;

        holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

        // Start the contextual action bar with the selection callback
        actionMode = ((AppCompatActivity)view.getContext()).startSupportActionMode(this.actionModeCallback);

        if(actionMode != null) {

            actionMode.setTitle(String.valueOf(selectedMessages.size()));

            // Details stay visible only for a single own message.
            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(selectedMessages.size() == 1 && selectedMessages.get(0).isSelf());

            if(message.getMessageType() != MessageType.TEXT){

                actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
            }
        }

        return true;
    }

    /**
     * Toggles alert rows; alerts are not of type TEXT, so adding one always hides reply and copy.
     */
    public final void onAlertClick(Message message, MessageAlertViewHolder holder, View view){

        if(selectionMode){
            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(false);

            if(this.selectedMessages.contains(message)){

                this.selectedMessages.remove(message);

                holder.selectable.setForeground(null);

                if(this.selectedMessages.isEmpty()){

                    if(actionMode != null) {
                        actionMode.finish();
                    }

                    selectionMode = false;
                    return;
                }
                else{

                    updateCopyButtonVisibility(message);
                }
            }
            else{

                this.selectedMessages.add(message);

                holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

                if(message.getMessageType() != MessageType.TEXT) {

                    if(actionMode != null) {
                        actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                        actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
                    }
                }
            }

            if(actionMode != null) {
                actionMode.setTitle(String.valueOf(this.selectedMessages.size()));
            }
        }
    }

    /**
     * Starts selection from an alert row; since an alert is never TEXT, the bar opens with reply
     * and copy hidden.
     */
    public final boolean onAlertLongClick(Message message, MessageAlertViewHolder holder, View view){

        if (actionMode != null) {
            return false;
        }

        selectedMessages.add(message);
        selectionMode = true;

        holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

        // Start the contextual action bar with the selection callback
        actionMode = ((AppCompatActivity)view.getContext()).startSupportActionMode(this.actionModeCallback);

        if(actionMode != null) {

            actionMode.setTitle(String.valueOf(selectedMessages.size()));

            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(selectedMessages.size() == 1 && selectedMessages.get(0).isSelf());

            if(message.getMessageType() != MessageType.TEXT){

                actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
            }
        }

        return true;
    }

    /**
     * Toggles file rows on messageLine with the shared selection rules; the bubble itself still
     * opens the file.
     */
    public final void onFileMessageClick(Message message, MessageFileViewHolder holder, View view){

        if(selectionMode){

            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(false);

            if(this.selectedMessages.contains(message)){

                this.selectedMessages.remove(message);

                holder.selectable.setForeground(null);

                if(this.selectedMessages.isEmpty()){

                    if(actionMode != null) {
                        actionMode.finish();
                    }

                    selectionMode = false;
                    return;
                }
                else{

                    updateCopyButtonVisibility(message);
                }
            }
            else{

                this.selectedMessages.add(message);

                holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

                if(message.getMessageType() != MessageType.TEXT) {

                    if(actionMode != null) {
                        actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                        actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
                    }
                }
            }

            if(actionMode != null) {
                actionMode.setTitle(String.valueOf(this.selectedMessages.size()));
            }
        }
    }

    /**
     * Starts selection from a file row; a file message is never TEXT, so reply and copy are hidden
     * from the first selection.
     */
    public final boolean onFileMessageLongClick(Message message, MessageFileViewHolder holder, View view){

        if (actionMode != null) {
            return false;
        }

        selectedMessages.add(message);
        selectionMode = true;

        holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

        // Start the contextual action bar with the selection callback
        actionMode = ((AppCompatActivity)view.getContext()).startSupportActionMode(this.actionModeCallback);

        if(actionMode != null) {

            actionMode.setTitle(String.valueOf(selectedMessages.size()));

            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(selectedMessages.size() == 1 && selectedMessages.get(0).isSelf());

            if(message.getMessageType() != MessageType.TEXT){

                actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
            }
        }

        return true;
    }

    /**
     * Toggles audio rows with the shared rules; playback and download listeners on audioLayout are
     * separate and keep working.
     */
    public final void onAudioClick(Message message, MessageAudioViewHolder holder, View view){

        if(selectionMode){
            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(false);

            if(this.selectedMessages.contains(message)){

                this.selectedMessages.remove(message);

                holder.selectable.setForeground(null);

                if(this.selectedMessages.isEmpty()){

                    if(actionMode != null) {
                        actionMode.finish();
                    }

                    selectionMode = false;
                    return;
                }
                else{

                    updateCopyButtonVisibility(message);
                }
            }
            else{

                this.selectedMessages.add(message);

                holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

                if(message.getMessageType() != MessageType.TEXT) {

                    if(actionMode != null) {
                        actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                        actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
                    }
                }
            }

            if(actionMode != null) {
                actionMode.setTitle(String.valueOf(this.selectedMessages.size()));
            }
        }
    }

    /**
     * Starts selection from an audio row, refusing with false while another bar is open.
     */
    public final boolean onAudioLongClick(Message message, MessageAudioViewHolder holder, View view){

        if (actionMode != null) {
            return false;
        }

        selectedMessages.add(message);
        selectionMode = true;

        holder.selectable.setForeground(ContextCompat.getDrawable(this.context, R.drawable.selected_message));

        // Start the contextual action bar with the selection callback
        actionMode = ((AppCompatActivity)view.getContext()).startSupportActionMode(this.actionModeCallback);

        if(actionMode != null) {

            actionMode.setTitle(String.valueOf(selectedMessages.size()));

            actionMode.getMenu().findItem(R.id.message_data_button).setVisible(selectedMessages.size() == 1 && selectedMessages.get(0).isSelf());

            if(message.getMessageType() != MessageType.TEXT){

                actionMode.getMenu().findItem(R.id.reply_button).setVisible(false);
                actionMode.getMenu().findItem(R.id.copy_button).setVisible(false);
            }
        }

        return true;
    }

    /**
     * Opens the image viewer only when nothing is selected, passing the tapped image and the whole
     * gallery list from rebuildImageMessages; anything the listener throws is printed and
     * swallowed.
     */
    public final void onImageClick(Message message, View view){

        try{

            if(selectedMessages.size() < 1){
                messageClickListener.onImageSelected(new ImageMessage(
                        message.getId(),
                        message.getOriginId(),
                        message.getDestinationId(),
                        message.getResourceFile()
                ), imageMessages);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The download control is disabled and the progress reset to zero before the listener receives
     * the progress bar and the layout, so a second tap cannot start another request until
     * something enables the control again.
     */
    public final void onDownloadImageClick(MessageImageViewHolder holder, Message message, View view){

        holder.downloadImageIconLayout.setEnabled(false);
        holder.imageProgressBar.setProgress(0);
        this.messageClickListener.onDownloadFileRequest(message, holder.imageProgressBar, holder.downloadImageIconLayout);
    }

    /**
     * Passes the seek position recorded by the seek bar listener, so playback starts where the
     * user last dragged the bar.
     */
    public final void onPlayAudio(String audioPath, MessageAudioViewHolder holder, Message message, View view){
        this.messageClickListener.onPlayCallRecord(audioPath, holder.audioIcon, holder.seekBar, holder.currentTrackPosition, message);
    }

    /**
     * The listener receives audioLayout as the view to update, which is also the view whose click
     * started the download.
     */
    public final void onDownloadAudio(Message message, MessageAudioViewHolder holder, View view){
        this.messageClickListener.onDownloadFileRequest(message, holder.audioProgressBar, holder.audioLayout);
    }

    /**
     * Any exception from opening the file is printed and not passed on.
     */
    public final void onFileClick(Message message, View view){

        try{
            this.messageClickListener.onFileSelected(message);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drives the contextual bar: builds its menu, routes its actions to selectedMessagesListener
     * or the delete dialog, and resets all selection state when the bar closes.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            // The menu holds the copy, reply, details and trash actions that the click handlers
            // show and hide.
            inflater.inflate(R.menu.selected_message_chat_menu, menu);

            // Network accounts never get the delete action.
            if(MessageListAdapter.this.settings.isNetworkAccount()){
                menu.findItem(R.id.trash_button).setVisible(false);
            }

            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode,
        // but may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.copy_button:
                    // The listener receives the selection list itself, which onDestroyActionMode
                    // clears once the bar closes.
                    MessageListAdapter.this.selectedMessagesListener.onCopySelectedMessage(selectedMessages);
                    return true;
                case R.id.reply_button:
                    // Reply always uses the first selected message; the User looked up for its
                    // sender is null when that sender has no entry in users.
                    MessageListAdapter.this.selectedMessagesListener.onReplySelectedMessage(MessageListAdapter.this.selectedMessages.get(0), MessageListAdapter.this.users.get(MessageListAdapter.this.selectedMessages.get(0).getOriginId()));
                    return true;
                case R.id.message_data_button:
                    // Details use the first selected message, which the visibility rule keeps to a
                    // single own message.
                    MessageListAdapter.this.selectedMessagesListener.onMessageDataSelected(MessageListAdapter.this.selectedMessages.get(0));
                    return true;
                case R.id.trash_button:
                    // The mode is passed on so confirming the deletion can close the bar.
                    MessageListAdapter.this.showDeleteDialog(mode);
                    return true;
                default:
                    return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the bar closes, through finish() from any caller or the user
            // dismissing it; the selection is emptied first so the rebind below clears the
            // highlight of every row.
            selectionMode = false;
            selectedMessages.clear();
            actionMode = null;

            // A full rebind is needed because selected rows are spread across the list and each
            // bind clears the foreground of rows that are no longer selected.
            MessageListAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    public void setHasStableIds(boolean hasStableIds){
        // The argument is ignored and stable ids are always on, so getItemId must keep returning a
        // value derived from the message id.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position){
        // The id string's hashCode, widened to long, serves as the stable id, so a message keeps
        // its id across list updates as long as its id string stays the same.
        return ((Message) this.messages.get(position)).getId().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        RecyclerView.ViewHolder viewHolder;

        // Views are inflated with the adapter's context, which may differ from the parent's.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A text binding is inflated on every call because it also serves the fallback branch; for
        // the other types it is created and then left unused.
        MessageTextLayoutBinding layout = MessageTextLayoutBinding.inflate(layoutInflater, parent, false);

        if(type == MessageType.TEXT.ordinal()){
            viewHolder = new MessageTextViewHolder(layout);
        }
        else if(type == MessageType.ALERT.ordinal()){

            MessageAlertLayoutBinding alertlayoutBinding = MessageAlertLayoutBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MessageAlertViewHolder(alertlayoutBinding);
        }
        else if(type == MessageType.AUDIO.ordinal()){

            MessageAudioLayoutBinding audioLayout = MessageAudioLayoutBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MessageAudioViewHolder(audioLayout);
        }
        else if(type == MessageType.IMAGE.ordinal()){

            MessageImageLayoutBinding imageLayout = MessageImageLayoutBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MessageImageViewHolder(imageLayout);
        }
        else if(type == MessageType.FILE.ordinal()){

            MessageFileLayoutBinding fileLayout = MessageFileLayoutBinding.inflate(layoutInflater, parent, false);
            viewHolder = new MessageFileViewHolder(fileLayout);
        }
        else{
            // A view type outside the five known ordinals falls back to a text holder.
            viewHolder = new MessageTextViewHolder(layout);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Types map to their own ordinal, so the values here line up with the checks in
        // onCreateViewHolder and onBindViewHolder.
        Message message = (Message) messages.get(position);

        if(message.getMessageType() == MessageType.TEXT){
            return MessageType.TEXT.ordinal();
        }
        else if(message.getMessageType() == MessageType.ALERT){
            return MessageType.ALERT.ordinal();
        }
        else if(message.getMessageType() == MessageType.AUDIO){
            return MessageType.AUDIO.ordinal();
        }
        else if(message.getMessageType() == MessageType.IMAGE){
            return MessageType.IMAGE.ordinal();
        }
        else if(message.getMessageType() == MessageType.FILE){
            return MessageType.FILE.ordinal();
        }
        else if(message.getMessageType() == MessageType.VIDEO){
            return MessageType.FILE.ordinal(); // a video is shown and opened as a file
        }
        else{
            // Any other type is shown as a text row.
            return MessageType.TEXT.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Replaces the list and brings every derived piece of state in line with it: diff
     * notifications, the quote index, the selection, the image gallery and the search positions.
     */
    public void setupMessages(List<Message> messages){

        // The diff is computed before the field is reassigned because the callback has to read the
        // previous list as oldList.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MessageDiffCallback(this.messages, messages));

        for(Message message : (List<Message>) messages){
            // Indexing happens before the swap; entries from earlier lists whose ids do not appear
            // again are not removed.
            this.messageIndex.put(message.getId(), message);
        }

        // The list is kept by reference, so the caller must not change it afterwards without
        // calling this method again.
        this.messages = messages;
        // Dispatching after the swap means RecyclerView reads the new list when it rebinds the
        // changed rows.
        result.dispatchUpdatesTo(MessageListAdapter.this);

        // If a selected message is no longer in the new list, the contextual bar closes and the
        // selection is cleared.
        exitActionModeIfDeselected();

        rebuildImageMessages();

        // Each search hit that is still in the list by id is flagged as searched and its position
        // recorded; hits with ids at positions 4 and 9 give searchPositions [4, 9], and hits whose
        // id is gone are skipped.
        if(searchMessages != null) {
            this.searchPositions = new ArrayList<>();

            for (Message message : (List<Message>) searchMessages) {
                if(containsId((ArrayList) this.messages,message)){

                    int position = positionId((ArrayList) this.messages,message);
                    ((Message) this.messages.get(position)).setmSearched(true);
                    this.searchPositions.add(position);

                }
            }
        }
    }

    /**
     * Copies the contacts into the existing map instead of keeping the caller's map, so later
     * changes to the caller's map do not reach the adapter; every row is then rebound so titles
     * show the new names.
     */
    public void setupUsers(HashMap<String, User> contacts){

        this.users.clear();
        this.users.putAll(contacts);

        notifyDataSetChanged();
    }

    /**
     * Asks for confirmation before deleting the selection; the dialog's layout is inflated from
     * the context cast to AppCompatActivity.
     */
    public final void showDeleteDialog(ActionMode mode){

        Dialog customDialog = new Dialog(context, R.style.Theme_MelretorTheme_Dialog);

        DialogDeleteChatRecordsBinding dialogLayoutBinding = DialogDeleteChatRecordsBinding.inflate(((AppCompatActivity) context).getLayoutInflater());

        dialogLayoutBinding.positiveButton.setText(R.string.delete);

        // The description is chosen by count: a selection of one gets the singular text and two or
        // more get the plural.
        dialogLayoutBinding.deleteMessageDescription.setText(selectedMessages.size() > 1 ? R.string.delete_messages_description : R.string.delete_message_description);
        dialogLayoutBinding.dialogTitleText.setText(context.getResources().getText(R.string.delete_messages_title));

        dialogLayoutBinding.positiveButton.setOnClickListener(v -> onDeleteConfirmed(customDialog, mode, v));

        dialogLayoutBinding.negativeButton.setOnClickListener(v -> dismissDialog(customDialog, v));

        customDialog.setContentView(dialogLayoutBinding.getRoot());

        // The window background is made transparent so only the dialog layout's own shape is
        // visible.
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customDialog.show();
    }

    // Copy becomes available again once only text messages remain selected
    public final void updateCopyButtonVisibility(Message message){

        // Only deselecting a non-text message can make copy valid again; found turns true at the
        // first non-text message still selected. From [text, image], removing the image leaves
        // [text], found stays false and copy is shown; removing a text message changes nothing
        // here.
        if(message.getMessageType() != MessageType.TEXT){

            boolean found = false;

            for(Message selectedMessage : selectedMessages){

                if(selectedMessage.getMessageType() == MessageType.TEXT){
                    continue;
                }

                found = true;

                break;
            }

            if(!found){

                if(actionMode != null) {
                    actionMode.getMenu().findItem(R.id.copy_button).setVisible(true);
                }
            }
        }
    }

    /**
     * The selection is copied before mode.finish(), because finishing the bar runs
     * onDestroyActionMode, which clears selectedMessages; the listener keeps its own list.
     */
    public final void onDeleteConfirmed(Dialog dialog, ActionMode mode, View view){
        dialog.dismiss();
        selectedMessagesListener.onDeleteSelectedMessage(new ArrayList(selectedMessages));
        mode.finish();
    }

    public static void dismissDialog(Dialog dialog, View view){
        dialog.dismiss();
    }


    /**
     * Linear search by id rather than equals, so a changed message object with the same id still
     * counts as present.
     */
    public static boolean containsId(ArrayList<Message> messages, Message message) {
        for (Message object : messages) {
            if (object.getId().equals(message.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first element matching the id, located through indexOf, which
     * compares with equals; 0 is returned when no id matches, the same value as the first row, so
     * setupMessages checks containsId before calling this.
     */
    public static int positionId(@NonNull ArrayList<Message> messages,Message message) {
        for (Message object : messages) {
            if (object.getId().equals(message.getId())) {
                return messages.indexOf(object);
            }
        }
        return 0;
    }

    /**
     * Recreates the gallery from the current list in display order, so the image viewer gets every
     * image in the conversation.
     */
    public final void rebuildImageMessages(){

        this.imageMessages.clear();

        for(Message message : (List<Message>) this.messages){

            if(message.getMessageType() == MessageType.IMAGE){
                this.imageMessages.add(new ImageMessage(message.getId(), message.getOriginId(), message.getDestinationId(), message.getResourceFile()));
            }
        }
    }

    /**
     * Ends selection mode when any selected message is no longer in messages by equals; closing
     * the bar clears the whole selection, so finding one missing message is enough and the loop
     * stops.
     */
    public final void exitActionModeIfDeselected(){

        for(Message selectedMessage : this.selectedMessages){

            if(this.messages.contains(selectedMessage)){
                continue;
            }

            if(actionMode != null) {
                actionMode.finish();
            }

            break;
        }
    }

    /**
     * Unflags every recorded hit and resets navigation; the recorded positions index the current
     * messages list, so this relies on that list being the one they were computed for.
     */
    public void clearSearch(){
        for(int position : this.searchPositions) {
            ((Message) this.messages.get(position)).setmSearched(false);
        }

        this.searchPositions = new ArrayList<>();
        this.currentPosition = 0;
        // An empty list rather than null keeps later setupMessages calls from marking any hits.
        this.searchMessages = new ArrayList<>();
    }

    /**
     * Steps currentPosition down by one, stopping at 0, and returns the matching adapter position.
     * With searchPositions [3, 10, 25] and currentPosition 2, it moves to 1 and returns 10; at 0
     * it stays at 0 and returns 3.
     */
    public int getNextPosition(){
        int position = this.currentPosition - 1;

        if(position >= 0){
            setCurrentPosition(position);
        }else {
            setCurrentPosition(0);
        }
        return getMessagePosition();
    }

    /**
     * Steps currentPosition up by one only while it stays within searchPositions. With [3, 10, 25]
     * and currentPosition 1, it moves to 2 and returns 25; another call keeps it at 2 and returns
     * 25 again.
     */
    public int getBackPosition(){
        int position = this.currentPosition + 1;

        if(position >= 0 && position <= this.searchPositions.size()-1){
            setCurrentPosition(position);
        }
        return getMessagePosition();
    }

    /**
     * The value is not checked against searchPositions; getMessagePosition reads that list with it
     * directly.
     */
    public void setCurrentPosition(int position){
        this.currentPosition = position;
    }

    /**
     * Takes effect at the next setupMessages call, which turns these hits into searchPositions and
     * flags the matching rows.
     */
    public void setSearchMessages(List<Message> messages){
        this.searchMessages = messages;
    }

    /**
     * Translates the search index into an adapter position, or -1 when there are no hits.
     */
    public int getMessagePosition(){
        if(this.messages != null && !this.searchPositions.isEmpty()){
            return this.searchPositions.get(this.currentPosition);
        }

        return -1;
    }

    /**
     * Lets the host close the contextual bar; onDestroyActionMode then clears the selection and
     * rebinds all rows.
     */
    public void finishActionMode(){
        if(actionMode != null){
            actionMode.finish();
        }
    }
}
