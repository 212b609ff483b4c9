/*
 * Shows and edits the push-to-talk setting for one key code, taken from the fragment arguments in
 * onCreate, which must run before onCreateView because the view code uses both keyCode and
 * viewModel. onCreateView loads the key-to-mode map once and hands that same map to the radio and
 * delete handlers. The radio handlers write "press" or "alternate" for this key and save the whole
 * map. The delete handler removes the key, saves, and returns to PTTSettingsActivity.
 */
package com.talraria.melretor.settings.ptt;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talraria.melretor.Global;
import com.talraria.melretor.databinding.FragmentSettingsPttBinding;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public class PTTSettingsFragment extends MelretorServiceFragment {
    public final String tag = getClass().getName();
    public String keyCode;

    public FragmentSettingsPttBinding binding;
    public PTTSettingsViewModel viewModel;

    public PTTSettingsFragment() {
    }

    /**
     * The key is also put into the arguments bundle, so when the system recreates the fragment
     * through the no-argument constructor, onCreate can still read it back.
     */
    public PTTSettingsFragment(String keyCode) {
        this.keyCode = keyCode;
        Bundle arguments = new Bundle();
        arguments.putString("key_code", keyCode);
        setArguments(arguments);
    }

    public static void sendPttKeyEvent() {
        // Injects a key down and then a key up for this code through Instrumentation, and waits
        // until they are delivered.
        new Instrumentation().sendKeyDownUpSync(285);
    }

    /**
     * Sets the ptt option to "Push to talk"
     */
    public final void onPttModeChecked(Map map, CompoundButton compoundButton, boolean b) {
        // The change listener fires for both checking and unchecking, so only the newly checked
        // button saves anything.
        if (b) {
            viewModel.saveUseAlternateModeConfig(false);
            map.put(keyCode, "press");
            // The map is the instance loaded in onCreateView, so changes from earlier clicks stay
            // in it and are saved again with the whole map.
            viewModel.saveAllPushToTalkKeys(map);
        }
    }

    /**
     * Sets the ptt option to "Alternate mode"
     */
    public final void onAlternateModeChecked(Map map, CompoundButton compoundButton, boolean b) {
        if (b) {
            viewModel.saveUseAlternateModeConfig(true);
            map.put(keyCode, "alternate");
            viewModel.saveAllPushToTalkKeys(map);
        }
    }

    /**
     * Deletes an item from the PTT Alternatives list of selections
     */
    public final void onDeleteClick(Map map, View view) {
        // For example, the map {"-1":"press","24":"alternate"} with keyCode "24" is saved as
        // {"-1":"press"}.
        map.remove(keyCode);
        viewModel.saveAllPushToTalkKeys(map);
        Intent intent = new Intent(getContext(), PTTSettingsActivity.class);
        // CLEAR_TOP finishes the activities above an existing PTTSettingsActivity instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment has no arguments.
        keyCode = requireArguments().getString("key_code");
        viewModel = new ViewModelProvider(this).get(PTTSettingsViewModel.class);
        viewModel.setSettings(Settings.getInstance(getContext()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsPttBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        Map map = viewModel.getAllPushToTalkKeys();

        binding.radioPtt.setOnCheckedChangeListener((c, b) -> onPttModeChecked(map, c, b));
        binding.radioAlternate.setOnCheckedChangeListener((c, b) -> onAlternateModeChecked(map, c, b));

        // The listeners are attached first, so checking the matching button here fires its
        // listener, which writes the current mode back to the map and saves it.
        if (viewModel.getUseAlternateModeConfig(keyCode)) {
            binding.radioAlternate.setChecked(true);
            binding.radioPtt.setChecked(false);
        } else {
            binding.radioAlternate.setChecked(false);
            binding.radioPtt.setChecked(true);
        }

        // If it's our default key, we don't want to allow that to be deleted
        if (keyCode.equals("-1")) {
            binding.deletePttButton.setVisibility(View.GONE);
        } else {
            binding.deletePttButton.setVisibility(View.VISIBLE);
        }

        binding.deletePttButton.setOnClickListener((b) -> onDeleteClick(map, b));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        binding = null;
    }

    public void onPTTButtonDown() {
        // Fire the keyCode down event on a separate thread
        new Thread(() -> sendPttKeyEvent()).start();
    }

    @Override
    public void onResume() {
        Global.initializeCrashReport(getContext());
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is tied to the view lifecycle and is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false); // the activity's back press comes back to the dispatcher
                getActivity().onBackPressed();
            }
        });
    }
}
