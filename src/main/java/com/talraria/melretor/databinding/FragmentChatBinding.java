/*
 * Turns the fragment_chat layout into one object holding typed, final references to its views, so
 * callers reach each widget through a field instead of a lookup. Control enters through inflate,
 * which builds the view tree and hands it to bind, or directly through bind when a caller already
 * has the inflated root. bind looks up each required child by resource ID in a fixed order and
 * stops at the first one that is absent, throwing with that ID's resource name; otherwise it
 * passes all of them to the constructor. The root view fills both the root and contactsContainer
 * fields.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talraria.melretor.R;
import com.talraria.melretor.animation.MiniFabButton;

/**
 * The binding class associated to fragment_chat.xml. This class has the responsibility to map each view with an ID
 * in the xml file allowing type safety when we call findViewById methods.
 */
public final class FragmentChatBinding implements ViewBinding {
    /**
     * Same object as contactsContainer, because bind passes the one root view for both, so
     * changing one changes the other.
     */
    @NonNull public final RelativeLayout root;

    /**
     * Each field here is final and set once in the constructor; when the binding comes from bind,
     * each child view has been checked for null before construction.
     */
    @NonNull public final ImageView attachFile;

    @NonNull public final ConstraintLayout attachmentMenuLayout;

    @NonNull public final ImageView cameraBackground;

    @NonNull public final ImageView cameraIcon;

    @NonNull public final ConstraintLayout cameraIconLayout;

    @NonNull public final TextView cameraTitle;

    @NonNull public final ImageView cancelReplyButton;

    @NonNull public final LinearLayout chatActionButtons;

    @NonNull public final ImageView chatTakePicButton;

    /**
     * Not found by a child lookup: bind takes this straight from the root view by cast, so it is
     * identical to root.
     */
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

    /**
     * Returns the root stored at construction, which is also the contactsContainer view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root element's layout params from the XML are not resolved
     * against any container.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build layout params during inflation. The view is attached to it
     * afterward only when attachToParent is true, and then parent must not be null because addView
     * is called on it.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the layout's own root rather than parent; attaching
        // is done separately below, so root is always the fragment_chat root that bind expects.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view surfaces here as the NullPointerException thrown by bind, and by then
        // root may already have been added to parent.
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated view tree. Lookups run in a fixed order inside
     * the labeled block missingId. The first null result breaks out of the block, skipping the
     * constructor, and the code after the block reports that view. rootView must be a
     * RelativeLayout, or the cast for contactsContainer2 fails with ClassCastException.
     */
    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; each break follows an assignment here, so after
        // the block it names exactly the view that was not found.
        int id;
        missingId: {
            id = R.id.attach_file;
            // findChildViewById returns the match typed to the local variable, so a view with this
            // ID but of another type fails with ClassCastException at this assignment rather than
            // taking the missing-ID path.
            ImageView attachFile = ViewBindings.findChildViewById(rootView, id);
            if (attachFile == null) {
                break missingId;
            }

            // Example: if attach_file is found but attachment_menu_layout is not, id holds
            // R.id.attachment_menu_layout when the break runs, and the exception message names
            // that ID, not any later missing one.
            id = R.id.attachment_menu_layout;
            ConstraintLayout attachmentMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachmentMenuLayout == null) {
                break missingId;
            }

            id = R.id.camera_background;
            ImageView cameraBackground = ViewBindings.findChildViewById(rootView, id);
            if (cameraBackground == null) {
                break missingId;
            }

            id = R.id.camera_icon;
            ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.camera_icon_layout;
            ConstraintLayout cameraIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (cameraIconLayout == null) {
                break missingId;
            }

            id = R.id.camera_title;
            TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (cameraTitle == null) {
                break missingId;
            }

