/*
 * Shows general settings switches for staying awake, starting on boot, opening the app during a
 * call and playing missed audios, plus the favorite destination's name. Each switch row flips its
 * switch and saves the new state through GeneralSettingsViewModel, which receives the shared
 * Settings instance in onCreate before onCreateView reads it. Turning on the in-call option on API
 * 23 and above checks the overlay permission and, when it is missing, offers a dialog that opens
 * the system screen for granting it.
 */
package com.talraria.melretor.settings.general;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.DialogDrawOverlayBinding;
import com.talraria.melretor.databinding.FragmentSettingsGeneralBinding;
import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.util.MelretorServiceFragment;

public class GeneralSettingsFragment extends MelretorServiceFragment {
    public final String className = getClass().getName();
    public FragmentSettingsGeneralBinding binding;
    public GeneralSettingsViewModel viewModel;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(GeneralSettingsViewModel.class);
        // The full package name is needed because the short name Settings is imported as
        // android.provider.Settings for the overlay check.
        viewModel.setSettings(com.talraria.melretor.settings.Settings.getInstance(getContext()));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsGeneralBinding.inflate(inflater, container, false);

        binding.stayAwakeLayout.setOnClickListener(this::toggleStayAwake);
        binding.stayAwakeSwitch.setChecked(viewModel.getStayAwake());

        // The start-on-boot row appears and gets a click handler only for accounts that are not
        // network accounts; otherwise it is removed from the layout and its switch is never set.
        if (!viewModel.isNetworkAccount()) {
            binding.startOnBootLayout.setVisibility(View.VISIBLE);
            binding.startOnBootLayout.setOnClickListener(this::toggleStartOnBoot);
            binding.startOnBootSwitch.setChecked(viewModel.getAutoStartApp());
        } else {
            binding.startOnBootLayout.setVisibility(View.GONE);
        }

        binding.openAppWhenInCallLayout.setOnClickListener(this::toggleOpenAppWhenInCall);
        binding.openAppWhenInCallSwitch.setChecked(viewModel.getOpenAppWhenInCall());
        
        binding.playMissedAudiosLayout.setOnClickListener(this::togglePlayMissedAudios);
        binding.playMissedAudiosSwitch.setChecked(viewModel.getPlayMissedAudios());

        Destination favoriteDestination = viewModel.getFavoriteDestination();

        // A missing favorite destination shows the localized none string instead of a name.
        if (favoriteDestination != null) {
            binding.favoriteDestinationSubtitle.setText(favoriteDestination.getName());
        } else {
            binding.favoriteDestinationSubtitle.setText(getString(R.string.none));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        Global.initializeCrashReport(getContext());
        super.onResume();
    }

    private void toggleStayAwake(View view) {
        binding.stayAwakeSwitch.setChecked(!binding.stayAwakeSwitch.isChecked());
        viewModel.saveStayAwake(binding.stayAwakeSwitch.isChecked());
    }

    private void toggleStartOnBoot(View view) {
        binding.startOnBootSwitch.setChecked(!binding.startOnBootSwitch.isChecked());
        viewModel.saveAutoStartApp(binding.startOnBootSwitch.isChecked());
    }

    private void toggleOpenAppWhenInCall(View view) {
        binding.openAppWhenInCallSwitch.setChecked(!binding.openAppWhenInCallSwitch.isChecked());
        // The saved value is read back from the view model before the permission check, so the
        // dialog appears only when the option was just turned on.
        viewModel.saveOpenAppWhenInCall(binding.openAppWhenInCallSwitch.isChecked());

        // Settings.canDrawOverlays exists from API 23 (M); below that no check is made and no
        // dialog appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (viewModel.getOpenAppWhenInCall()) {
                if (!Settings.canDrawOverlays(getContext())) {
                    showRequestDrawOverlayDialog();
                }
            }
        }
    }
    
    private void togglePlayMissedAudios(View view) {
        binding.playMissedAudiosSwitch.setChecked(!binding.playMissedAudiosSwitch.isChecked());
        viewModel.savePlayMissedAudios(binding.playMissedAudiosSwitch.isChecked());
    }

    public void showRequestDrawOverlayDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_MelretorTheme_Dialog);
        DialogDrawOverlayBinding binder = DialogDrawOverlayBinding.inflate(getLayoutInflater());

        // The dialog is a local variable, so each button lambda captures it in order to dismiss
        // it.
        binder.positiveButton.setOnClickListener(_view -> openOverlaySettings(dialog, _view));
        binder.negativeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.setContentView(binder.getRoot());
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        dialog.show();
    }

    public final void openOverlaySettings(Dialog dialog, View v) {
        dialog.dismiss();
        // The package URI points the system screen at this app's own overlay permission entry.
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + requireContext().getPackageName())
        );
        // The screen starts only when some activity resolves the intent, which avoids
        // ActivityNotFoundException; otherwise the tap only closes the dialog.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

}
