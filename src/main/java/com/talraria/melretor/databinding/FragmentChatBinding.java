package com.talraria.melretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;
import binding.ViewLookup;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MiniFabButton;

/**
 * The binding class associated to fragment_chat.xml. This class has the responsibility to map each view with an ID
 * in the xml file allowing type safety when we call findViewById methods.
 */
public final class FragmentChatBinding implements LayoutBinding {
    @NonNull public final RelativeLayout root;

    @NonNull public final ImageView attachFile;

    @NonNull public final ConstraintLayout attachmentMenuLayout;

    @NonNull public final ImageView cameraBackground;

    @NonNull public final ImageView cameraIcon;

    @NonNull public final ConstraintLayout cameraIconLayout;

    @NonNull public final TextView cameraTitle;

    @NonNull public final ImageView cancelReplyButton;

    @NonNull public final LinearLayout chatActionButtons;

    @NonNull public final ImageView chatTakePicButton;

    @NonNull public final RelativeLayout contactsContainer;

    @NonNull public final ConstraintLayout dismissLayout;

    @NonNull public final ImageView fileBackground;

    @NonNull public final ImageView fileIcon;

    @NonNull public final ConstraintLayout fileIconLayout;

    @NonNull public final TextView fileTitle;

    @NonNull public final ImageView galleryBackground;

    @NonNull public final ImageView galleryIcon;

    @NonNull public final ConstraintLayout galleryIconLayout;

    @NonNull public final TextView galleryIconTitle;

    @NonNull public final RelativeLayout lastMessageButton;

    @NonNull public final EditText messageInput;

    @NonNull public final ConstraintLayout messageInputBackground;

    @NonNull public final ConstraintLayout messageInputLayout;

    @NonNull public final RecyclerView messagesList;

    @NonNull public final ConstraintLayout replyMessageBackground;

    @NonNull public final TextView replyText;

    @NonNull public final TextView replyTextTitle;

    @NonNull public final MiniFabButton sendButton;

    @NonNull public final ConstraintLayout typingIconLayout;

    @NonNull public final ConstraintLayout typingLayout;

    @NonNull public final TextView typingText;

    @NonNull public final TextView usernameTypingText;