            id = R.id.cancel_reply_button;
            ImageView cancelReplyButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelReplyButton == null) {
                break missingId;
            }

            id = R.id.chat_action_buttons;
            LinearLayout chatActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (chatActionButtons == null) {
                break missingId;
            }

            id = R.id.chat_take_pic_button;
            ImageView chatTakePicButton = ViewBindings.findChildViewById(rootView, id);
            if (chatTakePicButton == null) {
                break missingId;
            }

            // The container is the root view itself, so it is taken by cast instead of a lookup
            // and cannot be missing. It sits here in ID order, after chat_take_pic_button, so a
            // missing earlier view is reported before this cast can fail.
            RelativeLayout contactsContainer2 = (RelativeLayout) rootView;

            id = R.id.dismiss_layout;
            ConstraintLayout dismissLayout = ViewBindings.findChildViewById(rootView, id);
            if (dismissLayout == null) {
                break missingId;
            }

            id = R.id.file_background;
            ImageView fileBackground = ViewBindings.findChildViewById(rootView, id);
            if (fileBackground == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_icon_layout;
            ConstraintLayout fileIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (fileIconLayout == null) {
                break missingId;
            }

            id = R.id.file_title;
            TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
            if (fileTitle == null) {
                break missingId;
            }

            id = R.id.gallery_background;
            ImageView galleryBackground = ViewBindings.findChildViewById(rootView, id);
            if (galleryBackground == null) {
                break missingId;
            }

            id = R.id.gallery_icon;
            ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
            if (galleryIcon == null) {
                break missingId;
            }

            id = R.id.gallery_icon_layout;
            ConstraintLayout galleryIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryIconLayout == null) {
                break missingId;
            }

            id = R.id.gallery_icon_title;
            TextView galleryIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryIconTitle == null) {
                break missingId;
            }

            id = R.id.last_message_button;
            RelativeLayout lastMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (lastMessageButton == null) {
                break missingId;
            }

            // The lookup is typed as EditText, so the view under message_input must be an EditText
            // or a subclass for the implicit cast to pass.
            id = R.id.message_input;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.message_input_background;
            ConstraintLayout messageInputBackground = ViewBindings.findChildViewById(rootView, id);
            if (messageInputBackground == null) {
                break missingId;
            }

            id = R.id.message_input_layout;
            ConstraintLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageInputLayout == null) {
                break missingId;
            }

            // The list is only located here; this class sets no adapter or layout manager on it,
            // so callers receive the RecyclerView as the layout defines it.
            id = R.id.messages_list;
            RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
            if (messagesList == null) {
                break missingId;
            }

            id = R.id.reply_message_background;
            ConstraintLayout replyMessageBackground = ViewBindings.findChildViewById(rootView, id);
            if (replyMessageBackground == null) {
                break missingId;
            }

            id = R.id.reply_text;
            TextView replyText = ViewBindings.findChildViewById(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            id = R.id.reply_text_title;
            TextView replyTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (replyTextTitle == null) {
                break missingId;
            }

            id = R.id.send_button;
            // MiniFabButton is a project view type, and the view with send_button must be of that
            // type or a subclass, or this assignment throws ClassCastException.
            MiniFabButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.typing_icon_layout;
            ConstraintLayout typingIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (typingIconLayout == null) {
                break missingId;
            }

            id = R.id.typing_layout;
            ConstraintLayout typingLayout = ViewBindings.findChildViewById(rootView, id);
            if (typingLayout == null) {
                break missingId;
            }

            id = R.id.typing_text;
            TextView typingText = ViewBindings.findChildViewById(rootView, id);
            if (typingText == null) {
                break missingId;
            }

            // This is the last of the 31 child lookups; reaching the return below means each of
            // them found a view.
            id = R.id.username_typing_text;
            TextView usernameTypingText = ViewBindings.findChildViewById(rootView, id);
            if (usernameTypingText == null) {
                break missingId;
            }

            // rootView is cast again for the root parameter, so root and contactsContainer are one
            // object; each other argument is a local already proven non-null above.
            return new FragmentChatBinding((RelativeLayout) rootView, attachFile,
                    attachmentMenuLayout, cameraBackground, cameraIcon, cameraIconLayout,
                    cameraTitle, cancelReplyButton, chatActionButtons, chatTakePicButton,
                    contactsContainer2, dismissLayout, fileBackground, fileIcon, fileIconLayout,
                    fileTitle, galleryBackground, galleryIcon, galleryIconLayout, galleryIconTitle,
                    lastMessageButton, messageInput, messageInputBackground, messageInputLayout,
                    messagesList, replyMessageBackground, replyText, replyTextTitle, sendButton,
                    typingIconLayout, typingLayout, typingText, usernameTypingText);
        }
        // getResourceName gives the full package:type/entry name for the ID, so the message points
        // at the layout entry; if the ID is not defined in the resources it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException carrying that name, not a custom exception type, when
        // the layout lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
