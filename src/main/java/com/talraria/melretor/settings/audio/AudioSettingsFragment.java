/*
 * Lets the user choose a beep sound, an alert sound, the alert duration, microphone gain and noise
 * suppression, saving each change through the view model into stored Settings. onCreate gets the
 * view model and gives it Settings. onCreateView then shows the stored values in the radio
 * buttons, spinner, seekbar and switch, and only after that attaches the listeners. Each sound
 * choice is saved, then read back and played as a preview. When the background service binds, its
 * binder goes to the view model, so gain and noise suppression changes also reach the running
 * service.
 */
package com.talraria.melretor.settings.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.IMelretorService;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.FragmentSettingsAudioBinding;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A fragment to allow user to change audio settings
 */
public class AudioSettingsFragment extends MelretorServiceFragment {

    public FragmentSettingsAudioBinding binding;
    public AudioSettingsViewModel viewModel;
    public final String className = this.getClass().getName();

    // Listener for default beep checked events
    public final void onDefaultBeepChecked(CompoundButton buttonView, boolean isChecked) {
        // A checked-change listener also fires with false when its button is unchecked; this guard
        // means only the newly checked choice saves and plays.
        if (isChecked) {
            viewModel.saveBeepSound(R.raw.beep_start_2);
            // Plays the value read back from settings after the save, so the preview is the sound
            // that is now stored.
            viewModel.play(viewModel.getBeepSound(), getContext());
        }
    }

