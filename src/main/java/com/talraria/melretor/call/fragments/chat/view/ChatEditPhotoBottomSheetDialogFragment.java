package com.talraria.melretor.call.fragments.chat.view;

/**
 * The chat's photo sheet; the chat takes pictures through SendImageMessageActivity, so only the
 * sheet's listener, which the chat implements, is in use.
 */
public class ChatEditPhotoBottomSheetDialogFragment {

    public interface PhotoDialogListener {
        /** A picture was taken: its date and uri. */
        void onPictureTaken(long dateTaken, String imageUri);
    }
}
