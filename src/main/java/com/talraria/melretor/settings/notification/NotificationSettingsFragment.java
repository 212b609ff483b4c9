/*
 * Shows two notification switches, sound and high-priority popups, whose state is read from and
 * written to the shared Settings through NotificationSettingsViewModel. The view model gets its
 * Settings in onCreate, before onCreateView reads the initial switch states. onCreateView also
 * attaches row click handlers that flip a switch and save its new value.
 */
package com.talraria.melretor.settings.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talraria.melretor.Global;
import com.talraria.melretor.databinding.FragmentSettingsNotificationBinding;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * A fragment class to display the notifications settings.
 */
public class NotificationSettingsFragment extends MelretorServiceFragment {
    public FragmentSettingsNotificationBinding binding;
    public NotificationSettingsViewModel viewModel;

    /**
     * Toggles the Enable Notifications with the linear layout
     */
    private void toggleNotificationsSound(View v) {
        // Clicking anywhere on the row flips the switch, then the value read back from the switch
        // is saved, so the stored setting follows what is shown.
        binding.enableNotificationsSwitch.setChecked(!binding.enableNotificationsSwitch.isChecked());
        viewModel.saveEnableNotificationsSound(binding.enableNotificationsSwitch.isChecked());
    }

    private void togglePopupNotifications(View v) {
        // Same flip-then-save order for the high-priority popup setting.
        binding.popupNotificationsSwitch.setChecked(!binding.popupNotificationsSwitch.isChecked());
        viewModel.saveUseHighPriorityNotifications(binding.popupNotificationsSwitch.isChecked());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NotificationSettingsViewModel.class);
        // Settings must be set here, before onCreateView, because the view model's getters read
        // from it.
        viewModel.setSettings(Settings.getInstance(getContext()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsNotificationBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Initial states are set before the click listeners are attached. These rows use click
        // listeners, not change listeners, so setting the state saves nothing.
        binding.enableNotificationsSwitch.setChecked(viewModel.getEnableNotificationsSound());
        binding.enableNotificationsLayout.setOnClickListener(this::toggleNotificationsSound);

        binding.popupNotificationsSwitch.setChecked(viewModel.getUseHighPriorityNotifications());
        binding.popupNotificationsLayout.setOnClickListener(this::togglePopupNotifications);
        return root;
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
}
