/*
 * Lists the push-to-talk keys kept in Settings, lets the user add a key by pressing it in a
 * dialog, and opens a PTTSettingsFragment to edit or delete one key. The keys live in a map from
 * the decimal key code, as a string, to its mode, read and saved through PTTSettingsViewModel; -1
 * is a screen-button entry seeded when the map is empty. While resumed, the activity binds the
 * background service, tells registered service fragments through the view model when it connects,
 * and forwards onPTTButtonDown local broadcasts to the open key fragment. settingsFragment is set
 * when a key fragment opens and cleared by onBackPressed.
 */
package com.talraria.melretor.settings.ptt;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talraria.melretor.IgnoredKeycodes;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityPttSettingsBinding;
import com.talraria.melretor.databinding.DialogChangePttButtonBinding;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;
import com.talraria.melretor.util.MelretorServiceProvider;
import com.talraria.melretor.util.CustomToast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PTTSettingsActivity extends AppCompatActivity implements MelretorServiceProvider, PTTSettingsListAdapter.OnPTTSettingsClickListener {
    public String TAG = getClass().getName();
    public ActivityPttSettingsBinding binding;
    public PTTSettingsViewModel viewModel;

    public PTTSettingsListAdapter mAdapter;
    /**
     * Working copy of the key map. Values written here are "press", while PTTSettingsFragment also
     * writes "alternate". Changes persist only once passed to saveAllPushToTalkKeys.
     */
    public Map pushToTalkKeys = new HashMap<String, String>();
    public PTTSettingsFragment settingsFragment;

    /**
     * Only the onPTTButtonDown action is handled, and only while a key fragment is open; otherwise
     * the broadcast is dropped.
     */
    public final BroadcastReceiver buttonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "onPTTButtonDown":
                        if (settingsFragment != null) {
                            settingsFragment.onPTTButtonDown();
                        }
                        break;
                }
            }
        }
    };

    /**
     * On connect the binder is stored and registered fragments are told the service is bound; on
     * disconnect the stored binder is cleared.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) iBinder);
            viewModel.setServiceBoundTrueOnFragments();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            viewModel.setService(null);
        }
    };

    /**
     * These three delegate to the view model so service fragments can register and fetch the
     * binder through the MelretorServiceProvider interface.
     */
    public void addServiceFragment(MelretorServiceFragment fragment) {
        viewModel.addServiceFragment(fragment);
    }

    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return viewModel.getService();
    }

    public void removeServiceFragment(MelretorServiceFragment fragment) {
        viewModel.removeServiceFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // While a key fragment is open, back pops it, restores the list title and reloads the key
        // map from Settings, because the fragment may have changed a key's mode. Only with no
        // fragment open does back leave the activity.
        if (settingsFragment != null) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.ptt_button);
            getSupportFragmentManager().popBackStack();
            mAdapter.setupPTTSettings(pushToTalkKeys = viewModel.getAllPushToTalkKeys());
            settingsFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPttSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(PTTSettingsViewModel.class);
        // Settings must be given to the view model before the key map and media button state are
        // read below.
        viewModel.setSettings(Settings.getInstance(getApplicationContext()));

        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.ptt_button));
        // Network accounts get the secondary color on the action bar and, from Android 10 up, on
        // the status bar; other accounts get the primary color.
        if (Settings.getInstance(getApplicationContext()).isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getColor(R.color.secondary_color));
            }
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getColor(R.color.primary_color));
            }
        }

        pushToTalkKeys = viewModel.getAllPushToTalkKeys();
        // Seed list with default ptt option as a first row
        if (pushToTalkKeys.size() == 0) {
            // -1 stands for the on-screen button. It is saved at once, so the list starts with
            // this row, and the fragment for it hides its delete button.
            pushToTalkKeys.put(String.valueOf(-1), "press"); // Include the screen button as a default option
            viewModel.saveAllPushToTalkKeys(pushToTalkKeys);
        }
        mAdapter = new PTTSettingsListAdapter(this);

        binding.buttonPttList.setAdapter(mAdapter);
        binding.buttonPttList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        binding.mediaButtonSettingsSwitch.setChecked(viewModel.getUseMediaButton());
        binding.mediaButtonSettingsLayout.setOnClickListener(this::onMediaButtonSettingClick);

        binding.fabButton.setOnClickListener(this::onFabClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow runs the same back logic as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPTTSettingsClick(String key) {
        if (pushToTalkKeys != null) {
            String name;
            // key must parse as an int, or parseInt throws. 79, 24 and 25 are the headset hook,
            // volume up and volume down key codes, shown with localized labels. Other codes use
            // KeyEvent names, such as 62 giving KEYCODE_SPACE.
            int keyInt = Integer.parseInt(key);
            switch (keyInt){
                case -1:
                    // Special screen button case
                    name = getString(R.string.screen_button);
                    break;
                case 79:
                    name = getString(R.string.headset);
                    break;
                case 24:
                    name = getString(R.string.volume_up);
                    break;
                case 25:
                    name = getString(R.string.volume_down);
                    break;
                default:
                    // Get the corresponding label for the key
                    name = KeyEvent.keyCodeToString(Integer.parseInt(key));
            }
            settingsFragment = new PTTSettingsFragment(key);
            // The key fragment replaces frame_container and is added to the back stack, so
            // onBackPressed can pop it. The label chosen above becomes the toolbar title.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, settingsFragment, settingsFragment.getClass().getName())
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .addToBackStack(settingsFragment.getClass().getName())
                    .commit();
            getSupportActionBar().setTitle(name);
            binding.frameContainer.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding and unregistering here pair with binding and registering in onResume, so both
        // exist only while the activity is in the foreground.
        unbindService(serviceConnection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(buttonReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(buttonReceiver, new IntentFilter("onPTTButtonDown"));
        // Flags 0 leaves out BIND_AUTO_CREATE, so this binds to the service without starting it;
        // onServiceConnected runs only when the service is running.
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    public void showSelectPTTKeyDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogChangePttButtonBinding binding = DialogChangePttButtonBinding.inflate(getLayoutInflater());

        // 0 means no key has been chosen yet, and confirmKeyCode saves nothing while it stays 0.
        // The local binding belongs to the dialog and hides the activity's field.
        viewModel.setKeyCode(0);
        binding.keySelected.setText(getString(R.string.none));

        binding.positiveButton.setOnClickListener(v -> confirmKeyCode(dialog, v));
        binding.negativeButton.setOnClickListener(v -> dismissDialog(dialog, v));
        // Every key event sent to the dialog goes to onDialogKey, which records the chosen key.
        dialog.setOnKeyListener((di, i, event) -> onDialogKey(dialog, binding, di, i, event));

        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    private void onMediaButtonSettingClick(View view) {
        // When getUseMediaButtonAlert is true, the switch cannot be changed and an error toast is
        // shown instead.
        if (!viewModel.getUseMediaButtonAlert()) {
            binding.mediaButtonSettingsSwitch.setChecked(!binding.mediaButtonSettingsSwitch.isChecked());
            viewModel.saveUseMediaButton(binding.mediaButtonSettingsSwitch.isChecked());
        } else {
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.ptt_media_key_error, Toast.LENGTH_LONG);
        }
    }

    private void onFabClick(View view) {
        showSelectPTTKeyDialog();
    }

    public final void confirmKeyCode(Dialog dialog, View v) {
        // An existing key is overwritten, so re-adding a key resets its mode to "press". The list
        // is then refreshed from the in-memory map just saved.
        if (viewModel.getKeyCode() != 0) {
            pushToTalkKeys.put(String.valueOf(viewModel.getKeyCode()), "press");
            viewModel.saveAllPushToTalkKeys(pushToTalkKeys);
            mAdapter.setupPTTSettings(pushToTalkKeys);
        }
        dialog.dismiss();
    }

    public final boolean onDialogKey(Dialog dialog, DialogChangePttButtonBinding binding, DialogInterface di, int i, KeyEvent event) {
        // Runs for both the down and the up event of each key, since the action is not checked,
        // and both record the same code. Back closes the dialog without saving.
        if (i == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Check if it's a restricted hotkey
        else if (viewModel.getAlertKey() == i) {
            // The key returned by getAlertKey is refused with an error toast and not recorded.
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.ptt_hotkey_error, Toast.LENGTH_LONG);
        }
        // Check if it's not empty and it's not a restricted key
        else if (i != KeyEvent.KEYCODE_UNKNOWN && !IgnoredKeycodes.contains(i)) {
            viewModel.setKeyCode(i);

            // Update the textview to the key label that we've selected
            switch (i) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    binding.keySelected.setText(getString(R.string.volume_up));
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    binding.keySelected.setText(getString(R.string.volume_down));
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    binding.keySelected.setText(getString(R.string.headset));
                    break;
                // Key code 285 is stored as -1, the same entry as the default screen button, so
                // confirming it updates that row instead of adding one.
                case 285:
                    binding.keySelected.setText(getString(R.string.ptt_button));
                    viewModel.setKeyCode(-1);
                    break;
                default:
                    binding.keySelected.setText(KeyEvent.keyCodeToString(i));
                    break;
            }
            return true;
        }
        else {
            // Returning false leaves unknown and ignored keys to the dialog's normal handling.
            return false;
        }
        // Back and refused hotkeys are consumed here.
        return true;
    }

    /**
     * The view argument is unused; it only matches the click listener shape.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
