package com.talraria.melretor.accounts.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.listeners.AccountTaskListener;
import com.talraria.melretor.accounts.listeners.AutomaticLoginTaskListener;
import com.talraria.melretor.accounts.tasks.AutomaticLoginTask;
import com.talraria.melretor.accounts.viewmodel.AddAccountViewModel;
import com.talraria.melretor.databinding.ActivityAddAccountBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.settings.SettingsActivity;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.NameValuePair;
import com.talraria.melretor.util.NetworkLoginUtil;

/**
 * Logs in to a network account with its network, user name and password, with an access code
 * (AccountCodeActivity) or with a QR code, and stores the account.
 */
public class AddAccountActivity extends AppCompatActivity implements AccountTaskListener, AutomaticLoginTaskListener {

    private AddAccountViewModel viewModel;
    private ActivityAddAccountBinding binding;
    private FirebaseAnalytics analytics;

    private final IMelretorObserver observer = new MelretorObserver() {
        @Override
        public void onConnected() {
            if (viewModel.isConnecting()) {
                viewModel.setConnecting(false);
                binding.mOverlayConnectionLayout.setVisibility(View.GONE);
                new Handler(Looper.getMainLooper()).postDelayed(AddAccountActivity.this::openMelretorActivity, 200);
            }
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
            viewModel.registerObserver(observer);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            viewModel.setService(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analytics = FirebaseAnalytics.getInstance(this);

        viewModel = new ViewModelProvider(this).get(AddAccountViewModel.class);
        viewModel.setSettings(Settings.getInstance(this));
        viewModel.setAccountRepo(MelretorRoomDatabase.getDatabase(this).accountDao());
        viewModel.setAddAccountAndSignIn(getIntent().getBooleanExtra("signIn", true));
        viewModel.getOnAccountExistsAction().observe(this, this::onAccountExists);
        viewModel.getOnAddAccountAndConnectAction().observe(this, this::onAddAccountAndConnect);

        binding.mAddAccountButton.setOnClickListener(this::onAddAccountClicked);
        binding.mCodeButton.setOnClickListener(this::onCodeClicked);
        binding.mQRCodeButton.setOnClickListener(this::onQrCodeClicked);
        binding.mSettingsButton.setOnClickListener(this::onSettingsClicked);
        binding.deviceInfo.setOnClickListener(this::onDeviceInfoClicked);

        try {
            String version = getString(R.string.version) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.version.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.installationUid.setText(viewModel.getInstallationUid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.unregisterObserver(observer);
        unbindService(serviceConnection);
    }

    private void onAddAccountClicked(View view) {
        if (viewModel.isAddingAccount()) return;
        String network = String.valueOf(binding.mNetworkEditText.getText()).trim();
        String username = String.valueOf(binding.mUsernameEditText.getText()).trim();
        String password = String.valueOf(binding.mPasswordEditText.getText());

        binding.mNetworkLayout.setError(network.isEmpty() ? getString(R.string.err_empty_network_name) : null);
        binding.mUsernameLayout.setError(username.isEmpty() ? getString(R.string.err_empty_user_name) : null);
        binding.mPasswordLayout.setError(password.isEmpty() ? getString(R.string.invalid_password) : null);
        if (NetworkLoginUtil.validateCredentials(network, username, password)) {
            Global.trackEvent(AnalyticsEvents.LOGIN_CONNECT_ACCOUNT_BUTTON_CLICKED, analytics);
            viewModel.setAddingAccount(true);
            binding.mAddAccountButton.startAnimation();
            viewModel.addAccountTask(username, password, network, this);
        }
    }

    private void onCodeClicked(View view) {
        Intent intent = new Intent(getApplicationContext(), AccountCodeActivity.class);
        intent.putExtra("signIn", viewModel.isAddAccountAndSignIn());
        startActivity(intent);
    }

    private void onQrCodeClicked(View view) {
        binding.mQRCodeButton.onClick();
        Global.trackEvent(AnalyticsEvents.LOGIN_ACCOUNT_QRCODE_BUTTON_CLICKED, analytics);
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("");
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    private void onSettingsClicked(View view) {
        startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
    }

    private void onDeviceInfoClicked(View view) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), viewModel.getInstallationUid()));
        Toast.makeText(getApplicationContext(), R.string.copy_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && scanResult.getContents() != null) {
            // The QR code holds the login address and, after its last '/', the access token
            String qrCode = scanResult.getContents();
            int accessTokenIndex = qrCode.lastIndexOf("/");
            if (accessTokenIndex < 0) {
                onCodeInvalid();
                return;
            }
            viewModel.setAddingAccount(true);
            new AutomaticLoginTask(this).executeLogin(
                    new NameValuePair("address", qrCode.substring(0, accessTokenIndex)),
                    new NameValuePair("access_token", qrCode.substring(accessTokenIndex + 1)));
        }
    }

    private void onAccountExists(Event<Boolean> event) {
        if (event.getContentIfNotHandled() != null) {
            viewModel.setAddingAccount(false);
            binding.mAddAccountButton.onSuccess();
            CustomToast.show(this, CustomToast.ToastType.SUCCESS, R.string.account_added, Toast.LENGTH_SHORT);
            Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void onAddAccountAndConnect(Event<Boolean> event) {
        if (event.getContentIfNotHandled() != null) {
            viewModel.setConnecting(true);
            binding.mOverlayConnectionLayout.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(this::openMelretorActivity, 200);
        }
    }

    private void openMelretorActivity() {
        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showError(int message) {
        viewModel.setAddingAccount(false);
        binding.mAddAccountButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, message, Toast.LENGTH_SHORT);
    }

    /*
     * Login task callbacks
     */
    @Override
    public void onAccountExists(String userId, String username, String apiSecret, String networkName, String networkId,
                                String profileImage, String token) {
        Global.trackEvent(AnalyticsEvents.LOGIN_SUCCESS, analytics);
        viewModel.onAccountExists(userId, username, apiSecret, networkName, networkId, profileImage, token);
    }

    @Override
    public void onAccountUserNotFound() {
        Global.trackEvent(AnalyticsEvents.LOGIN_USER_NOT_FOUND, analytics);
        showError(R.string.err_wrong_credentials);
    }

    @Override
    public void onAccountNetworkNotFound() {
        Global.trackEvent(AnalyticsEvents.LOGIN_NETWORK_NOT_FOUND, analytics);
        viewModel.setAddingAccount(false);
        binding.mAddAccountButton.clearAnimation();
        binding.mNetworkLayout.setError(getString(R.string.err_network_name));
    }

    @Override
    public void onDeviceNotPermitted() {
        Global.trackEvent(AnalyticsEvents.LOGIN_DEVICE_NOT_PERMITTED, analytics);
        showError(R.string.err_device_not_permitted);
    }

    @Override
    public void onTimeout() {
        Global.trackEvent(AnalyticsEvents.LOGIN_TIMEOUT, analytics);
        showError(R.string.err_unable_add_account);
    }

    @Override
    public void onUnknownError() {
        Global.trackEvent(AnalyticsEvents.LOGIN_FAILED, analytics);
        showError(R.string.err_unable_add_account);
    }

    /*
     * QR code login callbacks
     */
    @Override
    public void onAutomaticLoginSuccess(String userId, String username, String apiSecret, String networkName,
                                        String networkId, String profileImage, String token) {
        Global.trackEvent(AnalyticsEvents.LOGIN_SUCCESS, analytics);
        viewModel.onAutomaticLoginSuccess(userId, username, apiSecret, networkName, networkId, profileImage, token);
    }

    @Override
    public void onCodeInvalid() {
        Global.trackEvent(AnalyticsEvents.LOGIN_CODE_INVALID, analytics);
        showError(R.string.err_qr_code_invalid);
    }

    @Override
    public void onAutomaticLoginTaskTimeout() {
        onTimeout();
    }
}
