/*
 * Shows a freshly generated access code and signs in with it when the user taps the sign-in
 * button, then adds the account and opens the home screen. A tap passes the code to the view
 * model's automaticLoginTask with this activity as listener. The outcome comes back through the
 * AutomaticLoginTaskListener callbacks, and the view model's two LiveData events then drive the
 * account-added toast and navigation or the connection overlay. The background service is bound in
 * onResume and unbound in onPause. Once bound, the observer is registered, and it opens the home
 * screen only while the view model's connecting flag is set.
 */
package com.talraria.melretor.accounts.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.listeners.AutomaticLoginTaskListener;
import com.talraria.melretor.accounts.viewmodel.AddAccountViewModel;
import com.talraria.melretor.databinding.ActivityAccountCodeBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.NameValuePair;
import com.talraria.melretor.util.RandomStringGenerator;

import java.security.SecureRandom;
import java.util.Objects;

/**
 * Signs in with a randomly generated access code that is shown to the user.
 */

public class AccountCodeActivity extends AppCompatActivity implements AutomaticLoginTaskListener {

    private final String className = getClass().getName();

    private AddAccountViewModel viewModel;
    private ActivityAccountCodeBinding binding;
    private FirebaseAnalytics analytics;
    /**
     * Set once in each onCreate, so a recreated activity shows and sends a new code;
     * onSignInClicked sends exactly this value.
     */
    private String accessCode;