    // Listener for radio a beep checked events
    public final void onRadioABeepChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.saveBeepSound(R.raw.beep_radio_a);
            viewModel.play(viewModel.getBeepSound(), getContext());
        }
    }

    // Listener for radio b beep checked events
    public final void onRadioBBeepChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.saveBeepSound(R.raw.beep_radio_b);
            viewModel.play(viewModel.getBeepSound(), getContext());
        }
    }

    // Listener for classic beep checked events
    public final void onClassicBeepChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.saveBeepSound(R.raw.beep_classic);
            viewModel.play(viewModel.getBeepSound(), getContext());
        }
    }

    // Listener for default alert checked events
    public final void onDefaultAlertChecked(CompoundButton buttonView, boolean isChecked) {
        // Same pattern as the beep listeners: save the chosen alert resource, then preview
        // whatever getAlertSound now returns.
        if (isChecked) {
            viewModel.saveAlertSound(R.raw.unpaved);
            viewModel.play(viewModel.getAlertSound(), getContext());
        }
    }

    // Listener for alert 2 checked events
    public final void onAlert2Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.saveAlertSound(R.raw.alert_2);
            viewModel.play(viewModel.getAlertSound(), getContext());
        }
    }

    // Listener for alert 3 checked events
    public final void onAlert3Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.saveAlertSound(R.raw.alert_3);
            viewModel.play(viewModel.getAlertSound(), getContext());
        }
    }

    // Listener for alert 4 checked events
    public final void onAlert4Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.saveAlertSound(R.raw.alert_4);
            viewModel.play(viewModel.getAlertSound(), getContext());
        }
    }

    /**
     * The whole row acts as the toggle: it flips the switch and then saves the switch's new
     * checked state, so the stored value always follows what the switch shows.
     */
    private void onNoiseSuppressionClick(View view) {
        binding.reduceNoiseSwitch.setChecked(!binding.reduceNoiseSwitch.isChecked());
        viewModel.saveNoiseSuppression(binding.reduceNoiseSwitch.isChecked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AudioSettingsViewModel.class);
        // Give the view model access to stored settings
        viewModel.setSettings(Settings.getInstance(getContext()));
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsAudioBinding.inflate(inflater, container, false);

        // Toggle what beep is currently selected
        switch(viewModel.getBeepSound()) {
            // This runs before the listeners are attached further down, so restoring the stored
            // choice neither saves it again nor plays a preview. If the stored id matches none of
            // the cases, every beep button stays unchecked.
            case R.raw.beep_classic: binding.radioClassic.toggle(); break;
            case R.raw.beep_radio_a: binding.radioA.toggle(); break;
            case R.raw.beep_radio_b: binding.radioB.toggle(); break;
            case R.raw.beep_start_2: binding.radioDefault.toggle(); break;
        }

        // Toggle what alert is currently selected
        switch(viewModel.getAlertSound()) {
            // Same restore as for the beep. An alert sound id outside these four cases leaves
            // every alert button unchecked.
            case R.raw.alert_2: binding.alert2.toggle(); break;
            case R.raw.alert_3: binding.alert3.toggle(); break;
            case R.raw.alert_4: binding.alert4.toggle(); break;
            case R.raw.unpaved: binding.alertDefault.toggle(); break;
        }

        // On checked listeners
        binding.radioDefault.setOnCheckedChangeListener(this::onDefaultBeepChecked);
        // Each button gets its own listener, and that listener hard-codes the raw resource it
        // saves. Adding a new sound needs a listener here and a case in the restore switch above.
        binding.radioA.setOnCheckedChangeListener(this::onRadioABeepChecked);
        binding.radioB.setOnCheckedChangeListener(this::onRadioBBeepChecked);
        binding.radioClassic.setOnCheckedChangeListener(this::onClassicBeepChecked);
        binding.alertDefault.setOnCheckedChangeListener(this::onDefaultAlertChecked);
        binding.alert2.setOnCheckedChangeListener(this::onAlert2Checked);
        binding.alert3.setOnCheckedChangeListener(this::onAlert3Checked);
        binding.alert4.setOnCheckedChangeListener(this::onAlert4Checked);

        // Set up spinner with alert sound duration list
        ArrayList<String> alertDurationList = new ArrayList<>();
        // The spinner's positions stand for durations by index. This switch and
        // saveAlertSoundDuration both take positions 0 to 4 to mean 1, 5, 10, 15 and 30, so the
        // string array must keep that order.
        Collections.addAll(alertDurationList, getResources().getStringArray(R.array.alert_duration));
        ArrayAdapter<String> alertDurationAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, alertDurationList);
        alertDurationAdapter.setDropDownViewResource(R.layout.feedback_spinner_dropdown_item);
        binding.alertSoundDurationSpinner.setAdapter(alertDurationAdapter);

        // Set alert duration spinner to current setting
        switch(viewModel.getAlertSoundDuration()) {
            // Turns the stored duration into a spinner position, e.g. a stored 15 selects position
            // 3; false turns off the selection animation. Any other stored value leaves the
            // adapter's default selection.
            case 1: binding.alertSoundDurationSpinner.setSelection(0, false); break;
            case 5: binding.alertSoundDurationSpinner.setSelection(1, false); break;
            case 10: binding.alertSoundDurationSpinner.setSelection(2, false); break;
            case 15: binding.alertSoundDurationSpinner.setSelection(3, false); break;
            case 30: binding.alertSoundDurationSpinner.setSelection(4, false); break;
        }

        // Listener to change preference whenever an item is selected
        binding.alertSoundDurationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Passes the position, not the duration. The view model converts it, e.g. position
                // 1 stores 5.
                viewModel.saveAlertSoundDuration(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Nothing
            }
        });

        // Microphone gain seekbar
        binding.microphoneVolumeSeekbar.setProgress(viewModel.getMicGain());
        // The seekbar progress is used as the gain value unchanged. The listener is set after
        // setProgress, so restoring the stored value does not save it again. Every later change,
        // including each step of a drag, is saved and sent to the service if one is bound.
        binding.microphoneVolumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewModel.saveMicGain(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Set noise suppression switch
        binding.reduceNoiseSwitch.setChecked(viewModel.getNoiseSuppression());

        // Set onClickListeners for noise suppression switch
        binding.noiseSuppressionLayout.setOnClickListener(this::onNoiseSuppressionClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding once the views are destroyed, so the fragment does not keep the
        // old view hierarchy. Any callback that touches binding after this would hit null.
        binding = null;
    }

    /**
     * When app resumes, configure crash reporting
     */
    @Override
    public void onResume() {
        // Crash reporting is set up on every resume, before the superclass resume runs.
        Global.initializeCrashReport(getContext());
        super.onResume();
    }

    // Pass the bound service to the view model
    @Override
    public void onServiceBound(IMelretorService service) {
        // The superclass handles the binding first, then the binder is passed on to the view
        // model.
        super.onServiceBound(service);
        try {
            // The cast expects the background service's own binder. Any other type throws
            // ClassCastException, which is caught and printed. The view model then has no service,
            // so gain and noise suppression changes are only stored.
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
