/*
 * Collects an email address, checks its format, and asks the view model to register the signed-in
 * user as an ambassador, animating the start button while the request runs. The activity passes
 * itself as the task listener, so the outcome arrives in onAddAmbassadorDone,
 * onAddAmbassadorFailed or onTimeout. Each of these logs an analytics event and then either
 * completes or resets the button. On success the view model stores the ambassador flag and invite
 * code, and a web view screen opens with the ambassador link before this panel closes.
 */
package com.talraria.melretor.ambassadorpanel.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.ambassadorpanel.tasks.AddAmbassadorTask;
import com.talraria.melretor.ambassadorpanel.viewmodel.AmbassadorViewModel;
import com.talraria.melretor.databinding.ActivityAmbassadorPanelBinding;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.webview.WebViewActivity;

import java.util.Objects;

import androidx.core.content.ContextCompat;

/**
 * AmbassadorPanelActivity is a UI which allows users to become Ambassadors and share invite links with other users.
 */
public class AmbassadorPanelActivity extends AppCompatActivity implements AddAmbassadorTask.AddAmbassadorTaskListener
{
    private final String TAG = this.getClass().getSimpleName();
    private ActivityAmbassadorPanelBinding binding;
    private FirebaseAnalytics analytics;
    private AmbassadorViewModel viewModel;

    /**
     * Success callback. The ambassador flag and invite code are written through the view model
     * before the intent is built, so settings already hold the new state when the next screen
     * starts.
     */
    @Override
    public void onAddAmbassadorDone ( String inviteCode )
    {
        Global.trackEvent ( AnalyticsEvents.ADD_AMBASSADOR_SUCCESS, analytics );
        binding.startReferringButton.onSuccess();

        viewModel.setIsAmbassador ( true );
        viewModel.saveInviteCode ( inviteCode );

        Intent i = new Intent ( getApplicationContext(), WebViewActivity.class );
        i.putExtra ( "url", viewModel.getAmbassadorLink() );
        // The share text comes from a string resource formatted with the share link as its
        // argument.
        i.putExtra ( "share_invite_link", getResources().getString ( R.string.share_invite_dynamic_link, viewModel.getShareLink() ) );
        i.putExtra ( "title", getString ( R.string.ambassador_panel ) );
        i.putExtra ( "has_icon", true );
        // CLEAR_TOP reuses a web view activity already in the task by clearing the activities
        // above it, instead of stacking a second copy.
        i.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity ( i );
        // Closes this panel after launching the web view, so backing out of the web view does not
        // return to the panel.
        onBackPressed();
    }

    @Override
    public void onAddAmbassadorFailed()
    {
        Global.trackEvent ( AnalyticsEvents.ADD_AMBASSADOR_FAILED, analytics );
        // Drops the button's loading look so the user can try again; the toast explains the
        // failure.
        binding.startReferringButton.clearAnimation();
        CustomToast.show ( getApplicationContext(), CustomToast.ToastType.ERROR,
                           R.string.err_add_ambassador_failed, Toast.LENGTH_LONG );
    }

    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );

        viewModel = new AmbassadorViewModel ( this );
        analytics = FirebaseAnalytics.getInstance ( this );

        binding = ActivityAmbassadorPanelBinding.inflate ( getLayoutInflater() );
        setContentView ( binding.getRoot() );

        // Action bar customization
        setSupportActionBar ( binding.toolbar );
        // requireNonNull throws at once if the theme supplies no action bar; the unguarded calls
        // below rely on this check having passed.
        Objects.requireNonNull ( getSupportActionBar() ).setDisplayHomeAsUpEnabled ( true );
        getSupportActionBar().setDisplayShowHomeEnabled ( true );
        getSupportActionBar().setTitle ( R.string.menu_ambassador );
        getSupportActionBar().setBackgroundDrawable ( ContextCompat.getDrawable ( this, R.color.primary_color ) );

        // Status bar colouring is applied only on Android 10 and later; older versions keep the
        // theme's status bar.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q )
        {
            final Window window = getWindow();
            window.addFlags ( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            window.clearFlags ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
            window.setStatusBarColor ( getColor ( R.color.primary_color ) );
        }

        // Hide the input error when the user edits the input.
        binding.email.addTextChangedListener ( new TextWatcher()
        {
            @Override
            public void beforeTextChanged ( CharSequence charSequence, int i, int i1, int i2 ) { }
            @Override
            public void onTextChanged ( CharSequence charSequence, int i, int i1, int i2 )
            {
                // Any edit clears the error, even one that leaves the address invalid; validation
                // runs again only on the next click.
                binding.inputEmail.setErrorEnabled ( false );
            }
            @Override
            public void afterTextChanged ( Editable editable ) { }
        } );

        binding.startReferringButton.setOnClickListener ( this::onReferringClicked );
    }

    @Override
    public boolean onOptionsItemSelected ( @NonNull MenuItem item )
    {
        // The toolbar's up arrow is handled as a plain back press.
        if ( item.getItemId() == android.R.id.home )
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected ( item );

    }

    /**
     * Called when the request gets no answer in time. It is handled like a failure, but with the
     * no-connection message and its own analytics event.
     */
    @Override
    public void onTimeout()
    {
        Global.trackEvent ( AnalyticsEvents.ADD_AMBASSADOR_TIMEOUT, analytics );
        binding.startReferringButton.clearAnimation();
        CustomToast.show ( getApplicationContext(), CustomToast.ToastType.ERROR,
                           R.string.err_no_connection, Toast.LENGTH_LONG );
    }

    // -----------------------------------
    // HELPERS
    // -----------------------------------

    private void onReferringClicked ( View view )
    {
        String email = binding.email.getText().toString().trim();

        // Only a valid address starts the request. An empty or invalid one just shows the field
        // error, with no analytics event and no network call.
        if ( viewModel.validateEmail ( email ) )
        {
            Global.trackEvent ( AnalyticsEvents.ADD_AMBASSADOR_CLICKED, analytics );
            binding.inputEmail.setErrorEnabled ( false );
            // The animation runs until a listener callback clears it or marks success.
            binding.startReferringButton.startAnimation();
            viewModel.registerAmbassador ( email, this );
        }
        else
            binding.inputEmail.setError ( getString ( R.string.err_email ) );
    }
}
