/*
 * Presents the entry screen where the user picks free or pro sign-in, and routes each choice to
 * another activity. onCreate inflates the layout, loads Settings, picks the welcome image from the
 * device language and marks the first-auth flag. It then starts install-referrer collection if
 * that has not yet succeeded, wires the two buttons and tints the status bar on API 29 and above.
 * The free path reads the already-authenticated flag from Settings, so settings must be loaded
 * before any click; this holds because the listeners are attached after it.
 */
package com.talraria.melretor.authentication;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AddAccountActivity;
import com.talraria.melretor.authentication.phone.PhoneAuthenticationActivity;
import com.talraria.melretor.databinding.ActivityChooseAuthBinding;
import com.talraria.melretor.settings.Settings;

import java.util.Locale;

public class ChooseAuthenticationActivity extends AppCompatActivity {
    public final String className = this.getClass().getName();
    public Settings settings;

    /**
     * Sends an authenticated user to registration and anyone else to phone authentication.
     * setFlags replaces all flags with FLAG_ACTIVITY_CLEAR_TOP, so if the target already sits in
     * the task, the activities above it are finished.
     */
    private void openFreeAuthentication(View v) {
        if (settings.getAlreadyAuthenticated()) {
            Intent profileActivity = new Intent(this.getApplicationContext(),
                    com.talraria.melretor.register.view.RegisterUserActivity.class);
            profileActivity.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            startActivity(profileActivity);
        } else {
            Intent chooseAuth = new Intent(this.getApplicationContext(),
                    PhoneAuthenticationActivity.class);
            chooseAuth.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            );
            startActivity(chooseAuth);
        }
    }

    private void openProAuthentication(View v) {
        Intent loginPro = new Intent(this.getApplicationContext(), AddAccountActivity.class);
        // These extras tell AddAccountActivity to open in sign-in mode without phone auth.
        loginPro.putExtra("signIn", true);
        loginPro.putExtra("isPhoneAuth", false);
        loginPro.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        startActivity(loginPro);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the views inflated
        // below.
        setTheme(R.style.Theme_MelretorTheme);
        super.onCreate(savedInstanceState);
        ActivityChooseAuthBinding binding = ActivityChooseAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settings = Settings.getInstance(this);
        String language = Locale.getDefault().getLanguage();
        // Only the exact code "en" picks the English image; any other language, such as "pt" or
        // "es", gets the pt image.
        if (language.equals("en")) {
            binding.chooseAuthWelcome.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.welcome_to_melretor_en));
        } else {
            binding.chooseAuthWelcome.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.welcome_to_melretor_pt));
        }
        settings.setIsFirstAuth(true);

        // The collected flag only turns true after a referrer has been read, so every launch
        // starts a new attempt until one read succeeds.
        if (!settings.getInstallReferrerCollected()) {
            final InstallReferrerHandler referrerHandler = new InstallReferrerHandler();
            referrerHandler.run(settings, this);
        }

        binding.authButtonFree.setOnClickListener(this::openFreeAuthentication);

        binding.authButtonPro.setOnClickListener(this::openProAuthentication);

        // getting the current theme mode
        int nightModeFlags = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // change the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            // draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getColor(R.color.background_color));

            // change the text color for light themes
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                //noinspection deprecation
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
