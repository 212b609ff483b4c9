/*
 * Shows developer settings for the server hostname, the server port and a TCP-only switch, reading
 * and saving each through DeveloperSettingsViewModel. The view model gets the shared Settings
 * instance in onCreate, so that must happen before onCreateView reads the current values into the
 * layout. Tapping the hostname or port row builds a fresh dialog each time; its reset and confirm
 * buttons update the row label, save the value and dismiss the dialog. Once the background service
 * binds, its binder goes to the view model so later TCP changes also reach the running service.
 */
package com.talraria.melretor.settings.developer;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.melretor.melretorAPI.IMelretorService;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.FragmentSettingsDeveloperBinding;
import com.talraria.melretor.databinding.SelectHostnameDialogLayoutBinding;
import com.talraria.melretor.databinding.SelectPortDialogLayoutBinding;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.concurrent.atomic.AtomicReference;

public class DeveloperSettingsFragment extends MelretorServiceFragment {
    public FragmentSettingsDeveloperBinding binding;
    public DeveloperSettingsViewModel viewModel;

    /**
     * Hold the most recently built dialog; the reset, confirm and cancel handlers dismiss
     * whichever dialog is stored here.
     */
    public Dialog hostnameDialog;
    public Dialog portDialog;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A ViewModelProvider scoped to this fragment returns the same view model across
        // configuration changes, yet the Settings instance is set again on every creation.
        viewModel = new ViewModelProvider(this).get(DeveloperSettingsViewModel.class);
        viewModel.setSettings(Settings.getInstance(getContext()));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsDeveloperBinding.inflate(inflater, container, false);

        binding.hostnameSelectLayout.setOnClickListener(this::showHostnameDialog);
        // The rows show the saved values at inflate time; after a dialog saves, the handlers
        // update these labels directly instead of inflating again.
        binding.selectedHostname.setText(viewModel.getServerAddress());

        binding.portSelectLayout.setOnClickListener(this::showPortDialog);
        binding.selectedPort.setText(viewModel.getServerPort());

        binding.enableTcpOnlySwitch.setChecked(viewModel.isTcpForced());
        binding.enableTcpOnlyLayout.setOnClickListener(this::toggleTcpOnly);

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

    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);

        try {
            // The binder is cast to the concrete background binder type; if the cast fails, the
            // exception is printed and the view model keeps its previous service, which may be
            // null, so TCP changes then go only to Settings.
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHostnameDialog(View view) {
        // A new dialog is created on each tap so its text field starts from the currently saved
        // hostname.
        createHostnameDialog();
        hostnameDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        hostnameDialog.setCancelable(true);
        hostnameDialog.setCanceledOnTouchOutside(true);
        hostnameDialog.show();
    }

    private void showPortDialog(View view) {
        createPortDialog();
        portDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        portDialog.setCancelable(true);
        portDialog.setCanceledOnTouchOutside(true);
        portDialog.show();
    }

    private void toggleTcpOnly(View view) {
        // Flips the switch first and then saves its new state, so the stored flag matches what the
        // switch shows.
        binding.enableTcpOnlySwitch.setChecked(!binding.enableTcpOnlySwitch.isChecked());
        viewModel.saveForceTcp(binding.enableTcpOnlySwitch.isChecked());
    }

    public final void createHostnameDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        SelectHostnameDialogLayoutBinding binder = SelectHostnameDialogLayoutBinding.inflate(getLayoutInflater());

        // The AtomicReference is a mutable holder the click lambdas can capture; it starts at the
        // saved hostname, which also prefills the field.
        AtomicReference<String> selectedHostname = new AtomicReference<>(viewModel.getServerAddress());
        binder.hostname.setText(selectedHostname.get());

        binder.resetButton.setOnClickListener(v -> resetHostname(selectedHostname, v));
        binder.positiveButton.setOnClickListener(v -> confirmHostname(selectedHostname, binder, v));
        binder.negativeButton.setOnClickListener(this::cancelHostnameDialog);

        dialog.setContentView(binder.getRoot());
        hostnameDialog = dialog;
    }

    public final void createPortDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        SelectPortDialogLayoutBinding binder = SelectPortDialogLayoutBinding.inflate(getLayoutInflater());

        AtomicReference<String> selectedPort = new AtomicReference<>(viewModel.getServerPort());
        binder.port.setText(selectedPort.get());

        binder.resetButton.setOnClickListener(v -> resetPort(selectedPort, v));
        binder.positiveButton.setOnClickListener(v -> confirmPort(selectedPort, binder, v));
        binder.negativeButton.setOnClickListener(this::cancelPortDialog);

        dialog.setContentView(binder.getRoot());
        portDialog = dialog;
    }

    public final void resetHostname(AtomicReference<String> selectedHostname, View view) {
        // Reset writes a fixed default hostname without reading the text field, then updates the
        // row label, saves it and closes the dialog.
        selectedHostname.set("server.example");
        binding.selectedHostname.setText(selectedHostname.get());
        viewModel.saveServerAddress(selectedHostname.get());
        hostnameDialog.dismiss();
    }

    public final void confirmHostname(AtomicReference<String> selectedHostname, SelectHostnameDialogLayoutBinding binder, View view) {
        // Takes the field's text exactly as typed; no check happens here, so an empty field is
        // saved as an empty string.
        selectedHostname.set(binder.hostname.getText().toString());
        binding.selectedHostname.setText(selectedHostname.get());
        viewModel.saveServerAddress(selectedHostname.get());
        hostnameDialog.dismiss();
    }

    public final void cancelHostnameDialog(View view) {
        hostnameDialog.dismiss();
    }

    public final void resetPort(AtomicReference<String> selectedPort, View view) {
        // Like resetHostname, this stores a fixed port string, shows it on the row and saves it.
        selectedPort.set("20000");
        binding.selectedPort.setText(selectedPort.get());
        viewModel.saveServerPort(selectedPort.get());
        portDialog.dismiss();
    }

    public final void confirmPort(AtomicReference<String> selectedPort, SelectPortDialogLayoutBinding binder, View view) {
        // The port stays a string end to end; whatever is typed is shown and saved without parsing
        // here.
        selectedPort.set(binder.port.getText().toString());
        binding.selectedPort.setText(selectedPort.get());
        viewModel.saveServerPort(selectedPort.get());
        portDialog.dismiss();
    }

    public final void cancelPortDialog(View view) {
        portDialog.dismiss();
    }
}
