/*
 * Drives a two-step phone sign-in screen on Firebase Auth. The user picks a country and types a
 * number, which the view model validates and normalizes before it goes to PhoneAuthProvider. Once
 * a code is sent, the screen swaps the phone layout for a code-entry layout with a resend
 * countdown. Either a typed code or a credential the provider completes on its own goes through
 * signInWithCredential. On success the result is stored through the view model and the activity
 * hands off to registration or network creation. The sending flag, verificationId, resendToken and
 * state are shared between the click handlers and the verification callbacks.
 */
package com.talraria.melretor.authentication.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.createnetwork.CreateNetworkActivity;
import com.talraria.melretor.databinding.ActivityPhoneAuthBinding;
import com.talraria.melretor.register.view.RegisterUserActivity;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.BrPhoneNumberFormatter;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PhoneAuthenticationActivity extends AppCompatActivity {

    private PhoneAuthenticationViewModel viewModel;
    private FirebaseAuth auth;
    private FirebaseAnalytics analytics;

    private ActivityPhoneAuthBinding binding;

    /**
     * True from a send click until the provider reports completion or failure, or until validation
     * fails. It blocks repeat sends and makes onStart request the code again.
     */
    private boolean sending;
    private boolean forCreateNetwork;
    /**
     * Tracks which layout is showing. onCodeSent only moves to the confirmation layout while this
     * is still PHONE_AUTHENTICATE, so a resend does not run the transition a second time.
     */
    private AuthStep state;

    /**
     * Set by onCodeSent and read when a typed code is submitted. While it is null,
     * submitVerificationCode does not sign in.
     */
    private String verificationId;
    /**
     * The sanitized number, "+" followed by digits, used for sending and resending.
     * proceedToNextScreen strips the plus before storing it.
     */
    private String phoneNumber;
    /**
     * Display form shown on the confirmation screen: the country code, a space, then the field
     * text as the formatter left it.
     */
    private String formattedPhone;
    /**
     * Comes from the last onCodeSent and is passed to resendVerificationCode to force a new SMS.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;

    private TextWatcher phoneFormatter;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    private final String TAG = getClass().getName();
    private AlphaAnimation fadeAnimation;
    /**
     * Set after a successful sign-in, after which onResendClick ignores taps.
     */
    private boolean signedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new PhoneAuthenticationViewModel(Settings.getInstance(this));
        analytics = FirebaseAnalytics.getInstance(this);

        auth = FirebaseAuth.getInstance();

        // Chooses which activity proceedToNextScreen opens, CreateNetworkActivity when true and
        // RegisterUserActivity otherwise.
        forCreateNetwork = getIntent().getBooleanExtra("phoneAuthForCreateNetwork", false);

        state = AuthStep.PHONE_AUTHENTICATE;

        binding.codeInput.setOnKeyListener((view, keyCode, event) -> onCodeKey(view, keyCode, event));

        // The picker uses English only when the default locale's language name is exactly
        // "English"; every other locale gets Portuguese.
        if (Locale.getDefault().getDisplayLanguage().equals("English")) {
            binding.countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);
        } else{
            binding.countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.PORTUGUESE);
        }

        binding.countryCode.setText(binding.countryCodePicker.getSelectedCountryCodeWithPlus());

        // The formatter depends on the selected country code, so onCountryChanged replaces it
        // whenever the country changes.
        phoneFormatter = createPhoneWatcher(binding.countryCodePicker.getSelectedCountryCodeAsInt());
        binding.phoneEditText.addTextChangedListener(phoneFormatter);

        binding.countryCodePicker.setOnCountryChangeListener(this::onCountryChanged);

        // Fades from fully opaque to transparent over 500 ms and keeps the end state. verifyCode
        // plays it on the confirm button's selected background.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setDuration(500);

        binding.sendButton.setOnClickListener(this::onSendClick);
        binding.confirmationFab.setOnClickListener(this::onConfirmClick);
        binding.resendButton.setOnClickListener(this::onResendClick);

        // One callback object is shared by sendVerificationCode and resendVerificationCode, so a
        // resend reports back through the same paths.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks(){
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential){
                // Reached when the provider verifies the number without the user typing a code,
                // such as instant verification or SMS auto-retrieval, so sign-in starts directly.
                sending = false;
                binding.sendButton.clearAnimation();
                signInWithCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e){
                // A failure only frees the send button and stops its animation; no message is
                // shown.
                sending = false;
                binding.sendButton.clearAnimation();
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token){
                // Qualified with the outer class because the parameter shadows the field of the
                // same name.
                PhoneAuthenticationActivity.this.verificationId = verificationId;
                PhoneAuthenticationActivity.this.resendToken = token;
                binding.sendButton.onSuccess();
                if (state == AuthStep.PHONE_AUTHENTICATE) {
                    //Delaying to let user see the check feedback
                    new Handler().postDelayed(this::showConfirmation, 800L);
                }
            }

            private void showConfirmation() {
                showPhoneConfirmationScreen();
            }
        };

        // Draws the status bar in the primary colour on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getColor(R.color.primary_color));
        }

        Global.initializeCrashReport(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While sending is still true, onSendClick has already stored the sanitized number. Here
        // it is validated again against the picker's current country before being sent.
        if (sending) {
            //A send was still pending, so request the code again
            String error = viewModel.validatePhoneNumber(this.phoneNumber, this.binding.countryCodePicker.getSelectedCountryNameCode());
            if (error.equals(PhoneAuthenticationViewModel.IS_VALID)) {
                sendVerificationCode(this.phoneNumber);
            }
        }
    }

    /**
     * Clears the typed number and swaps the formatter for the new country. The old watcher must be
     * removed by its reference before the field is reassigned, or both watchers would stay
     * attached.
     */
    private void onCountryChanged(){
        binding.countryCode.setText(binding.countryCodePicker.getSelectedCountryCodeWithPlus());
        binding.phoneEditText.setText("");
        binding.phoneEditText.removeTextChangedListener(phoneFormatter);
        phoneFormatter = createPhoneWatcher(binding.countryCodePicker.getSelectedCountryCodeAsInt());
        binding.phoneEditText.addTextChangedListener(phoneFormatter);
    }

    /**
     * The sending guard ignores taps while a request is in flight.
     */
    private void onSendClick(View v) {
        if (!sending) {
            sending = true;
            binding.sendButton.startAnimation();

            // Example: country code "+55" and field text "11 91234-5678" give "+55 11 91234-5678"
            // for display and "+5511 91234-5678" raw. sanitizePhoneNumber then turns the raw form
            // into "+5511912345678".
            this.formattedPhone = binding.countryCodePicker.getSelectedCountryCodeWithPlus() + " " + binding.phoneEditText.getText().toString();
            String rawPhoneNumber = binding.countryCodePicker.getSelectedCountryCodeWithPlus() + binding.phoneEditText.getText().toString();
            binding.inputPhone.setErrorEnabled(false);
            String error = viewModel.validatePhoneNumber(rawPhoneNumber, binding.countryCodePicker.getSelectedCountryNameCode());
            if (error.equals(PhoneAuthenticationViewModel.IS_VALID)) {
                String sanitizedPhone = viewModel.sanitizePhoneNumber(rawPhoneNumber);
                phoneNumber = sanitizedPhone;
                sendVerificationCode(sanitizedPhone);
            } else {
                // On invalid input the flag and animation are reset so the user can try again. The
                // error shown depends on which view-model constant came back.
                sending = false;
                binding.sendButton.clearAnimation();
                if (error.equals(PhoneAuthenticationViewModel.AREA_CODE_ERROR)) {
                    binding.inputPhone.setError(getString(R.string.err_area_code));
                } else if (error.equals(PhoneAuthenticationViewModel.PHONE_NUMBER_ERROR)) {
                    binding.inputPhone.setError(getString(R.string.err_phonenumber_invalid));
                }
            }
        }
    }

    private void onConfirmClick(View v) {
        verifyCode();
    }

    /**
     * Restarts the 30-second resend countdown and asks for a new SMS using the token from the last
     * onCodeSent.
     */
    private void onResendClick(View v) {
        if (!signedIn) {
            startCountDownTimer();
            resendVerificationCode(this.phoneNumber, this.resendToken);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs an analytics event, then starts verification with a provider timeout of twice the
     * countdown, 30 × 2 = 60 seconds. Results arrive through verificationCallbacks.
     */
    public final void sendVerificationCode(String phoneNumber){
        Global.trackEvent(AnalyticsEvents.PHONE_NUMBER_SENT, analytics);
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(PhoneAuthenticationViewModel.COUNTDOWN_SECONDS * 2L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(verificationCallbacks)
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Same request as sendVerificationCode plus the force-resending token. No analytics event is
     * logged.
     */
    public final void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken resendToken){
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(PhoneAuthenticationViewModel.COUNTDOWN_SECONDS * 2L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(verificationCallbacks)
                .setForceResendingToken(resendToken)
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Codes shorter than six characters are rejected here, and the confirm button goes back from
     * its loading spinner to the forward arrow. With a null verificationId nothing further
     * happens.
     */
    public final void submitVerificationCode(String verificationId, String code) {
        if (code.length() < 6) {
            binding.codeInput.setError(getString(R.string.invalid_verification_code));
            binding.confirmationFabCodeSentBackground.setVisibility(View.INVISIBLE);
            binding.confirmationFabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_forward_white_24dp));
            binding.confirmationFabIcon.setVisibility(View.VISIBLE);
            binding.confirmationLoadingFabIcon.setVisibility(View.INVISIBLE);
        } else {
            if (verificationId != null) {
                signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code));
            }
        }
    }

    public final void signInWithCredential(PhoneAuthCredential credential){
        // The listener is bound to this activity, so Play services removes it when the activity
        // stops.
        auth.signInWithCredential(credential).addOnCompleteListener(this, task -> onSignInComplete(credential, task));
    }

    /**
     * On success it fills the code boxes when the credential carries an SMS code (auto-retrieval),
     * shows the check icon, then proceeds 800 ms later. On failure, invalid credentials get the
     * invalid-code message and any other exception shows its own message. Either way the button is
     * reset to the forward arrow.
     */
    public final void onSignInComplete(PhoneAuthCredential credential, Task<AuthResult> task){
        if (task.isSuccessful()){
            Global.trackEvent(AnalyticsEvents.VERIFICATION_CODE_RECEIVED, analytics);
            signedIn = true;
            if (credential.getSmsCode() != null) {
                binding.codeInput.setCode(credential.getSmsCode());
            }

            binding.confirmationFabCodeSentBackground.setVisibility(View.VISIBLE);

            binding.confirmationFabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_done_white_24dp));
            binding.confirmationFabIcon.setVisibility(View.VISIBLE);
            binding.confirmationLoadingFabIcon.setVisibility(View.INVISIBLE);

            //Delaying to let user see the check feedback
            new Handler().postDelayed(this::proceedToNextScreen, 800L);
        } else {
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                binding.codeInput.setError(getString(R.string.invalid_verification_code));
            } else if (task.getException() != null) {
                binding.codeInput.setError(task.getException().getLocalizedMessage());
            }

            binding.confirmationFabCodeSentBackground.setVisibility(View.INVISIBLE);
            binding.confirmationFabIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_forward_white_24dp));
            binding.confirmationFabIcon.setVisibility(View.VISIBLE);
            binding.confirmationLoadingFabIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plays the fade and swaps the icon for the spinner before submitting. submitVerificationCode
     * or onSignInComplete later replaces the spinner.
     */
    public void verifyCode() {

        binding.confirmationFabSelectedBackground.setAlpha(1);
        binding.confirmationFabSelectedBackground.startAnimation(fadeAnimation);

        binding.confirmationFabIcon.setVisibility(View.INVISIBLE);
        binding.confirmationLoadingFabIcon.setVisibility(View.VISIBLE);

        submitVerificationCode(verificationId, binding.codeInput.getCode());
    }

    public void startCountDownTimer(){
        binding.resendButton.setEnabled(false);
        binding.resendButton.setTextColor(getResources().getColor(R.color.disabled_color));
        // Counts down 30 000 ms in one-second ticks, with the resend button disabled until
        // onFinish.
        new CountDownTimer(PhoneAuthenticationViewModel.COUNTDOWN_SECONDS * 1000L, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows seconds as "0:SS". For example, 29 999 ms gives 29 by integer division and
                // "0:29", while 5 000 ms gives "5", padded to "0:05".
                String secondsLeft = Long.toString(millisUntilFinished / 1000);
                if (secondsLeft.length() > 1) {
                    binding.resendButton.setText(getString(R.string.resend_code)  + " 0:" + secondsLeft);
                } else {
                    binding.resendButton.setText(getString(R.string.resend_code)  + " 0:0" + secondsLeft);
                }
            }

            public void onFinish() {
                binding.resendButton.setTextColor(getResources().getColor(R.color.darker_primary_color));
                binding.resendButton.setText(R.string.resend_code);
                binding.resendButton.setEnabled(true);
            }

        }.start();
    }

    /**
     * Runs 800 ms after the first onCodeSent. Setting state here stops later onCodeSent calls from
     * resends from running it again.
     */
    public void showPhoneConfirmationScreen() {
        this.state = AuthStep.PHONE_CONFIRMATION;

        startCountDownTimer();

        binding.phoneNumberConfirmation.setText(this.formattedPhone);
        binding.phoneAuthLayout.setVisibility(View.GONE);
        binding.phoneConfirmationLayout.setVisibility(View.VISIBLE);

        binding.codeInput.requestFocus();
    }

    /**
     * Marks the user as authenticated and stores the number without "+", for example
     * "+5511912345678" becomes "5511912345678", as both the phone number and the authenticated id.
     * It also stores the country codes. FLAG_ACTIVITY_CLEAR_TOP together with finish keeps this
     * screen off the back stack.
     */
    public final void proceedToNextScreen(){
        viewModel.setAlreadyAuthentified(true);
        phoneNumber = this.phoneNumber.trim().replace("+", "");
        viewModel.setPhoneNumber(phoneNumber);
        viewModel.setAuthType("PHONE");
        viewModel.setAuthenticatedId(phoneNumber);
        viewModel.setCountryCode(binding.countryCodePicker.getSelectedCountryCode());
        viewModel.setCountryNameCode(binding.countryCodePicker.getSelectedCountryNameCode());
        Intent intent;
        if (!forCreateNetwork) {
            intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), CreateNetworkActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Acts only on key-down. Enter or D-pad center submits the code and hides the keyboard. Delete
     * drops the last character when the code has 1 to 6 characters and makes the field editable
     * again. Both cases consume the event; other keys return false so default handling runs.
     */
    public final boolean onCodeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            String currentCode = binding.codeInput.getCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                verifyCode();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.codeInput.getWindowToken(), 0);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (currentCode.length() > 0 && currentCode.length() <= 6) {
                    binding.codeInput.setCode(currentCode.substring(0, currentCode.length() - 1));
                    binding.codeInput.setEditable(true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Country code 55 gets BrPhoneNumberFormatter, which holds the field through a weak reference.
     * Other countries get the platform formatter for the selected region on API 21+, or for the
     * default locale's region below that.
     */
    public final TextWatcher createPhoneWatcher(int countryCode) {
        TextWatcher textWatcher;
        if (countryCode == 55) {
            textWatcher = new BrPhoneNumberFormatter(new WeakReference<>(binding.phoneEditText));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textWatcher = new PhoneNumberFormattingTextWatcher(binding.countryCodePicker.getSelectedCountryNameCode());
            } else {
                textWatcher = new PhoneNumberFormattingTextWatcher();
            }
        }

        return textWatcher;
    }

    public enum AuthStep {
        PHONE_AUTHENTICATE,
        PHONE_CONFIRMATION
    }
}
