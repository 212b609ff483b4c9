/*
 * Screen where the user picks one of five sentiment icons, writes an optional comment and sends
 * it. After sending, it shows a thank-you layout or, for the top score, a prompt to rate the app
 * in the store. onCreate wires the view binding, the view model and every click handler. The send
 * button hands the request to FeedbackViewModel with this activity as listener, and the three
 * RegisterFeedbackTask callbacks clear the view model's sending flag and settle the button state.
 * The selected sentiment and the sending state live in the view model, not in this activity's
 * fields.
 */
package com.talraria.melretor.feedback.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityFeedbackBinding;
import com.talraria.melretor.feedback.task.RegisterFeedbackTask;
import com.talraria.melretor.feedback.viewmodel.FeedbackViewModel;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import java.util.ArrayList;
import java.util.Objects;

public class FeedbackActivity extends AppCompatActivity implements RegisterFeedbackTask.RegisterFeedbackTaskListener {

    public final String TAG = this.getClass().getName();
    public FirebaseAnalytics analytics;
    public ActivityFeedbackBinding binding;
    public FeedbackViewModel viewModel;

    /**
     * Holds the five sentiment icons only so that selectSentiment can grey all of them before
     * tinting the chosen one.
     */
    public final ArrayList<View> sentimentViews = new ArrayList<>();
    /**
     * Indexed by the sentiment value minus one, so a value of 3 uses the third color in the
     * resource array.
     */
    public int[] sentimentColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        analytics = FirebaseAnalytics.getInstance(this);
        viewModel.setSettings(Settings.getInstance(getApplicationContext()));

        setSupportActionBar(binding.toolbar);
        // requireNonNull fails fast if no action bar is present; setSupportActionBar just above is
        // what supplies it from the toolbar.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle(R.string.feedback_title);

