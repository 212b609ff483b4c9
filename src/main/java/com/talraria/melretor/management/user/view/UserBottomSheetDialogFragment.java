/*
 * Bottom sheet offering management actions for one user (edit role, edit name, change password,
 * delete) that passes confirmed changes to the host activity through ActionListener. The user has
 * to be given with setUser before the sheet is shown. setupDialog inflates the sheet, keeps it
 * fully expanded and shows or hides each action depending on whether the target is the signed-in
 * user and whether either one is an owner. Each action opens its own Dialog with a fresh binding.
 * Confirming validates where needed, calls the listener, then closes both that dialog and the
 * sheet, while cancel closes only the dialog.
 */
package com.talraria.melretor.management.user.view;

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
import com.talraria.melretor.databinding.BottomSheetDialogManageUserBinding;
import com.talraria.melretor.databinding.DialogChangePasswordBinding;
import com.talraria.melretor.databinding.DialogChangeProfileBinding;
import com.talraria.melretor.databinding.DialogDeleteUserBinding;
import com.talraria.melretor.databinding.DialogEditNameBinding;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.settings.Settings;

import java.util.regex.Pattern;

public class UserBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public interface ActionListener {
        void changePassword(User user, String newPassword);

        void changeRole(User user, String newRole);

        void deleteUser(User user);

