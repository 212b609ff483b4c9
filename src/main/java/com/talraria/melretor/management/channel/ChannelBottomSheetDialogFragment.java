package com.talraria.melretor.management.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.BottomSheetDialogManageChannelBinding;
import com.talraria.melretor.databinding.DialogDeleteChannelBinding;
import com.talraria.melretor.databinding.DialogEditNameBinding;
import com.talraria.melretor.room.entity.Channel;

import java.util.regex.Pattern;

public class ChannelBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public interface ActionListener {
        void deleteChannel(Channel channel);

        void editChannelName(Channel channel, String name);

        void fragmentDestroyed();

        void manageParticipants(Channel channel);
    }

    public BottomSheetDialogManageChannelBinding binding;
    public ActionListener listener;
    public Channel channel;

    /*
     * Dismiss the dialog when hidden and keep it expanded otherwise.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View view, float slideOffset) {
                    BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                        default:
                            // Do nothing
                    }
                }
            };

    private static void expandBottomSheet(final DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout sheet =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onDeleteConfirmed(Dialog dialog, View view) {
        listener.deleteChannel(channel);
        dialog.dismiss();
        dismiss();
    }

    private void onNameConfirmed(DialogEditNameBinding binding, Dialog dialog, View view) {
        String name = binding.name.getText().toString();
        if (validateName(binding.inputUsername, name)) {
            listener.editChannelName(channel, name.trim());
            dialog.dismiss();
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ChannelBottomSheetDialogFragment.ActionListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> expandBottomSheet(d));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (listener != null) {
            listener.fragmentDestroyed();
        }
        listener = null;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        if (channel == null) {
            dismiss();
            return;
        }

        binding = BottomSheetDialogManageChannelBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        binding.editNameLayout.setOnClickListener(v -> showEditNameDialog());
        binding.manageParticipantsLayout.setOnClickListener(v -> listener.manageParticipants(channel));
        binding.deleteChannelLayout.setOnClickListener(v -> showDeleteChannelDialog());

        binding.actionsHeader.setText(getResources().getString(R.string.header_channel_action, channel.getName()));
    }

    public void showDeleteChannelDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        DialogDeleteChannelBinding binding = DialogDeleteChannelBinding.inflate(getLayoutInflater());
        binding.dialogTitleText.setText(R.string.delete_channel_action);
        binding.deleteUserDescription.setText(R.string.delete_channel_description);
        binding.positiveButton.setOnClickListener(v -> onDeleteConfirmed(dialog, v));
        binding.negativeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void showEditNameDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        DialogEditNameBinding binding = DialogEditNameBinding.inflate(getLayoutInflater());
        binding.name.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        binding.inputUsername.setErrorEnabled(false);
                    }
                });
        binding.name.append(channel.getName());
        binding.positiveButton.setOnClickListener(v -> onNameConfirmed(binding, dialog, v));
        binding.negativeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public boolean validateName(TextInputLayout inputLayout, String name) {
        name = name.trim();
        Pattern pattern = Pattern.compile("^[A-Za-zÀ-ÖØ-öø-ÿ0-9-_, ]++$");

        if (name.isEmpty()) {
            inputLayout.setError(getString(R.string.empty_channel_name));
            return false;
        } else if (!pattern.matcher(name).matches()) {
            inputLayout.setError(getString(R.string.special_characters_channel_name));
            return false;
        }

        inputLayout.setErrorEnabled(false);
        return true;
    }
}