    /**
     * Registered with the view model in onServiceConnected and unregistered in onPause; of its
     * callbacks only onConnected does anything.
     */
    private final IMelretorObserver observer = new MelretorObserver() {

        @Override
        public void onConnected() {
            // The connecting flag gates navigation, so a connection that arrives while no connect
            // is pending is ignored. Clearing the flag first stops a repeated onConnected from
            // opening home twice.
            if (viewModel.isConnecting()) {
                viewModel.setConnecting(false);
                binding.mOverlayConnectionLayout.setVisibility(View.GONE);
                // The home screen opens 200 ms after the overlay is hidden, posted on the looper
                // of the thread that runs this callback.
                new Handler().postDelayed(this::openMelretorHome, 200);
            }
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectionTimeout(boolean timedOut) {
        }

        @Override
        public void onDisconnected(MelretorException e) {
        }

        private void openMelretorHome() {
            Intent i = new Intent(getApplicationContext(), MelretorActivity.class);
            // With CLEAR_TOP, an existing MelretorActivity in the task is brought forward and the
            // activities above it are removed, rather than stacking a second copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    };

    /**
     * bindService is called with flags 0 and no BIND_AUTO_CREATE, so these callbacks fire only if
     * the background service is already running.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Assumes the service's binder is a MelretorBackgroundBinder; any other binder would
            // fail the cast.
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
            viewModel.registerObserver(observer);
            // Every (re)bind clears the connecting state and hides the overlay, so an overlay left
            // from an earlier attempt is gone after resume.
            viewModel.setConnecting(false);
            binding.mOverlayConnectionLayout.setVisibility(View.GONE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            viewModel.setService(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = ActivityAccountCodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        analytics = FirebaseAnalytics.getInstance(this);

        binding.mSignInButton.requestFocus();

        // The generator gets a length of 6, a SecureRandom and an alphabet of uppercase letters
        // and digits.
        RandomStringGenerator stringGenerator = new RandomStringGenerator(6,
                new SecureRandom(), "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        accessCode = stringGenerator.nextString();
        binding.mCodeLogin.setText(accessCode);

        viewModel = new ViewModelProvider(this).get(AddAccountViewModel.class);
        // These observers are tied to this activity's lifecycle and receive the view model's
        // events only while it is active.
        viewModel.getOnAccountExistsAction().observe(this, event -> onAccountExists((Event) event));
        viewModel.getOnAddAccountAndConnectAction().observe(this, event -> onAddAccountAndConnect((Event) event));
        // The "signIn" extra defaults to true; onAccountAdded reads the same extra again to decide
        // whether to open AccountsActivity.
        viewModel.setAddAccountAndSignIn(getIntent().getBooleanExtra("signIn", true));

        viewModel.setSettings(Settings.getInstance(this));

        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(this);
        // If no database is returned, no account repository is given to the view model.
        if (db != null) {
            viewModel.setAccountRepo(db.accountDao());
        }

        setSupportActionBar(binding.mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Network accounts get the secondary color and all other accounts the primary color, on
        // both the action bar and the status bar. The status bar is recolored only on Android Q
        // and later.
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                // setStatusBarColor has an effect only when the window draws system bar
                // backgrounds and the status bar is not translucent, hence these two flag changes.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.secondary_color));
            }
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.primary_color));
            }
        }
        binding.mSignInButton.setOnClickListener(this::onSignInClicked);
        // The title and button text are the same whichever color branch ran.
        getSupportActionBar().setTitle(R.string.network_account_login);
        binding.mSignInButton.setText(getString(R.string.sign_in));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The observer is unregistered before unbinding, so no connection callbacks reach a paused
        // screen. This pairs with bindService in onResume.
        viewModel.unregisterObserver(observer);
        unbindService(serviceConnection);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* bind to the background service */
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    /**
     * Invoked when the account-exists LiveData changes. Clears the adding flag
     * and reports the added account on the UI thread.
     *
     * @param event (boolean value)
     */
    private void onAccountExists(Event event) {
        // Acts only when getContentIfNotHandled returns non-null.
        if (event.getContentIfNotHandled() != null) {
            viewModel.setAddingAccount(false);
            // runOnUiThread runs the handler at once when already on the UI thread, and otherwise
            // posts it there.
            runOnUiThread(() -> AccountCodeActivity.this.onAccountAdded(event));
        }
    }

    /**
     * Stops the sign in animation and shows a toast for the added account.
     *
     * @param event contains a boolean value which indicates
     *              if this screen should be closed
     *              after the account was added
     */
    private void onAccountAdded(Event event) {
        if (viewModel.isAnimationStarted()) {
            viewModel.setAnimationStarted(false);
            binding.mSignInButton.clearAnimation();
        }
        CustomToast.show(this, CustomToast.ToastType.SUCCESS, R.string.account_added, Toast.LENGTH_SHORT);
        // When the screen was opened with "signIn" set to false, the user is sent to
        // AccountsActivity after the toast.
        if (!getIntent().getBooleanExtra("signIn", true)) {
            Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The event's content is cast to boolean; true also closes this screen, which can happen
        // after the AccountsActivity navigation above.
        if ((boolean) event.peekContent()) {
            onBackPressed();
        }
    }

    /**
     * Starts the automatic login with the generated access code
     * unless an account is already being added.
     */
    private void onSignInClicked(View signInButton) {
        // The adding flag blocks repeated taps while a login is in flight. The timeout and
        // invalid-code callbacks and onAccountExists clear it again.
        if (!viewModel.isAddingAccount()) {
            viewModel.setAddingAccount(true);
            if (accessCode != null) {
                Global.trackEvent(AnalyticsEvents.LOGIN_CODE_CONTINUE_BUTTON_CLICKED, analytics);
                viewModel.setAnimationStarted(true);
                binding.mSignInButton.startAnimation();
                // The result arrives through exactly one of onAutomaticLoginSuccess,
                // onAutomaticLoginTaskTimeout or onCodeInvalid on this listener.
                viewModel.automaticLoginTask(new NameValuePair("code", accessCode), this);
            }
        }
    }

    /**
     * Passes the login result to the view model and tracks the successful login.
     */
    @Override
    public void onAutomaticLoginSuccess(String eduRole, String address, String mapUrl, String sessionId, String apiSessionCookie, String seqId, String samlRequestIdentifier) {
        // All seven login values are forwarded unchanged, and the success event is tracked
        // afterwards.
        viewModel.onAutomaticLoginSuccess(eduRole, address, mapUrl, sessionId, apiSessionCookie, seqId, samlRequestIdentifier);
        Global.trackEvent(AnalyticsEvents.LOGIN_SUCCESS, analytics);
    }

    /**
     * Displays a toast upon encountering timeout while processing
     * a login request.
     */
    @Override
    public void onAutomaticLoginTaskTimeout() {
        Global.trackEvent(AnalyticsEvents.LOGIN_TIMEOUT, analytics);
        // Clearing the flag lets the next tap on the button start a new login attempt.
        viewModel.setAddingAccount(false);
        binding.mSignInButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_unable_add_account, Toast.LENGTH_SHORT);
    }

    /**
     * Displays a toast alerting the user that the access code is invalid.
     */
    @Override
    public void onCodeInvalid() {
        Global.trackEvent(AnalyticsEvents.LOGIN_CODE_INVALID, analytics);
        viewModel.setAddingAccount(false);
        binding.mSignInButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_access_code_invalid, Toast.LENGTH_SHORT);
    }

    private void onAddAccountAndConnect(Event event) {
        // The overlay is shown whenever there is unhandled content. The true or false value only
        // decides whether the home screen is also opened.
        if (event.getContentIfNotHandled() != null) {
            runOnUiThread(this::showConnectionOverlay);
            if ((boolean) event.peekContent()){
                // Uses the main looper explicitly, so MelretorActivity is started on the UI thread
                // 200 ms after the overlay is shown, whatever thread delivered the event.
                new Handler(Looper.getMainLooper()).postDelayed(this::openMelretorActivity, 200);
            }
        }
    }

    private void showConnectionOverlay() {
        binding.mOverlayConnectionLayout.setVisibility(View.VISIBLE);
    }

    private void openMelretorActivity() {
        Intent i = new Intent(getApplicationContext(), MelretorActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