        void editUsername(User user, String newName);
    }

    /**
     * The sheet's view binding; it is set in setupDialog and cleared in onDestroyView.
     */
    public BottomSheetDialogManageUserBinding binding;
    public ActionListener listener;
    public Settings settings;
    /**
     * The user being managed; setupDialog dismisses the sheet while this is still null.
     */
    public User user;

    /*
     * The bottom sheet default behaviour would be to expand to the appropriate points on drag, collapse
     * or hide the panel.
     *
     * To create the behaviour that I want for the bottom sheet I use the callback as follows:
     *
     * 1. Dismiss the dialog when hidden.
     * 2. Prevent expanding partially or collapsing.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                // Any drag movement is snapped straight back to expanded, so the sheet cannot rest
                // partway open.
                @Override
                public void onSlide(@NonNull View view, float slideOffset) {
                    BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            // Reaching the hidden state closes the whole fragment, not just the
                            // sheet view.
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

    /**
     * Looks up the Material sheet container inside the dialog and sets its behavior to expanded.
     * It runs from the show listener, so the sheet opens fully expanded.
     */
    private static void expandBottomSheet(final DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout sheet =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The cancel handlers close only their own sub-dialog and leave the sheet open for another
     * action.
     */
    private static void onCancelDeleteDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onCancelNameDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onCancelPasswordDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onCancelRoleDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onChangePasswordClicked(View view) {
        showChangePasswordDialog();
    }

    /**
     * The deletion goes to the host with no further check, then the confirmation dialog and the
     * sheet are both dismissed.
     */
    private void onDeleteConfirmed(Dialog dialog, View view) {
        listener.deleteUser(user);
        dialog.dismiss();
        dismiss();
    }

    private void onDeleteUserClicked(View view) {
        showDeleteUserDialog();
    }

    private void onEditNameClicked(View view) {
        showEditNameDialog();
    }

    private void onEditRoleClicked(View view) {
        showEditRoleDialog();
    }

    /**
     * When validation fails, everything stays open with an error on the input field. Only a valid
     * name reaches the listener and closes both dialogs. The name is passed as typed, untrimmed.
     */
    private void onNameConfirmed(DialogEditNameBinding binding, Dialog dialog, View view) {
        String name = binding.name.getText().toString();
        if (validateName(binding.inputUsername, name)) {
            listener.editUsername(user, name);
            dialog.dismiss();
            dismiss();
        }
    }

    private void onPasswordConfirmed(DialogChangePasswordBinding binding, Dialog dialog, View view) {
        String password = binding.password.getText().toString();
        if (validatePassword(binding.inputPassword, password)) {
            listener.changePassword(user, password);
            dialog.dismiss();
            dismiss();
        }
    }

    /**
     * Sends a change only when the checked radio differs from the user's current role. For
     * example, confirming with ADMIN still checked for an ADMIN sends nothing. Both dialogs close
     * either way, including when no radio is checked.
     */
    private void onRoleConfirmed(DialogChangeProfileBinding binding, Dialog dialog, View view) {
        if (binding.dialogRadioAdmin.isChecked()) {
            if (!user.getRole().equals(Role.ADMIN)) {
                listener.changeRole(user, Role.ADMIN.toString());
            }
        } else if (binding.dialogRadioUser.isChecked()) {
            if (!user.getRole().equals(Role.USER)) {
                listener.changeRole(user, Role.USER.toString());
            }
        } else if (binding.dialogRadioDispatcher.isChecked()) {
            if (!user.getRole().equals(Role.DISPATCHER)) {
                listener.changeRole(user, Role.DISPATCHER.toString());
            }
        }
        dialog.dismiss();
        dismiss();
    }

    /**
     * The host activity has to implement ActionListener. If the cast fails, the stack trace is
     * printed, the sheet dismisses itself and listener stays null.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            listener = (UserBottomSheetDialogFragment.ActionListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings supplies the signed-in user's id and role, which setupDialog uses to choose the
        // visible actions.
        settings = Settings.getInstance(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        /*
         * Expand the sheet fully as soon as the dialog is shown.
         */
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> expandBottomSheet(d));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, settings and listener together with the view.
        binding = null;
        settings = null;
        listener = null;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        // Without a target user there is nothing to show, so the sheet closes before anything is
        // inflated.
        if (user == null) {
            dismiss();
            return;
        }

        binding = BottomSheetDialogManageUserBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        // Attach the state callback to the sheet's behavior.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
        // The root's parent carries the CoordinatorLayout params that hold the sheet's behavior.
        // The callback is attached only when that behavior is a BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        binding.editProfileLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditRoleClicked(v);
                    }
                });
        binding.editNameLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditNameClicked(v);
                    }
                });
        binding.changePasswordLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onChangePasswordClicked(v);
                    }
                });
        binding.deleteUserLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteUserClicked(v);
                    }
                });

        // On one's own account, delete is hidden, password change is shown and an owner also loses
        // role editing. Another user who is not an owner gets the password, role and delete
        // actions. For another owner nothing is changed here, so the layout's default visibility
        // applies.
        if (settings.getUserId().equals(user.getId())) {
            binding.deleteUserLayout.setVisibility(View.GONE);
            binding.changePasswordLayout.setVisibility(View.VISIBLE);
            if (settings.getUserRole().equals(Role.OWNER.toString())) {
                binding.editProfileLayout.setVisibility(View.GONE);
            }
        } else {
            if (!user.getRole().equals(Role.OWNER)) {
                binding.changePasswordLayout.setVisibility(View.VISIBLE);
                binding.editProfileLayout.setVisibility(View.VISIBLE);
                binding.deleteUserLayout.setVisibility(View.VISIBLE);
            }
        }
        // Formats the target user's name into the header_user_action string.
        binding.actionsHeader.setText(getResources().getString(R.string.header_user_action, user.getName()));
    }

    /**
     * Each call creates a new dialog and binding, so nothing carries over between openings.
     */
    public void showChangePasswordDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        DialogChangePasswordBinding binding = DialogChangePasswordBinding.inflate(getLayoutInflater());
        binding.password.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing clears any error left by a failed confirm.
                        binding.inputPassword.setErrorEnabled(false);
                    }
                });

        binding.positiveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPasswordConfirmed(binding, dialog, v);
                    }
                });

        binding.negativeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelPasswordDialog(dialog, v);
                    }
                });

        dialog.setContentView(binding.getRoot());
        // Replaces the dialog window's background with a transparent one, so only the inflated
        // layout's own background is seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void showDeleteUserDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        DialogDeleteUserBinding binding = DialogDeleteUserBinding.inflate(getLayoutInflater());
        binding.dialogTitleText.setText(R.string.delete_user_action);
        binding.deleteUserDescription.setText(R.string.delete_user_description);

        binding.positiveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteConfirmed(dialog, v);
                    }
                });

        binding.negativeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelDeleteDialog(dialog, v);
                    }
                });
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
        // append fills in the current name and leaves the cursor after it.
        binding.name.append(user.getName());

        binding.positiveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNameConfirmed(binding, dialog, v);
                    }
                });

        binding.negativeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelNameDialog(dialog, v);
                    }
                });
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void showEditRoleDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        DialogChangeProfileBinding binding = DialogChangeProfileBinding.inflate(getLayoutInflater());
        // Preselects the radio matching the current role. An OWNER target matches none, so nothing
        // is preselected.
        if (user.getRole().equals(Role.ADMIN))
            binding.dialogRadioAdmin.toggle();
        else if (user.getRole().equals(Role.USER))
            binding.dialogRadioUser.toggle();
        else if (user.getRole().equals(Role.DISPATCHER))
            binding.dialogRadioDispatcher.toggle();

        binding.positiveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRoleConfirmed(binding, dialog, v);
                    }
                });

        binding.negativeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelRoleDialog(dialog, v);
                    }
                });
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Trims before checking, e.g. "  Ana " is tested as "Ana". The trimmed copy stays local to
     * this method. A name that is empty after trimming, or that contains any character outside the
     * pattern's set, gets its own error message. Success turns the error display off.
     */
    public boolean validateName(TextInputLayout inputLayout, String name) {
        name = name.trim();
        Pattern pattern = Pattern.compile("^[A-Za-zÀ-ÖØ-öø-ÿ0-9-_, ]++$");

        // empty check
        if (name.isEmpty()) {
            inputLayout.setError(getString(R.string.empty_name));
            return false;
        } else if (!pattern.matcher(name).matches()) {
            /* Name should not include special characters
             *
             * Accented characters are supported:
             * Special latin characters: À-ÖØ-öø-ÿ
             */
            inputLayout.setError(getString(R.string.special_characters_name));
            return false;
        }

        inputLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Emptiness is judged on the trimmed text, but the pattern runs on the password as typed.
     * Spaces are in the allowed set, so "  abc " passes. Both failures show the same
     * invalid_password message.
     */
    public boolean validatePassword(TextInputLayout inputLayout, String password) {
        String trimmedPassword = password.trim();
        Pattern pattern = Pattern.compile("^[A-Za-z0-9-_,@#$%&* ]++$");

        // empty check
        if (trimmedPassword.isEmpty()) {
            inputLayout.setError(getString(R.string.invalid_password));
            return false;
        } else if (!pattern.matcher(password).matches()) {
            inputLayout.setError(getString(R.string.invalid_password));
            return false;
        }

        inputLayout.setErrorEnabled(false);
        return true;
    }
}