        // Set actionbar and statusbar color
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.color.secondary_color));
            // The status bar color is only changed on API 29 and above; older versions keep the
            // status bar from the theme.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.secondary_color));
            }
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(FeedbackActivity.this, R.color.primary_color));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.primary_color));
            }
        }

        sentimentColors = getResources().getIntArray(R.array.sentiment_colors);
        sentimentViews.add(binding.veryDissatisfied);
        sentimentViews.add(binding.dissatisfied);
        sentimentViews.add(binding.neutral);
        sentimentViews.add(binding.satisfied);
        sentimentViews.add(binding.verySatisfied);

        // Starts the counter at zero before any typing, and the watcher below refreshes it.
        binding.charactersCount.setText(getString(R.string.feedback_comment_limit, 0));

        binding.feedbackText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field length on every edit, so pasted or deleted blocks update
                // the counter as well as single keystrokes.
                binding.charactersCount.setText(getString(R.string.feedback_comment_limit, binding.feedbackText.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.sendFeedbackButton.setOnClickListener(this::onSendFeedbackClick);

        binding.feedbackConfirmLayout.setOnClickListener(this::closeFromConfirmLayout);
        binding.feedbackPlaystoreLayout.setOnClickListener(this::closeFromPlaystoreLayout);
        binding.ratePlaystoreButton.setOnClickListener(this::openPlayStoreRating);

        binding.veryDissatisfied.setOnClickListener(this::onVeryDissatisfiedClick);
        binding.dissatisfied.setOnClickListener(this::onDissatisfiedClick);
        binding.neutral.setOnClickListener(this::onNeutralClick);
        binding.satisfied.setOnClickListener(this::onSatisfiedClick);
        binding.verySatisfied.setOnClickListener(this::onVerySatisfiedClick);

        Global.initializeCrashReport(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in onCreate behaves like the system back action.
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the refreshed token in the view model, ends the sending state, shows the button's
     * success state and then reveals the closing layout chosen from the score.
     */
    @Override
    public void onRegisterDone(String token) {
        Global.trackEvent(AnalyticsEvents.FEEDBACK_SENT, analytics);
        viewModel.setToken(token);
        viewModel.setSendingFeedback(false);
        FeedbackActivity.this.binding.sendFeedbackButton.onSuccess();
        selectConfirmDialog();
    }

    /**
     * Failures and timeouts are handled alike. The sending flag is reset so the button can be
     * pressed again, the animation stops and a connection error toast is shown.
     */
    @Override
    public void onRegisterFailed() {
        viewModel.setSendingFeedback(false);
        FeedbackActivity.this.binding.sendFeedbackButton.clearAnimation();
        CustomToast.show(FeedbackActivity.this.getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_connection, Toast.LENGTH_SHORT);
    }

    @Override
    public void onTimeout() {
        viewModel.setSendingFeedback(false);
        FeedbackActivity.this.binding.sendFeedbackButton.clearAnimation();
        CustomToast.show(FeedbackActivity.this.getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_connection, Toast.LENGTH_SHORT);
    }

    private void closeFromPlaystoreLayout(View view) {
        this.onBackPressed();
    }

    private void closeFromConfirmLayout(View view) {
        this.onBackPressed();
    }

    /**
     * Tries the store app's market link first and falls back to the web page when no activity can
     * handle it. NO_HISTORY keeps the store screen out of the back stack. On API 21 and later,
     * NEW_DOCUMENT together with MULTIPLE_TASK opens it as its own task.
     */
    private void openPlayStoreRating(View view) {
        Uri uri = Uri.parse("market://details?id=com.melretor");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= 21) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melretor")));
        }
    }

    /**
     * Sending requires a selected sentiment and no request already in flight, which prevents
     * double submits. An empty comment is sent as "blank".
     */
    private void onSendFeedbackClick(View view) {
        if (validateFeedbackScore() && !viewModel.isSendingFeedback()) {
            viewModel.setSendingFeedback(true);
            binding.sendFeedbackButton.startAnimation();

            String feedbackText = (binding.feedbackText.getText() != null && !binding.feedbackText.getText().toString().equals("")) ?
                    binding.feedbackText.getText().toString() : "blank";
            Global.trackEvent(AnalyticsEvents.SEND_FEEDBACK_CLICKED, analytics);

            viewModel.sendFeedback(viewModel.getSelectedSentiment(), feedbackText, this);
        }
        // This check runs whether or not a send was started above, and after the request has
        // already been handed off; it only resets the flag and button and shows a toast.
        if (!isNetworkAvailable()) {
            CustomToast.show(FeedbackActivity.this.getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_connection_2, Toast.LENGTH_SHORT);
            viewModel.setSendingFeedback(false);
            binding.sendFeedbackButton.clearAnimation();
        }
    }

    /**
     * Each of the five icon handlers passes its own icon to selectSentiment.
     */
    private void onVeryDissatisfiedClick(View view) {
        selectSentiment(binding.veryDissatisfied);
    }

    private void onDissatisfiedClick(View view) {
        selectSentiment(binding.dissatisfied);
    }

    public final void onNeutralClick(View view) {
        selectSentiment(binding.neutral);
    }

    private void onSatisfiedClick(View view) {
        selectSentiment(binding.satisfied);
    }

    private void onVerySatisfiedClick(View view) {
        selectSentiment(binding.verySatisfied);
    }

    /**
     * A score of 5 shows the store rating layout and any other score shows the plain confirmation.
     * A tap on either layout closes the screen.
     */
    public void selectConfirmDialog() {
        if (viewModel.getSelectedSentiment() == 5)
            binding.feedbackPlaystoreLayout.setVisibility(View.VISIBLE);
        else {
            binding.feedbackConfirmLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each icon's tag holds its integer score. Tapping the current choice again does nothing.
     * Otherwise every icon is greyed and the chosen one gets sentimentColors[score-1], so tag 4
     * uses the fourth color, and the missing-score error is hidden.
     */
    public void selectSentiment(View view) {
        if (viewModel.getSelectedSentiment() != Integer.parseInt(view.getTag().toString())) {
            viewModel.setSelectedSentiment(Integer.parseInt(view.getTag().toString()));
            for (int i = 0; i < sentimentViews.size(); i++)
                ((ImageView)sentimentViews.get(i)).setColorFilter(getResources().getColor(R.color.sentiment_disabled));
            ((ImageView)view).setColorFilter(sentimentColors[viewModel.getSelectedSentiment()-1]);
            binding.sentimentErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Zero means no sentiment has been chosen yet; in that case the error text is shown and the
     * send is blocked.
     */
    public boolean validateFeedbackScore() {
        if (viewModel.getSelectedSentiment() == 0) {
            binding.sentimentErrorText.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Returns true whenever an active network is reported, without checking that the server can be
     * reached.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
