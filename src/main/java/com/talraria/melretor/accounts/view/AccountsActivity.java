/*
 * Shows the stored accounts in a list and lets the user switch to one, add one, delete one, or log
 * in by scanning a QR code. onCreate wires the view model, which loads accounts from the Room DAO
 * and feeds them through LiveData to the adapter, whose row taps come back through onAccountClick
 * and onDeleteAccountClick. A network account needs a password: the tap shows the password panel,
 * the connect button starts the view model's login task, and that task answers through the
 * AccountTaskListener callbacks, where success saves the account and calls connectWithAccount. The
 * connect-with-account event then opens the home screen. The background service is bound in
 * onResume and unbound in onPause, and its binder is handed to the view model.
 */
package com.talraria.melretor.accounts.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.PasswordSaver;
import com.talraria.melretor.accounts.listeners.AccountTaskListener;
import com.talraria.melretor.accounts.listeners.AutomaticLoginTaskListener;
import com.talraria.melretor.accounts.listeners.OnAccountClickListener;
import com.talraria.melretor.accounts.tasks.AutomaticLoginTask;
import com.talraria.melretor.accounts.viewmodel.AccountsViewModel;
import com.talraria.melretor.databinding.ActivityAccountsBinding;
import com.talraria.melretor.databinding.DialogDeleteAccountBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountsActivity
        extends AppCompatActivity
        implements OnAccountClickListener, AccountTaskListener, AutomaticLoginTaskListener {

    public final String className = getClass().getName();
    public FirebaseAnalytics analytics;
    public ActivityAccountsBinding binding;
    public AccountsViewModel viewModel;
    public PasswordSaver passwordSaver;
    /**
     * The last account tapped in the list. It is set even when the tap is refused by the user
     * lock, and a QR login result is accepted only when its full name matches this account's name.
     */
    public Account selectedAccount;
    public AccountsAdapter adapter;
    /**
     * Kept so the confirm and cancel handlers can dismiss it; each call to showDeleteAccountDialog
     * replaces it with a new dialog.
     */
    public Dialog deleteAccountDialog;

    /*
     * For background service
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the bound service returns its own binder type; the view model gets
            // the binder so it can reach the running service.
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service process goes away, so the view model holds a null service
            // until the next connection.
            viewModel.setService(null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analytics = FirebaseAnalytics.getInstance(this);

        /*
         * View model
         */
        viewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        // Settings and the account DAO are given to the view model before loadAccounts, which
        // reads from that repository; the view model outlives configuration changes, so these
        // setters run again on each recreation.
        viewModel.setSettings(Settings.getInstance(this));
        viewModel.setAccountRepo(MelretorRoomDatabase.getDatabase(this).accountDao());
        viewModel.loadAccounts();
        // Each new account list is handed to the adapter; observing with this activity as owner
        // stops updates once it is destroyed.
        viewModel.getAccounts().observe(this, accounts -> showAccounts(accounts));
        // onConnectEvent acts only on an event whose content has not been handled yet, so a value
        // replayed after recreation does not open home again.
        viewModel.getConnectWithAccountAction().observe(this, event -> onConnectEvent(event));

        /*
         * Adapters
         */
        binding.accountsView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountsAdapter(this);
        adapter.setOnAccountClickListener(this);
        binding.accountsView.setAdapter(adapter);

        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if the theme supplied no action bar; the calls after it reuse the
        // bar without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.accounts);
        passwordSaver = new PasswordSaver(getApplicationContext());

        /*
         * Set accounts toolbar and controls color to secondary
         * if user is currently logged in network account
         * Set to primary otherwise
         */
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this,
                    R.color.secondary_color));

            // Change status bar color on Android 10+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                // The status bar color only takes effect when the window draws system bar
                // backgrounds and the status bar is not translucent, hence the two flag changes
                // before setStatusBarColor.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.secondary_color));
            }
        }
        else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this,
                    R.color.primary_color));

            // Change status bar color on Android 10+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.primary_color));
            }
        }

        // Cancel the password request
        binding.passwordRequestLayout.setOnClickListener(view -> onPasswordRequestCancel(view));

        // Connect task
        binding.connectButton.setOnClickListener(view -> onConnectClick(view));

        // Add account layout click
        binding.addAccountLayout.setOnClickListener(view -> onAddAccountClick(view));

        // Start the QRCode scanner
        binding.mQRCodeButton.setOnClickListener(view ->  onQrCodeClick(this, view));

        // Get and set the app version
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String v = getString(R.string.version) + " " + info.versionName;

            binding.version.setText(v);
            // The installation id is set inside the try, so if the package info lookup fails
            // neither the version nor the id is shown.
            binding.installationUid.setText(viewModel.getInstallationUid());
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Copy installation id to clipboard
        binding.deviceInfo.setOnClickListener(view -> onDeviceInfoClick(view));

    }

    /**
     * Wraps the list in a new ArrayList, the type setupAccounts takes; the adapter then copies the
     * elements into its own list.
     */
    public final void showAccounts(List<Account> accounts) {
        adapter.setupAccounts(new ArrayList<>(accounts));
    }

    // Used in onConnectEvent() to open MelretorActivity when the user gets connected
    public final void openHome() {
        Intent home = new Intent(getApplicationContext(), MelretorActivity.class);
        // NEW_TASK with CLEAR_TASK ends the current task, so Back from the home screen does not
        // return to this list.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(home);

        // Only free-account logins are counted here; network logins are counted in onAccountExists
        // and onAutomaticLoginSuccess.
        if (!viewModel.isNetworkAccount()) {
            Global.trackEvent(AnalyticsEvents.LOGIN_FREE_SUCCESS, analytics);
        }
    }

    // Connection result
    public final void onConnectEvent(Event event) {
        if (event.getContentIfNotHandled() != null) {
            // Opens home only while the view model reports a login in progress; the flag is
            // cleared first, so a second event does nothing.
            if (viewModel.isConnecting()) {
                viewModel.setConnecting(false);
                binding.connectButton.onSuccess();
                // The 200 ms delay leaves the button's success state visible before home replaces
                // this task.
                new Handler().postDelayed(() -> openHome(), 200);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like Back.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onAddAccountClick(View view) {
        // With no signed-in user id the lock setting is not checked; with a user signed in and
        // users locked, adding an account is refused with a toast.
        if (!viewModel.getUserId().isEmpty()) {
            if (viewModel.getLockUsers()) {
                CustomToast.show(this, CustomToast.ToastType.ERROR, R.string.lock_users, Toast.LENGTH_SHORT);
                return;
            }
        }

        Global.trackEvent(AnalyticsEvents.ADD_NETWORK_ACCOUNT_CLICKED, analytics);

        Intent addAccountActivity = new Intent(getApplicationContext(), AddAccountActivity.class);
        // The signIn extra is always true when AddAccountActivity is opened from here.
        addAccountActivity.putExtra("signIn", true);
        startActivity(addAccountActivity);
    }

    public final void onPasswordRequestCancel(View view) {
        // Ignored while a login is running; otherwise hides the panel and clears the error and the
        // typed password, so the next account starts with an empty field.
        if (!viewModel.isConnecting()) {
            binding.passwordRequestLayout.setVisibility(View.GONE);
            binding.passwordInputLayout.setError("");
            binding.passwordEditTextLayout.setText("");
        }
    }

    public final void onConnectClick(View view) {
        binding.connectButton.startAnimation();

        // If the field's text is null the view model keeps whatever password it held before the
        // login starts.
        if (binding.passwordEditTextLayout.getText() != null)
            viewModel.setPassword(binding.passwordEditTextLayout.getText().toString());

        Global.trackEvent(AnalyticsEvents.LOGIN_CONNECT_ACCOUNT_BUTTON_CLICKED, analytics);
        // The login task reports back through this activity's AccountTaskListener callbacks, from
        // onAccountExists to onUnknownError.
        viewModel.loginTask(AccountsActivity.this);
    }

    public final void onQrCodeClick(Activity activity, View view) {
        binding.mQRCodeButton.onClick();
        Global.trackEvent(AnalyticsEvents.LOGIN_ACCOUNT_QRCODE_BUTTON_CLICKED, analytics);

        // The scanner is limited to QR codes, uses camera 0, no beep and free orientation; its
        // result comes back in onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    public final void showCopyMessage() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.copy_message),
                Toast.LENGTH_LONG).show();
    }

    public final void onDeviceInfoClick(View view) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip is labelled with the app name and holds the same installation id shown on
        // screen.
        ClipData clipData = ClipData.newPlainText(getString(R.string.app_name),
                viewModel.getInstallationUid());
        manager.setPrimaryClip(clipData);

        // runOnUiThread runs the toast at once when called on the UI thread, as a click handler
        // is.
        runOnUiThread(() -> showCopyMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(AccountsActivity.this,
                MelretorBackgroundService.class);

        // Flags 0 binds without creating the service, so onServiceConnected fires only when the
        // service is running or starts later.
        bindService(intent, serviceConnection, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with bindService in onResume so each resumed period holds exactly one binding.
        unbindService(serviceConnection);
    }

    @Override
    public void onCodeInvalid() {
        // Also called when a scanned code contains no slash.
        Global.trackEvent(AnalyticsEvents.LOGIN_CODE_INVALID, analytics);
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_qr_code_invalid,
                Toast.LENGTH_SHORT);
    }

    /*
     * Connect with account listener methods
     */
    @Override
    public void onAccountClick(Account account) {
        // Stored before the lock check, so a later QR login compares against the last tapped row
        // even if this tap was refused.
        selectedAccount = account;

        // Same user lock rule as onAddAccountClick: it only applies while some user is signed in.
        if (!viewModel.getUserId().isEmpty()) {
            if (viewModel.getLockUsers()) {
                CustomToast.show(this, CustomToast.ToastType.ERROR, R.string.lock_users, Toast.LENGTH_SHORT);
                return;
            }
        }

        // Check if user is switching to connect with another user
        if (!account.getId().equals(viewModel.getUserId())) {
            if (account.isNetworkAccount()) {
                Global.trackEvent(AnalyticsEvents.LOGIN_NETWORK_ACCOUNT_CLICKED, analytics);
                // onAccountExists later reads this stored account to save the returned image,
                // token and password.
                viewModel.setAccount(account);

                // Ask user for password. Connection will be done in onAccountExists().
                binding.passwordRequestLayout.setVisibility(View.VISIBLE);
            }
            else {
                Global.trackEvent(AnalyticsEvents.LOGIN_FREE_ACCOUNT_CLICKED, analytics);
                // Free accounts connect at once, with no password panel.
                viewModel.connectWithAccount(account);
            }
        }
    }

    @Override
    public void onDeleteAccountClick(Account account) {
        showDeleteAccountDialog(account);
    }

    public void showDeleteAccountDialog(Account account) {
        // A fresh dialog is built on every call; the account to delete is captured by the confirm
        // lambda rather than stored in a field.
        deleteAccountDialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogDeleteAccountBinding binding = DialogDeleteAccountBinding.inflate(getLayoutInflater());
        RelativeLayout layout = binding.getRoot();
        deleteAccountDialog.setContentView(layout);

        binding.positiveButton.setOnClickListener(view -> onDeleteConfirmClick(account, view));
        binding.negativeButton.setOnClickListener(view -> onDeleteCancelClick(view));

        // The transparent window background leaves only the layout's own shape visible.
        deleteAccountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteAccountDialog.show();
    }

    public final void onDeleteConfirmClick(Account account, View view) {
        // The deletion runs on a new thread and the dialog is dismissed without waiting for it to
        // finish.
        new Thread(() -> performDeleteAccount(account)).start();
        Global.trackEvent(AnalyticsEvents.DELETE_ACCOUNT_CLICKED, analytics);
        deleteAccountDialog.dismiss();
    }

    public final void onDeleteCancelClick(View view) {
        deleteAccountDialog.dismiss();
    }

    public final void performDeleteAccount(Account account) {
        viewModel.deleteAccount(account);
    }

    /*
     * Login tasks callback methods
     */

    @Override
    public void onAccountExists(String userId, String userFullName, String password, String wsspbx, String idpbx, String profileImage, String token) {
        // The profile image is replaced only when the stored name is non-null and differs from the
        // returned one; a stored null stays null.
        if (viewModel.getAccount().getProfileImage() != null) {
            if (!viewModel.getAccount().getProfileImage().equals(profileImage)) {
                viewModel.getAccount().setProfileImage(profileImage);
            }
        }
        viewModel.setToken(token);

        // The returned password becomes the account's API secret, and the account is saved before
        // connecting with it.
        viewModel.getAccount().setApiSecret(password);
        viewModel.updateAccount(viewModel.getAccount());

        viewModel.connectWithAccount(viewModel.getAccount());

        // Unlike the failure callbacks, this one does not clear the connecting flag here;
        // onConnectEvent relies on that flag to open home.
        binding.connectButton.onSuccess();
        binding.passwordRequestLayout.setVisibility(View.GONE);

        Global.trackEvent(AnalyticsEvents.LOGIN_SUCCESS, analytics);
    }

    @Override
    public void onAccountUserNotFound() {
        Global.trackEvent(AnalyticsEvents.LOGIN_USER_NOT_FOUND, analytics);
        // Each failure callback clears the connecting flag, which lets the password panel be
        // closed again, and stops the button animation; this one shows no toast.
        viewModel.setConnecting(false);
        binding.connectButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_wrong_credentials,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onAccountNetworkNotFound() {
        Global.trackEvent(AnalyticsEvents.LOGIN_NETWORK_NOT_FOUND, analytics);
        viewModel.setConnecting(false);
        binding.connectButton.clearAnimation();
    }

    @Override
    public void onDeviceNotPermitted() {
        Global.trackEvent(AnalyticsEvents.LOGIN_DEVICE_NOT_PERMITTED, analytics);
        viewModel.setConnecting(false);
        binding.connectButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_device_not_permitted,
                Toast.LENGTH_SHORT);
    }

    /**
     * Also used for the QR login timeout through onAutomaticLoginTaskTimeout.
     */
    @Override
    public void onTimeout() {
        Global.trackEvent(AnalyticsEvents.LOGIN_TIMEOUT, analytics);
        viewModel.setConnecting(false);
        binding.connectButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_unable_add_account,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onUnknownError() {
        Global.trackEvent(AnalyticsEvents.LOGIN_FAILED, analytics);
        viewModel.setConnecting(false);
        binding.connectButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_unable_add_account,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from the scanner, which
        // go to the else branch; a cancelled scan gives a result with null contents and is
        // ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                binding.passwordRequestLayout.setVisibility(View.GONE);

                // Parse QR code and extract wsspbx and access_token
                String qrCode = scanResult.getContents();

                // Splits at the last slash: everything before it is the address and everything
                // after it is the token. A code shaped a/b/c gives address a/b and token c, and a
                // code ending in a slash gives an empty token.
                int accessTokenIndex = qrCode.lastIndexOf("/");
                if (accessTokenIndex < 0) {
                    onCodeInvalid();
                    return;
                }
                String accessToken = qrCode.substring(accessTokenIndex + 1);
                String wsspbx = qrCode.substring(0, accessTokenIndex);

                // This task reports back through onAutomaticLoginSuccess or
                // onAutomaticLoginTaskTimeout.
                new AutomaticLoginTask(this).executeLogin(
                        new NameValuePair("address", wsspbx),
                        new NameValuePair("access_token", accessToken)
                );
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
     * Automatic login task callback methods
     * Called after the user scanned the QR Code
     */
    @Override
    public void onAutomaticLoginSuccess(String userId, String userFullName, String password, String wsspbx, String idpbx,
                                        String profileImage, String token) {
        // With no tapped account, as when scanning straight from this screen, the login always
        // goes to the not-same-account toast; otherwise the returned full name must equal the
        // tapped account's name exactly.
        if (selectedAccount != null && userFullName.equals(selectedAccount.getName())) {
            viewModel.onAutomaticLoginSuccess(userId, userFullName, password, wsspbx, idpbx,
                    profileImage, token);

            Global.trackEvent(AnalyticsEvents.LOGIN_SUCCESS, analytics);
        }
        else {
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.not_same_account,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAutomaticLoginTaskTimeout() {
        // A QR login timeout is reported like a password login timeout: same event, flag reset,
        // animation stop and toast.
        onTimeout();
    }
}
