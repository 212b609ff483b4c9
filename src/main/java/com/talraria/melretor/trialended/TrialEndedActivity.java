/*
 * Shows the screen a user reaches once their network's trial or paid period has ended, and watches
 * the background service for a reason to leave it. onCreate takes the title, subtitle and button
 * text from Settings, choosing them by whether the account was premium. It also wires the overflow
 * popup and builds the turn-off dialog. Each onResume binds to the background service and
 * registers an observer once connected, and onPause unregisters and unbinds. Server and trial
 * updates feed setTrialDaysLeft, which either returns to the home screen or marks the trial as
 * ended.
 */
package com.talraria.melretor.trialended;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AccountsActivity;
import com.talraria.melretor.databinding.ActivityTrialEndedBinding;
import com.talraria.melretor.databinding.DialogTurnOffBinding;
import com.talraria.melretor.feedback.view.FeedbackActivity;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.profile.self.SelfProfileActivity;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.MelretorBackgroundService.MelretorBackgroundBinder;
import com.talraria.melretor.service.MelretorNotification;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.settings.SettingsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TrialEndedActivity extends AppCompatActivity {

    private final String tag = "TrialEndedActivity";

    private ActivityTrialEndedBinding binding;
    /**
     * Built once in onCreate and reused by every exit request; showExitDialog and the turn-off
     * handlers use it without a null check.
     */
    private Dialog turnOffDialog;

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every use
     * checks it first.
     */
    private MelretorBackgroundBinder binder;

    private Settings settings;

    private FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings is read first because the toolbar title, its color, the popup username and the
        // description text all come from it.
        settings = Settings.getInstance(this);

        binding = ActivityTrialEndedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(settings.getNetworkName());

        // Network accounts get the secondary color bar and all other accounts the primary one.
        if (settings.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
        }

        analytics = FirebaseAnalytics.getInstance(this);

        // Popup
        binding.popupMenu.setOnClickListener((view) -> hidePopupMenu(view));

        binding.popupUsername.setText(settings.getUsername());
        binding.userLayout.setOnClickListener((view) -> openUserProfile(view));
        binding.accountsLayout.setOnClickListener((view) -> openAccounts(view));
        binding.settingsLayout.setOnClickListener((view) -> openSettings(view));
        binding.feedbackLayout.setOnClickListener((view) -> openFeedback(view));
        binding.exitLayout.setOnClickListener((view) -> showExitDialog(view));

        // Show text information based on premium being true or false
        if (settings.getWasPremium()) {
            // Show premium text information
            binding.trialEndedDescriptionTitle.setText(getString(R.string.premium_ended_title_text, settings.getNetworkName()));
            // The formatted title is read back as plain text so the network name inside it can be
            // wrapped in a font tag. Every occurrence of the name is replaced, and Html.fromHtml
            // then renders it in the highlight color.
            String trialEndedTitle = binding.trialEndedDescriptionTitle.getText().toString();
            String networkName = "<font color='#0C62C7'>" + settings.getNetworkName() + "</font>";
            trialEndedTitle = trialEndedTitle.replace(settings.getNetworkName(), networkName);
            binding.trialEndedDescriptionTitle.setText(Html.fromHtml(trialEndedTitle));

            binding.trialEndedDescriptionSubtitle.setText(getString(R.string.premium_ended_subtitle_text));

            binding.contractButtonText.setText(getString(R.string.contact));
        } else {
            // Show trial ended text information
            binding.trialEndedDescriptionTitle.setText(getString(R.string.trial_ended_title_text, settings.getNetworkName()));
            // Same highlighting as the premium branch, applied to the trial wording.
            String trialEndedTitle = binding.trialEndedDescriptionTitle.getText().toString();
            String networkName = "<font color='#0C62C7'>" + settings.getNetworkName() + "</font>";
            trialEndedTitle = trialEndedTitle.replace(settings.getNetworkName(), networkName);
            binding.trialEndedDescriptionTitle.setText(Html.fromHtml(trialEndedTitle));

            binding.trialEndedDescriptionSubtitle.setText(getString(R.string.trial_ended_subtitle_text));

            binding.contractButtonText.setText(getString(R.string.trial_ended_button));
        }

        // add the click listener to the contract button layout
        binding.contractButton.setOnClickListener((view) -> openContractLink(view));

        // Must run here, before any popup click can reach showExitDialog, because turnOffDialog is
        // used there without a check.
        createTurnOffDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This only grays the icon when there is no network; otherwise the icon keeps its tint
        // until the observer reports a state.
        if (!isNetworkAvailable()) {
            binding.userIcon.setColorFilter(getResources().getColor(R.color.disabled_color));
        }

        Intent melretorBackgroundServiceIntent = new Intent(this, MelretorBackgroundService.class);
        // The flags are 0, so without BIND_AUTO_CREATE the connection is made only if the
        // background service is already running; this screen never starts it.
        bindService(melretorBackgroundServiceIntent, serviceConnection, 0);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (binder != null) {
            // The observer is removed before unbinding so the service stops calling back into a
            // paused activity.
            binder.unregisterObserver(observer);
        }
        unbindService(serviceConnection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The overflow action only reveals the in-layout popup; clicking the popup itself hides it
        // again.
        if (item.getItemId() == R.id.more_actions) {
            binding.popupMenu.setVisibility(View.VISIBLE);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toolbar menu is cleared before inflating so that repeated prepare calls don't stack
        // duplicate items.
        binding.toolbar.getMenu().clear();
        getMenuInflater().inflate(R.menu.menu_main, binding.toolbar.getMenu());

        return super.onPrepareOptionsMenu(menu);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = ((ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any active network counts, whether or not it is connected; only a null result means
        // none.
        return activeNetworkInfo != null;
    }

    private void hidePopupMenu(View hideView) {
        binding.popupMenu.setVisibility(View.GONE);
    }

    private void openUserProfile(View openUserProfileView) {
        // Network accounts have no self profile, so for them the click does nothing.
        if (!settings.isNetworkAccount()) {
            Intent intent = new Intent(getApplicationContext(), SelfProfileActivity.class);
            intent.putExtra("id", settings.getAuthenticatedId());
            intent.putExtra("name", settings.getUsername());
            intent.putExtra("is_myself", true);

            // CLEAR_TOP reuses an existing instance of the target in the back stack and drops the
            // activities above it; every navigation on this screen uses the same flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void openAccounts(View view) {
        binding.popupMenu.setVisibility(View.GONE);

        Intent intent = new Intent(getApplicationContext(), AccountsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openSettings(View view) {
        binding.popupMenu.setVisibility(View.GONE);
        Global.trackEvent(AnalyticsEvents.CONFIGURATION_CLICKED, analytics);

        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openFeedback(View view) {
        binding.popupMenu.setVisibility(View.GONE);
        Global.trackEvent(AnalyticsEvents.FEEDBACK_OPTION_CLICKED, analytics);

        Intent intent = new Intent(getApplicationContext(), FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showExitDialog(View view) {
        binding.popupMenu.setVisibility(View.GONE);

        // The transparent window background means only the dialog layout's own shape shows; a back
        // press or a touch outside closes it.
        turnOffDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        turnOffDialog.setCancelable(true);
        turnOffDialog.setCanceledOnTouchOutside(true);
        turnOffDialog.show();
    }

    /**
     * Opens the contact page, or the trial end page if the user was never premium, in a browser.
     *
     * @param contractButtonLink the clicked contract button
     */
    private void openContractLink(View contractButtonLink) {
        if (settings.getWasPremium()) {
            Uri link = Uri.parse("https://company.example/contato/");
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            // Both branches log the same TRIAL_END_CLICKED event before opening their link.
            Global.trackEvent(AnalyticsEvents.TRIAL_END_CLICKED, analytics);
            startActivity(intent);
        } else {
            Uri link = Uri.parse("https://company.example/fim-degustacao/");
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            Global.trackEvent(AnalyticsEvents.TRIAL_END_CLICKED, analytics);
            startActivity(intent);
        }
    }

    // Bind to background service
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The observer is registered here rather than in onResume because the binder is only
            // available once the connection is made.
            binder = (MelretorBackgroundBinder) service;
            binder.registerObserver(observer);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    private final IMelretorObserver observer = new MelretorObserver() {
        @Override
        public void onConnecting() {
            // The icon tint mirrors the service state: gray while connecting or disconnected, and
            // the success color once connected.
            binding.userIcon.setColorFilter(getResources().getColor(R.color.disabled_color));
        }

        @Override
        public void onConnected() {
            binding.userIcon.setColorFilter(getResources().getColor(R.color.success_color));
        }

        @Override
        public void onDisconnected(MelretorException connectionError) {
            binding.userIcon.setColorFilter(getResources().getColor(R.color.disabled_color));
        }

        @Override
        public void onConnectionGood() {
        }

        @Override
        public void onConnectionLagged() {
        }

        @Override
        public void onConnectionTimeout(boolean timedOut) {
        }

        /**
         * Opens the home screen when the user has become premium.
         */
        @Override
        public void onPremiumStateChanged(boolean premium) throws RemoteException {
            super.onPremiumStateChanged(premium);

            // Only a switch to premium acts; losing premium leaves this screen as it is.
            if (premium) {
                Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing removes this screen, so going back from home doesn't return to the
                // ended-trial message.
                finish();
            }
        }

        /**
         * Recomputes the remaining trial time for non-premium network accounts.
         *
         * @param trialDaysLeft    trial length in days
         * @param premium          whether the network is premium
         * @param networkCreatedAt creation date of the network
         * @throws RemoteException
         */
        @Override
        public void onServerInfo(int trialDaysLeft, boolean premium, String networkCreatedAt) throws RemoteException {
            super.onServerInfo(trialDaysLeft, premium, networkCreatedAt);

            // Personal accounts and premium networks never recompute trial time here.
            if (settings.isNetworkAccount() && !premium) {
                setTrialDaysLeft(trialDaysLeft, networkCreatedAt);
            }
        }

        /**
         * Recomputes the remaining trial time using the stored network creation date.
         *
         * @param daysLeft trial length in days
         * @throws RemoteException
         */
        @Override
        public void onTrialDaysChanged(int daysLeft) throws RemoteException {
            super.onTrialDaysChanged(daysLeft);

            // This needs a stored creation date, because formatDate parses a full timestamp and
            // cannot work from an empty string.
            if (settings.isNetworkAccount() && !settings.getIsPremium() && !settings.getNetworkCreatedAtDate().equals("")) {
                setTrialDaysLeft(daysLeft, settings.getNetworkCreatedAtDate());
            }
        }
    };

    public final void onTurnOffConfirmed(View view) {
        Global.trackEvent(AnalyticsEvents.TURN_OFF_CLICKED, analytics);
        exitApp();
        turnOffDialog.dismiss();
    }

    public final void onTurnOffCancelled(View view) {
        turnOffDialog.dismiss();
    }

    public final void exitApp() {
        // The service is shut down through the binder, so when the screen isn't bound that step is
        // skipped and only the UI and the process are torn down.
        if (binder != null) {
            binder.disconnect();
            binder.stopService();
        }

        // On Lollipop and later, finishAndRemoveTask also removes the task from recents; older
        // versions only finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }

        // The service's notification is cancelled explicitly, using the id from
        // MelretorNotification.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(MelretorNotification.getNotificationId());

        finishAffinity(); // Finish this activity and all its parents
        // Killing the process ends the whole app, so nothing after this call runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * Creates a new dialog for turning off the application.
     */
    public void createTurnOffDialog() {
        // The dialog uses the app's dialog theme, and its two layout buttons route to the confirm
        // and cancel handlers.
        turnOffDialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);
        DialogTurnOffBinding turnOffDialogBinding = DialogTurnOffBinding.inflate(getLayoutInflater());

        turnOffDialogBinding.positiveButton.setOnClickListener((view) -> this.onTurnOffConfirmed(view));
        turnOffDialogBinding.negativeButton.setOnClickListener((view) -> this.onTurnOffCancelled(view));

        turnOffDialog.setContentView(turnOffDialogBinding.getRoot());
    }

    /**
     * Decides from the creation timestamp and trialDaysLeft whether time remains. trialDaysLeft is
     * counted from the network's creation, not from now.
     */
    public void setTrialDaysLeft(int trialDaysLeft, String networkCreatedAt) {
        long netCreatedAt = formatDate(networkCreatedAt).getTime();
        // For example, a network created 10 days ago with trialDaysLeft 14 gives an expiration 4
        // days ahead.
        long expirationDate = netCreatedAt + TimeUnit.DAYS.toMillis(trialDaysLeft);

        // This becomes negative once the expiration has passed.
        long millis = expirationDate - System.currentTimeMillis();

        // Each long division truncates toward zero. For example, 3 days 5 hours left gives days 3
        // and hours % 24 of 5, so remainingDays is 4 and the user is sent home.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        String daysLeft = days + " days " + (hours % 24) + " hours " + (minutes % 60)
                + " minutes " + (seconds % 60) + " seconds";

        // The +1 makes the counts inclusive. With 1 h 30 min left, hours is 1 and remainingHours
        // is 2, so the screen still leaves. With 30 minutes left, both counts are 1 and the trial
        // is ended. Once expired, truncation keeps days and hours % 24 at zero or below, so both
        // counts stay at 1 or less.
        long remainingHours = (hours % 24) + 1;
        long remainingDays = days + 1;


        // Both leaving branches clear the trial-ended flag and open home. The flag is set only
        // when less than an hour remains, or none does.
        if (remainingDays > 1) {
            settings.setTrialEnded(false);
            Intent intent = new Intent(this, MelretorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (remainingHours > 1) {
            settings.setTrialEnded(false);
            Intent intent = new Intent(this, MelretorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            settings.setTrialEnded(true);
        }
    }

    public Date formatDate(String date) {
        try {
            // Replacing the T with a space and keeping the first 19 characters drops fractional
            // seconds and any zone suffix, leaving the yyyy-MM-dd HH:mm:ss form. The input must
            // therefore hold at least 19 characters.
            date = date.replace("T", " ").substring(0, 19);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The value is parsed as GMT, so it is read as UTC whatever the device time zone is.
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            return df.parse(date);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned to the caller.
            e.printStackTrace();
        }
        return null;
    }
}