    public FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView attachFile,
            @NonNull ConstraintLayout attachmentMenuLayout, @NonNull ImageView cameraBackground,
            @NonNull ImageView cameraIcon, @NonNull ConstraintLayout cameraIconLayout,
            @NonNull TextView cameraTitle, @NonNull ImageView cancelReplyButton,
            @NonNull LinearLayout chatActionButtons, @NonNull ImageView chatTakePicButton,
            @NonNull RelativeLayout contactsContainer2, @NonNull ConstraintLayout dismissLayout,
            @NonNull ImageView fileBackground, @NonNull ImageView fileIcon,
            @NonNull ConstraintLayout fileIconLayout, @NonNull TextView fileTitle,
            @NonNull ImageView galleryBackground, @NonNull ImageView galleryIcon,
            @NonNull ConstraintLayout galleryIconLayout, @NonNull TextView galleryIconTitle,
            @NonNull RelativeLayout lastMessageButton, @NonNull EditText messageInput,
            @NonNull ConstraintLayout messageInputBackground,
            @NonNull ConstraintLayout messageInputLayout, @NonNull RecyclerView messagesList,
            @NonNull ConstraintLayout replyMessageBackground, @NonNull TextView replyText,
            @NonNull TextView replyTextTitle, @NonNull MiniFabButton sendButton,
            @NonNull ConstraintLayout typingIconLayout, @NonNull ConstraintLayout typingLayout,
            @NonNull TextView typingText, @NonNull TextView usernameTypingText) {
        this.root = rootView;
        this.attachFile = attachFile;
        this.attachmentMenuLayout = attachmentMenuLayout;
        this.cameraBackground = cameraBackground;
        this.cameraIcon = cameraIcon;
        this.cameraIconLayout = cameraIconLayout;
        this.cameraTitle = cameraTitle;
        this.cancelReplyButton = cancelReplyButton;
        this.chatActionButtons = chatActionButtons;
        this.chatTakePicButton = chatTakePicButton;
        this.contactsContainer = contactsContainer2;
        this.dismissLayout = dismissLayout;
        this.fileBackground = fileBackground;
        this.fileIcon = fileIcon;
        this.fileIconLayout = fileIconLayout;
        this.fileTitle = fileTitle;
        this.galleryBackground = galleryBackground;
        this.galleryIcon = galleryIcon;
        this.galleryIconLayout = galleryIconLayout;
        this.galleryIconTitle = galleryIconTitle;
        this.lastMessageButton = lastMessageButton;
        this.messageInput = messageInput;
        this.messageInputBackground = messageInputBackground;
        this.messageInputLayout = messageInputLayout;
        this.messagesList = messagesList;
        this.replyMessageBackground = replyMessageBackground;
        this.replyText = replyText;
        this.replyTextTitle = replyTextTitle;
        this.sendButton = sendButton;
        this.typingIconLayout = typingIconLayout;
        this.typingLayout = typingLayout;
        this.typingText = typingText;
        this.usernameTypingText = usernameTypingText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.ViewIds.attach_file;
            ImageView attachFile = ViewLookup.findChild(rootView, id);
            if (attachFile == null) {
                break missingId;
            }

            id = R.ViewIds.attachment_menu_layout;
            ConstraintLayout attachmentMenuLayout = ViewLookup.findChild(rootView, id);
            if (attachmentMenuLayout == null) {
                break missingId;
            }

            id = R.ViewIds.camera_background;
            ImageView cameraBackground = ViewLookup.findChild(rootView, id);
            if (cameraBackground == null) {
                break missingId;
            }

            id = R.ViewIds.camera_icon;
            ImageView cameraIcon = ViewLookup.findChild(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.ViewIds.camera_icon_layout;
            ConstraintLayout cameraIconLayout = ViewLookup.findChild(rootView, id);
            if (cameraIconLayout == null) {
                break missingId;
            }

            id = R.ViewIds.camera_title;
            TextView cameraTitle = ViewLookup.findChild(rootView, id);
            if (cameraTitle == null) {
                break missingId;
            }

            id = R.ViewIds.cancel_reply_button;
            ImageView cancelReplyButton = ViewLookup.findChild(rootView, id);
            if (cancelReplyButton == null) {
                break missingId;
            }

            id = R.ViewIds.chat_action_buttons;
            LinearLayout chatActionButtons = ViewLookup.findChild(rootView, id);
            if (chatActionButtons == null) {
                break missingId;
            }

            id = R.ViewIds.chat_take_pic_button;
            ImageView chatTakePicButton = ViewLookup.findChild(rootView, id);
            if (chatTakePicButton == null) {
                break missingId;
            }

            RelativeLayout contactsContainer2 = (RelativeLayout) rootView;

            id = R.ViewIds.dismiss_layout;
            ConstraintLayout dismissLayout = ViewLookup.findChild(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.ViewIds.file_background;
            ImageView fileBackground = ViewLookup.findChild(rootView, id);
            if (fileBackground == null) {
                break missingId;
            }

            id = R.ViewIds.file_icon;
            ImageView fileIcon = ViewLookup.findChild(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.ViewIds.file_icon_layout;
            ConstraintLayout fileIconLayout = ViewLookup.findChild(rootView, id);
            if (fileIconLayout == null) {
                break missingId;
            }

            id = R.ViewIds.file_title;
            TextView fileTitle = ViewLookup.findChild(rootView, id);
            if (fileTitle == null) {
                break missingId;
            }

            id = R.ViewIds.gallery_background;
            ImageView galleryBackground = ViewLookup.findChild(rootView, id);
            if (galleryBackground == null) {
                break missingId;
            }

            id = R.ViewIds.gallery_icon;
            ImageView galleryIcon = ViewLookup.findChild(rootView, id);
            if (galleryIcon == null) {
                break missingId;
            }

            id = R.ViewIds.gallery_icon_layout;
            ConstraintLayout galleryIconLayout = ViewLookup.findChild(rootView, id);
            if (galleryIconLayout == null) {
                break missingId;
            }

            id = R.ViewIds.gallery_icon_title;
            TextView galleryIconTitle = ViewLookup.findChild(rootView, id);
            if (galleryIconTitle == null) {
                break missingId;
            }

            id = R.ViewIds.last_message_button;
            RelativeLayout lastMessageButton = ViewLookup.findChild(rootView, id);
            if (lastMessageButton == null) {
                break missingId;
            }

            id = R.ViewIds.message_input;
            EditText messageInput = ViewLookup.findChild(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.ViewIds.message_input_background;
            ConstraintLayout messageInputBackground = ViewLookup.findChild(rootView, id);
            if (messageInputBackground == null) {
                break missingId;
            }

            id = R.ViewIds.message_input_layout;
            ConstraintLayout messageInputLayout = ViewLookup.findChild(rootView, id);
            if (messageInputLayout == null) {
                break missingId;
            }

            id = R.ViewIds.messages_list;
            RecyclerView messagesList = ViewLookup.findChild(rootView, id);
            if (messagesList == null) {
                break missingId;
            }

            id = R.ViewIds.reply_message_background;
            ConstraintLayout replyMessageBackground = ViewLookup.findChild(rootView, id);
            if (replyMessageBackground == null) {
                break missingId;
            }

            id = R.ViewIds.reply_text;
            TextView replyText = ViewLookup.findChild(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            id = R.ViewIds.reply_text_title;
            TextView replyTextTitle = ViewLookup.findChild(rootView, id);
            if (replyTextTitle == null) {
                break missingId;
            }

            id = R.ViewIds.send_button;
            MiniFabButton sendButton = ViewLookup.findChild(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.ViewIds.typing_icon_layout;
            ConstraintLayout typingIconLayout = ViewLookup.findChild(rootView, id);
            if (typingIconLayout == null) {
                break missingId;
            }

            id = R.ViewIds.typing_layout;
            ConstraintLayout typingLayout = ViewLookup.findChild(rootView, id);
            if (typingLayout == null) {
                break missingId;
            }

            id = R.ViewIds.typing_text;
            TextView typingText = ViewLookup.findChild(rootView, id);
            if (typingText == null) {
                break missingId;
            }

            id = R.ViewIds.username_typing_text;
            TextView usernameTypingText = ViewLookup.findChild(rootView, id);
            if (usernameTypingText == null) {
                break missingId;
            }

            return new FragmentChatBinding((RelativeLayout) rootView, attachFile,
                    attachmentMenuLayout, cameraBackground, cameraIcon, cameraIconLayout,
                    cameraTitle, cancelReplyButton, chatActionButtons, chatTakePicButton,
                    contactsContainer2, dismissLayout, fileBackground, fileIcon, fileIconLayout,
                    fileTitle, galleryBackground, galleryIcon, galleryIconLayout, galleryIconTitle,
                    lastMessageButton, messageInput, messageInputBackground, messageInputLayout,
                    messagesList, replyMessageBackground, replyText, replyTextTitle, sendButton,
                    typingIconLayout, typingLayout, typingText, usernameTypingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
