package com.talraria.melretor.settings.alert;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.talraria.melretor.Global;
import com.talraria.melretor.IgnoredKeycodes;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.DialogChangeAlertButtonBinding;
import com.talraria.melretor.databinding.FragmentSettingsAlertBinding;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.CustomToast;

/**
 * A fragment to allow user to change alert button
 */
public class AlertSettingsFragment extends MelretorServiceFragment {

    /**
     * View binding for this fragment. It is null between onDestroyView and the next onCreateView.
     */
    public FragmentSettingsAlertBinding binding;
    public AlertSettingsViewModel viewModel;
    public Dialog dialog;
    public DialogChangeAlertButtonBinding dialogBinding;
    public final String className = this.getClass().getName();

    // Listener for select button clicked - show change alert button dialog
    private void onHotkeySelectClick(View view) {
        showSelectAlertKeyDialog();
    }

    /**
     * Opens a dialog that waits for a key press. The pending code is reset to 0 first, so a key
     * pressed in an earlier dialog is never saved by this dialog's confirm.
     */
    public void showSelectAlertKeyDialog() {
        viewModel.setKeyCode(0);
        dialog =
                new Dialog(
                        getActivity(),
                        R.style.Theme_MelretorTheme_Dialog);

        // Inflate dialog, set button text and click listeners
        dialogBinding = DialogChangeAlertButtonBinding.inflate(getLayoutInflater());
        // The label starts as the saved key, so confirming without pressing anything copies the
        // unchanged label back. 79, 24 and 25 get named strings, 0 shows none, and any other code
        // uses the platform key name.
        switch (viewModel.getAlertKey()) {
            case 79: dialogBinding.keySelected.setText(getString(R.string.headset)); break;
            case 24: dialogBinding.keySelected.setText(getString(R.string.volume_up)); break;
            case 25: dialogBinding.keySelected.setText(getString(R.string.volume_down)); break;
            case 0: dialogBinding.keySelected.setText(getString(R.string.none)); break;
            default: dialogBinding.keySelected.setText(KeyEvent.keyCodeToString(viewModel.getAlertKey()));
        }
        dialogBinding.resetButton.setOnClickListener(this::onResetClick);
        dialogBinding.positiveButton.setOnClickListener(this::onConfirmClick);
        dialogBinding.negativeButton.setOnClickListener(this::onCancelClick);
        dialog.setOnKeyListener(this::onDialogKey);
        dialog.setContentView(dialogBinding.getRoot());
        // Transparent window background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    // Listener for reset button click - clear the alert key
    public final void onResetClick(View view) {
        binding.selectedButtonText.setText(getString(R.string.none));
        // 0 is the value that is later shown as none.
        viewModel.saveAlertKey(0);
        dialog.dismiss();
    }

    // Listener for confirm button click - set new alert key from keyCode selected, if one was chosen
    @SuppressLint("SetTextI18n")
    public final void onConfirmClick(View view) {
        // The label may still show the saved key. The saved value changes only when a key was
        // pressed, since a pending code of 0 means nothing was chosen.
        binding.selectedButtonText.setText(dialogBinding.keySelected.getText().toString());
        if (viewModel.getKeyCode() != 0) viewModel.saveAlertKey(viewModel.getKeyCode());
        dialog.dismiss();
    }

    // Listener for cancel button click - simply dismiss dialog if no change made
    @SuppressLint("SetTextI18n")
    public final void onCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * Returning true consumes the key so the dialog does not act on it, and returning false lets
     * default handling run. Back is checked first, so it always closes the dialog even if it is
     * assigned to push-to-talk.
     */
    public final boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        new StringBuilder().append("KeyCode: ").append(keyCode).append(" Event: ").append(keyEvent);
        // If back button is pressed, dismiss menu without changing key code
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        // If key was already chosen for PTT, cancel and show error - user must unassign key from PTT button first
        if (viewModel.getAllPushToTalkKeys().containsKey(String.valueOf(keyCode))) {
            // Push-to-talk keys are stored as strings, so the code is compared by its decimal
            // text, e.g. 24 as "24". The pending code stays unchanged.
            CustomToast.show(getContext(), CustomToast.ToastType.ERROR, R.string.alert_hotkey_error, Toast.LENGTH_LONG);
            return true;
        }
        // Ignore unknown key codes
        if (keyCode == 0) return false;
        // Ignore keys listed as ignored
        if (IgnoredKeycodes.contains(keyCode)) return false;
        // Stored only after every filter has passed. Confirm is what saves it.
        viewModel.setKeyCode(keyCode);
        // Same labels as when the dialog opened, without the 0 case, which is filtered out above.
        switch (keyCode) {
            case 79: dialogBinding.keySelected.setText(getString(R.string.headset)); break;
            case 24: dialogBinding.keySelected.setText(getString(R.string.volume_up)); break;
            case 25: dialogBinding.keySelected.setText(getString(R.string.volume_down)); break;
            default: dialogBinding.keySelected.setText(KeyEvent.keyCodeToString(keyCode));
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the pending key code survives a configuration change.
        // Settings are handed in again on each create.
        viewModel = new ViewModelProvider(this).get(AlertSettingsViewModel.class);
        // Give the view model access to stored settings
        viewModel.setSettings(Settings.getInstance(getContext()));
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsAlertBinding.inflate(inflater, container, false);

        // Setting listeners
        binding.hotkeySelectLayout.setOnClickListener(this::onHotkeySelectClick);

        // Set text header with current key selected
        switch (viewModel.getAlertKey()) {
            case 79: binding.selectedButtonText.setText(getString(R.string.headset)); break;
            case 24: binding.selectedButtonText.setText(getString(R.string.volume_up)); break;
            case 25: binding.selectedButtonText.setText(getString(R.string.volume_down)); break;
            case 0: binding.selectedButtonText.setText(getString(R.string.none)); break;
            default: binding.selectedButtonText.setText(KeyEvent.keyCodeToString(viewModel.getAlertKey()));
        }
        binding.hotkeySelectLayout.requestFocus();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop the binding so the view hierarchy can be freed while the fragment lives on.
        binding = null;
    }

    /**
     * When app resumes, configure crash reporting
     */
    @Override
    public void onResume() {
        // Crash reporting is configured on every resume, before the superclass resume runs.
        Global.initializeCrashReport(getContext());
        super.onResume();
    }
}
