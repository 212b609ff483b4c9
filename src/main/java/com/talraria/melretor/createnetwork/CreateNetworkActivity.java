/*
 * Runs a two-step sign-up form that creates a network on the server, then shows a confirmation
 * screen and forwards the user into the main activity. The first form takes the network name,
 * username, password and e-mail, all checked when Continue is tapped; the second holds four
 * spinners, and the sub-segment list is rebuilt each time the segment changes. Create builds a
 * CreateNetworkFields from the form and from Settings and hands it to CreateNetworkTask, whose
 * listener callbacks come back to this activity. On success the account goes into the Room
 * database on a new thread, Settings are filled and the created layout is shown; on failure the
 * button animation stops and an error appears. The inProgress flag is set before the request and
 * cleared by each callback, and the background service is bound only while the activity is
 * resumed.
 */
package com.talraria.melretor.createnetwork;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melretor.melretorAPI.model.Server;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityCreateNetworkBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Implements the CreateNetworkTask listener, so the task's outcome reaches this activity only
 * through onNetworkCreated, onEmailInUse, onNetworkNameInUse, onTimeout and onUnknownError, never
 * through a return value.
 */
public class CreateNetworkActivity extends AppCompatActivity implements CreateNetworkTask.CreateNetworkTaskListener {

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Assigned in onCreate; nearly every method reads views through it, so none of them may run
     * before onCreate.
     */
    public ActivityCreateNetworkBinding binding;
    /**
     * Tracks which layout is visible; the show methods assign it and onBackPressed reads it to
     * step from FORM_2 back to FORM_1 instead of leaving.
     */
    public Screen screen;
    public FirebaseAnalytics analytics;
    public Settings settings;

    /**
     * True from the create tap until one of the task callbacks clears it; while true, back presses
     * are ignored and a second create tap does nothing.
     */
    public boolean inProgress;
    /**
     * Read from the "signIn" intent extra, false when absent; it picks the branch taken in
     * onNetworkCreatedClicked.
     */
    public boolean signInRequested;
    /**
     * These lists are the backing stores of the spinner adapters, which keep these same list
     * objects, so the lists must be edited in place (clear and addAll) for the spinners to see
     * changes.
     */
    public ArrayList employeesOptions = new ArrayList();
    public ArrayList segmentOptions = new ArrayList();
    public ArrayList subSegmentOptions = new ArrayList();
    public ArrayList roleOptions = new ArrayList();

    /**
     * Null until the service connects; onNetworkCreatedClicked checks it before disconnecting the
     * old session.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;
    /**
     * Passed to bindService in onResume and unbindService in onPause; the binder is cast to the
     * service's own Binder type, which only works for the in-process service.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "CreateNetworkActivity CONNECTED TO SERVICE");
            serviceBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder = null;
        }
    };

    /**
     * FORM_1 and FORM_2 are the two input steps and NETWORK_CREATED is the confirmation; each show
     * method sets the matching value.
     */
    public enum Screen {
        FORM_1, FORM_2, NETWORK_CREATED, PENDING_APPROVAL;
    }


    /**
     * Checks that the e-mail is not empty and matches
     * {@link Patterns#EMAIL_ADDRESS}.
     *
     * @param email Plain-text e-mail
     * @return true in case of valid e-mail
     */
    public final boolean isValidEmail(CharSequence email) {
        // TextUtils.isEmpty returns true for both null and zero length, so a null or "" input
        // returns false before the matcher is reached.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * This method is responsible for adding a new account on
     * local database here in the instance mobile.
     * <p>
     * It runs in a Thread. In addition, it instantiates a new MelretorRoom Database
     * class and gets access to the AccountDAO in order to perform the
     * insertion.
     *
     * @param userId     User ID returned by server after an account is created
     * @param username   Username of account
     * @param apiSecret  Secret used to sign yourself using MELRETOR accounts
     * @param networkName Human-friendly name of the network
     * @param networkId  ID do the network, returned by server after an account is created
     */
    public void addAccount(String userId, String username, String apiSecret, String networkName, String networkId) {
        // Hands saveAccount to a fresh thread and returns at once, keeping the Room insert off the
        // main thread; the insert may still be running after onNetworkCreated has written Settings
        // and the screen has moved on.
        Runnable runnable = () -> saveAccount(userId, username, apiSecret, networkName, networkId);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * This method is responsible for actually insert the sign in data
     * into the local database.
     * @param userId    User ID returned by server after an account is created
     * @param username  Username of account
     * @param apiSecret Secret used to sign yourself using MELRETOR accounts
     * @param networkName Human-friendly name of the network instance who created the account
     * @param networkId ID do the network, returned by server after an account is created
     */
    public final void saveAccount(String userId, String username, String apiSecret, String networkName, String networkId) {
        // Creating account
        Account account = new Account(
                userId, username, apiSecret, networkName, networkId,null, true);

        // If the database or its DAO is null the insert is skipped without any error reaching the
        // caller.
        MelretorRoomDatabase db = MelretorRoomDatabase.getDatabase(this);

        if (db != null) {
            AccountDAO accountDao = db.accountDao();

            if (accountDao != null) {
                accountDao.insert(account);
            }
        }
    }

    /**
     * Starts a ServerConnectTask on the given server; an exception thrown while starting it is
     * printed and swallowed, so the caller carries on either way.
     */
    public void connect(Server server) {
        Log.d(TAG, "Connecting to server: " + server.getHost());

        try {
            new ServerConnectTask(this).execute(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the form fields and sends the request
     * that creates the network.
     */
    public void createNetwork() {
        // Get text from edit texts
        String networkName = binding.companyName.getText().toString().trim();
        String username = binding.username.getText().toString().trim();
        String userPassword = binding.passwordText.getText().toString().trim();
        String userEmail = binding.email.getText().toString().trim();
        // getSelectedItem is dereferenced for each spinner; onCreateNetworkClicked only gets here
        // after all four spinner validations confirm a non-null selection.
        String employees = binding.employeesSpinner.getSelectedItem().toString();
        String segment = binding.segmentSpinner.getSelectedItem().toString();
        String subSegment = binding.subSegmentSpinner.getSelectedItem().toString();
        String role = binding.roleSpinner.getSelectedItem().toString();
        // The platform value is fixed for every request from this screen.
        String platform = "PRO-ANDROID";
        // These values come from Settings rather than the form, so the request also carries the
        // phone number and campaign data stored earlier in the app.
        String phoneNumber = settings.getPhoneNumber();
        String referrer = settings.getUserReferrer();
        String utmSource = settings.getUtmSource();
        String utmMedium = settings.getUtmMedium();
        String utmCampaign = settings.getUtmCampaign();
        String utmTerm = settings.getUtmTerm();
        // OTP validation is requested on every sign-up sent from here.
        Boolean authOtpValidation = true;

        // Settings builds the full HTTPS URL from the signup path.
        String url = settings.getHTTPSAddress("/network/signup");
        // Passing this registers the activity as the task's listener, so results arrive later
        // through the callbacks.
        CreateNetworkTask createNetworkTask = new CreateNetworkTask(url, this);

        CreateNetworkFields fields = new CreateNetworkFields(
                networkName, username, userPassword, userEmail, employees, segment, subSegment,
                role, platform, phoneNumber, referrer, utmSource, utmMedium,
                utmCampaign, utmTerm, authOtpValidation);

        // Returns as soon as the request is handed off; inProgress stays true until one of the
        // callbacks clears it.
        createNetworkTask.executeCreateNetwork(fields);
    }

    /**
     * This is one of the major methods on this class. It is responsible
     * for initializing major objects and set listeners.
     */
    public void initialize() {

        // Set text change listeners
        binding.companyName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the field's error on the first edit, including a server error such as the
                // name-in-use message set by showNetworkNameInUseError.
                binding.inputCompanyName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern for the e-mail field; editing it also removes the e-mail-in-use error set
        // after a failed request.
        binding.email.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputEmail.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.username.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputUsername.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Editing the password clears both the character-set and the length error, since both go
        // to the same input layout.
        binding.passwordText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputPassword.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Spinner click listener
        binding.employeesSpinner.setOnTouchListener((v, event) -> (onEmployeesTouch(v, event)));
        // Each touch handler returns false, so after moving focus and hiding the keyboard the
        // spinner still handles the touch and opens its dropdown.
        binding.segmentSpinner.setOnTouchListener((v, event) -> (onSegmentTouch(v, event)));
        binding.subSegmentSpinner.setOnTouchListener((v, event) -> (onSubSegmentTouch(v, event)));
        binding.roleSpinner.setOnTouchListener((v, event) -> (onRoleTouch(v, event)));


        // Clearing first keeps a repeated call to initialize from appending duplicate entries.
        employeesOptions.clear();
        segmentOptions.clear();
        roleOptions.clear();
        subSegmentOptions.clear();

        // The sub-segment list starts as other_segments and is replaced once the segment spinner
        // reports its first selection.
        Collections.addAll(employeesOptions, getResources().getStringArray(R.array.employees_quantitys ));
        Collections.addAll(segmentOptions, getResources().getStringArray(R.array.segment_types ));
        Collections.addAll(roleOptions, getResources().getStringArray(R.array.role_types ));
        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.other_segments));


        //Creating the ArrayAdapter instance having the options list
        ArrayAdapter employeeOptionsAdapter = new ArrayAdapter(this, R.layout.spinner_item_no_background, employeesOptions);
        // Adapter naming does not follow the spinners: spinnerArrayAdapter is the segment list,
        // spinnerArrayAdapter2 the role list and spinnerArrayAdapter3 the sub-segment list, which
        // the segment listener captures to refresh.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, R.layout.spinner_item_no_background, segmentOptions);
        ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter(this, R.layout.spinner_item_no_background, roleOptions);
        ArrayAdapter spinnerArrayAdapter3 = new ArrayAdapter(this, R.layout.spinner_item_no_background, subSegmentOptions);

        // The closed spinner uses spinner_item_no_background while the opened list rows use
        // spinner_dropdown_item.
        employeeOptionsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerArrayAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerArrayAdapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);


        //Setting adapter to spinner
        binding.employeesSpinner.setAdapter(employeeOptionsAdapter);
        // Wiring must match the adapters above, for example spinnerArrayAdapter3 to the
        // sub-segment spinner; swapping them would show the wrong options.
        binding.segmentSpinner.setAdapter(spinnerArrayAdapter);
        binding.subSegmentSpinner.setAdapter(spinnerArrayAdapter3);
        binding.roleSpinner.setAdapter(spinnerArrayAdapter2);


        //Adding an Item selection Listener
        binding.employeesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // AdapterView reports -1 (INVALID_POSITION) when nothing is chosen; that hides the
                // label above the spinner, and any real index shows it.
                Log.d(TAG,"Position " + position);
                if(position != -1){
                    binding.employeesTextView.setVisibility(View.VISIBLE);
                }else if(position == -1){
                    binding.employeesTextView.setVisibility(View.INVISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
                binding.employeesTextView.setVisibility(View.INVISIBLE);
            }

        });

        //Adding an Item selection Listener
        binding.roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Same label logic as the employees spinner, applied to the role label.
                Log.d(TAG,"Position " + position);
                if(position != -1){
                    binding.roleTextView.setVisibility(View.VISIBLE);
                }else if(position == -1){
                    binding.roleTextView.setVisibility(View.INVISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
                binding.roleTextView.setVisibility(View.INVISIBLE);
            }

        });

        //Adding an Item selection Listener
        binding.subSegmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Same label logic, applied to the sub-segment label.
                Log.d(TAG,"Position " + position);
                if(position != -1){
                    binding.subSegmentTextView.setVisibility(View.VISIBLE);
                }else if(position == -1){
                    binding.subSegmentTextView.setVisibility(View.INVISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
                binding.subSegmentTextView.setVisibility(View.INVISIBLE);
            }

        });

        //Adding an Item selection Listener
        binding.segmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Besides toggling its label, this listener refills the sub-segment options from
                // the chosen segment.
                Log.d(TAG,"Position = " + position);
                if(position != -1){
                    binding.segmentTextView.setVisibility(View.VISIBLE);
                }else if(position == -1){
                    binding.segmentTextView.setVisibility(View.INVISIBLE);
                }

                // The list is cleared and refilled in place because the adapter holds this exact
                // object; assigning a new list would leave the spinner showing the old entries.
                subSegmentOptions.clear();

                // The position is matched to the order of entries in segment_types; for example
                // position 2 loads transport_types. Case 14 and the default both load
                // other_segments, so -1 or any index above 14 also ends up with that list.
                switch (position) {
                    case 0: {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.private_security_types ));
                        break;
                    }

                    case 1 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.public_security_types ));
                        break;
                    }

                    case 2 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.transport_types ));
                        break;
                    }

                    case 3 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.logistic_types ));
                        break;
                    }

                    case 4 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.retail_types ));
                        break;
                    }

                    case 5 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.tourism_types ));
                        break;
                    }

                    case 6 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.industry_types ));
                        break;
                    }

                    case 7 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.engineering_types ));
                        break;
                    }

                    case 8 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.hospitality_types ));
                        break;
                    }

                    case 9 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.health_types ));
                        break;
                    }

                    case 10 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.education_types ));
                        break;
                    }

                    case 11 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.utilities_types ));
                        break;
                    }

                    case 12 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.facilities_types ));
                        break;
                    }

                    case 13 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.services_types ));
                        break;
                    }

                    case 14 : {
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.other_segments));
                        break;
                    }

                    default :{
                        Collections.addAll(subSegmentOptions, getResources().getStringArray(R.array.other_segments));
                        break;
                    }
                }

                // The adapter is told its list changed, and selection goes back to 0; otherwise an
                // index of 5 kept from a longer earlier list could point past the end of a new
                // three-item list.
                spinnerArrayAdapter3.notifyDataSetChanged();
                binding.subSegmentSpinner.setSelection(0);
            }
            // Only the segment label is hidden; the sub-segment options stay as they were.
            public void onNothingSelected(AdapterView<?> arg0) {
                binding.segmentTextView.setVisibility(View.INVISIBLE);
            }

        });

    // On Button clicked
    binding.continueButton.setOnClickListener(v -> onContinueClicked(v));
    // Create validates the spinners and sends the request; the created-screen button leaves this
    // activity.
    binding.createNetworkButton.setOnClickListener(v -> onCreateNetworkClicked(v));
    binding.networkCreatedButton.setOnClickListener(v -> onNetworkCreatedClicked(v));
}



    /**
     * This methods gives control to the back button on device
     */
    @Override
    public void onBackPressed() {
        // screen is assigned in onCreate, so it is set before any back press.
        Log.d(TAG, screen.toString());
        // While a request is running, the back press does nothing at all, so the user cannot leave
        // mid-request.
        if (!inProgress)
            if (this.screen.equals(Screen.FORM_2)) {
                // From FORM_2, back returns to the first form; from FORM_1 or the created screen,
                // the default behavior leaves the activity.
                showFormLayout1();
            } else {
                super.onBackPressed();
            }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating binding class
        binding = ActivityCreateNetworkBinding.inflate(getLayoutInflater());

        // set the view from binding
        View view = binding.getRoot();
        setContentView(view);

        analytics = FirebaseAnalytics.getInstance(this);
        screen = Screen.FORM_1;
        settings = Settings.getInstance(getApplicationContext());
        // The extra defaults to false when absent, which selects the plain navigation branch after
        // creation.
        signInRequested = getIntent().getBooleanExtra("signIn", false);

        // Runs after the binding exists, since every listener it installs reads views through
        // binding.
        initialize();
        Global.initializeCrashReport(this);
    }

    @Override
    public void onEmailInUse() {
        // Analytics
        Global.trackEvent(AnalyticsEvents.NETWORK_EMAIL_ALREADY_IN_USE, analytics);

        inProgress = false;
        // The UI work is posted with runOnUiThread so the callback may arrive on any thread while
        // view changes still happen on the main thread; inProgress is cleared first so a corrected
        // form can be resent.
        runOnUiThread(() -> showEmailInUseError());
    }

    @Override
    public void onNetworkCreated(
            String userId, String username, String apiSecret, String networkName,
            String networkId, int trialDays, String token) {
        // Callback of CreateNetworkTask
        inProgress = false;
        // The button's success state shows now, while the layout switch is posted 250 ms later
        // below so that state is visible first.
        runOnUiThread(() -> showNetworkCreatedSuccess());

        // Analytics
        Global.trackEvent(AnalyticsEvents.NETWORK_REGISTERED, analytics);

        // The database insert runs on its own thread, alongside the Settings writes that follow.
        addAccount(userId, username, apiSecret, networkName, networkId);

        // Persisting these values lets later screens and the sign-in branch of
        // onNetworkCreatedClicked rebuild the server connection from Settings alone.
        settings.setNetworkCreated(true);
        settings.setNetworkName(networkName);
        settings.setUserRegistered(true);
        settings.setTrialDays(trialDays);
        settings.setNetworkId(networkId);
        settings.setUserId(userId);
        settings.setUsername(username);
        settings.setApiSecret(apiSecret);
        // Stores the integer index of the CONNECTED state, not the state object.
        settings.setUserState(State.CONNECTED.index);
        // Stating that the account is created by networks
        settings.setIsNetworkAccount(true);
        settings.setToken(token);

        // Post layout change so as user can see that
        // the network was successfully created
        new Handler(Looper.getMainLooper()).postDelayed(() -> postNetworkCreatedLayout(), 250);
    }

    @Override
    public void onNetworkNameInUse() {
        Global.trackEvent(AnalyticsEvents.NETWORK_NAME_ALREADY_IN_USE, analytics);

        inProgress = false;
        runOnUiThread(() -> showNetworkNameInUseError());
    }

    /**
     * The toolbar home button goes through onBackPressed, so it obeys the same inProgress and
     * FORM_2 rules as the device back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the bind in onResume, so the binder is only used while the activity is in
        // the foreground.
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this, MelretorBackgroundService.class);
        // Flag 0 does not create the service; onServiceConnected fires only if the service is
        // already running, otherwise serviceBinder stays null.
        bindService(intent, serviceConnection, 0);
    }

    @Override
    public void onTimeout() {
        // Analytics
        Global.trackEvent(AnalyticsEvents.CREATE_NETWORK_TIMEOUT, analytics);

        inProgress = false;
        // Unlike the in-use errors, the timeout keeps the user on FORM_2 with the same selections
        // and shows a long toast.
        runOnUiThread(() -> showTimeoutError());

    }

    @Override
    public void onUnknownError() {
        // Analytics
        Global.trackEvent(AnalyticsEvents.CREATE_NETWORK_FAILED, analytics);

        inProgress = false;
        // Same handling as a timeout but with a short toast and a different analytics event.
        runOnUiThread(() -> showUnknownError());
    }

    /**
     * Removes focus from all four text fields, moves it to this spinner and hides the keyboard,
     * then returns false so the spinner's own touch handling still runs.
     */
    public final boolean onEmployeesTouch(View v, MotionEvent event) {
        binding.companyName.clearFocus();
        binding.username.clearFocus();
        binding.passwordText.clearFocus();
        binding.email.clearFocus();
        binding.employeesSpinner.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    /**
     * Same steps as onEmployeesTouch, focusing the segment spinner.
     */
    public final boolean onSegmentTouch(View v, MotionEvent event) {
        binding.companyName.clearFocus();
        binding.username.clearFocus();
        binding.passwordText.clearFocus();
        binding.email.clearFocus();
        binding.segmentSpinner.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    /**
     * Same steps as onEmployeesTouch, focusing the sub-segment spinner.
     */
    public final boolean onSubSegmentTouch(View v, MotionEvent event) {
        binding.companyName.clearFocus();
        binding.username.clearFocus();
        binding.passwordText.clearFocus();
        binding.email.clearFocus();
        binding.subSegmentSpinner.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    /**
     * Same steps as onEmployeesTouch, focusing the role spinner.
     */
    public final boolean onRoleTouch(View v, MotionEvent event) {
        binding.companyName.clearFocus();
        binding.username.clearFocus();
        binding.passwordText.clearFocus();
        binding.email.clearFocus();
        binding.roleSpinner.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    public final void onContinueClicked(View v) {
        boolean isValid = true;

        // Each validator is called before the && so that it always runs; with an empty name and a
        // bad e-mail, isValid turns false on the first line, yet the e-mail check still runs and
        // both fields show their errors.
        isValid = validateNetworkName() && isValid;
        isValid = validateUsername() && isValid;
        isValid = validatePassword() && isValid;
        isValid = validateEmail() && isValid;
        if (isValid) {
            showFormLayout2(v);
        }
    }

    /**
     * Runs from the Handler posted in onCreateNetworkClicked, 250 ms after the tap.
     */
    public final void createNetworkDelayed() {
        createNetwork();
    }

    public final void onCreateNetworkClicked(View v) {
        // Validation stops at the first spinner without a selection
        if (!inProgress && validateEmployees() && validateSegment() && validateRole() && validateSubsegment()) {
            Global.trackEvent(AnalyticsEvents.CREATE_NETWORK_LAST_STEP_BUTTON_CLICKED, analytics);

            // The flag is set before the delayed post, so a second tap during the delay or during
            // the request is ignored.
            inProgress = true;
            binding.createNetworkButton.startAnimation();
            // The Handler is tied to the calling thread's looper, the main thread for a click, so
            // createNetwork runs there after the button animation has started.
            new Handler().postDelayed(this::createNetworkDelayed, 250);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void onNetworkCreatedClicked(View v) {

        // If caller class is Sign In
        if (signInRequested) {
            // When launched for sign-in and the service is not bound, this branch does nothing and
            // the activity stays open.
            if (serviceBinder != null) {
                // The old session is disconnected before a new connection is started with the
                // credentials stored by onNetworkCreated.
                serviceBinder.disconnect();
                String host = settings.getServerAddress();
                // parseInt throws NumberFormatException if the stored port is not a decimal
                // integer.
                int port = Integer.parseInt(settings.getServerPort());

                PackageInfo info = null;
                try {
                    info = getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Looking up the app's own package should always succeed; a failure is
                    // rethrown unchecked and ends the app.
                    throw new RuntimeException(e);
                }

                String version = info.versionName;

                connect(
                        new Server(settings.getNetworkName(), host, port, settings.getUserId(), settings.getApiSecret(), settings.getInstallationUid(), version));
                Intent i = new Intent(getApplicationContext(), MelretorActivity.class);
                // Clears history of activities on stack
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Only the sign-in branch finishes this activity; the other branch starts the main
                // activity without calling finish.
                finish();
            }

        } else {
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing main activity instance
            // in the task.
            Intent i = new Intent(getApplicationContext(), MelretorActivity.class);
            // Clears history of activities on stack
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    public final void showEmailInUseError() {
        binding.createNetworkButton.clearAnimation();
        // Goes back to FORM_1 because the e-mail field lives there, then sets the error the e-mail
        // TextWatcher clears on the next edit.
        showFormLayout1();
        binding.inputEmail.setError(getString(R.string.email_in_use));
    }

    public final void postNetworkCreatedLayout() {
        // runOnUiThread runs the action at once when already on the main thread, as it is when
        // posted through the main-looper Handler.
        runOnUiThread(this::runNetworkCreatedLayout);
    }

    public final void showNetworkCreatedSuccess() {
        binding.createNetworkButton.onSuccess();
    }

    public final void runNetworkCreatedLayout() {
        showNetworkCreatedLayout();
    }

    public final void showNetworkNameInUseError() {
        binding.createNetworkButton.clearAnimation();
        showFormLayout1();
        binding.inputCompanyName.setError(getString(R.string.err_network_name_in_use));
    }

    /**
     * The form is left as it was, so the user can tap create again once inProgress has been
     * cleared.
     */
    public final void showTimeoutError() {
        CustomToast.show(getApplicationContext(),
                CustomToast.ToastType.ERROR,
                R.string.unable_create_company_timeout_error, Toast.LENGTH_LONG);
        binding.createNetworkButton.clearAnimation();
    }

    public final void showUnknownError() {
        binding.createNetworkButton.clearAnimation();
        CustomToast.show(getApplicationContext(),
                CustomToast.ToastType.ERROR,
                R.string.unable_create_company_unknown_error, Toast.LENGTH_SHORT);
    }

    // Helper method defined to request focus
    // on the given view and show the keyboard
    public final void requestFocusWithKeyboard(View view) {
        // requestFocus returns false for a view that cannot take focus; only on success is the
        // window's soft input mode changed so the keyboard stays visible.
        if (view.requestFocus())
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    // Used to show the first form layout
    public void showFormLayout1() {
        // Each show method sets screen and toggles the same three layouts and three buttons,
        // leaving exactly one layout and its matching button visible.
        this.screen = Screen.FORM_1;
        binding.formLayout1.setVisibility(View.VISIBLE);
        binding.formLayout2.setVisibility(View.GONE);
        binding.formLayout3.setVisibility(View.GONE);

        binding.continueButton.setVisibility(View.VISIBLE);
        binding.createNetworkButton.setVisibility(View.GONE);
        binding.networkCreatedButton.setVisibility(View.GONE);
    }

    // Used to show the second form layout
    public void showFormLayout2(View view) {
        // The keyboard is hidden using the tapped view's window token before the spinner step is
        // shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        this.screen = Screen.FORM_2;
        binding.formLayout3.setVisibility(View.GONE);
        binding.formLayout1.setVisibility(View.GONE);
        binding.formLayout2.setVisibility(View.VISIBLE);

        binding.continueButton.setVisibility(View.GONE);
        binding.createNetworkButton.setVisibility(View.VISIBLE);
        binding.networkCreatedButton.setVisibility(View.GONE);
    }

    // Used to show the final creation
    public void showNetworkCreatedLayout() {
        // Fills the two confirmation texts from Settings, written just before by onNetworkCreated.
        this.screen = Screen.NETWORK_CREATED;
        binding.formLayout1.setVisibility(View.GONE);
        binding.formLayout2.setVisibility(View.GONE);
        binding.formLayout3.setVisibility(View.VISIBLE);

        binding.continueButton.setVisibility(View.GONE);
        binding.createNetworkButton.setVisibility(View.GONE);
        binding.networkCreatedButton.setVisibility(View.VISIBLE);


        // The trial days are formatted into the string resource, then read back as plain text.
        binding.networkCreatedTrialDaysText.setText(String.format(getString(R.string.network_trial_days_started_text), String.valueOf(settings.getTrialDays())));
        String currentText = binding.networkCreatedTrialDaysText.getText().toString();
        // Each match of the day count is wrapped in a font tag and the text is reparsed as HTML;
        // with 7 trial days, every "7" in the sentence becomes a colored 7.
        String parsed =
                currentText.replaceAll("" + settings.getTrialDays(), "<font color='#0C62C7'>" + settings.getTrialDays() + "</font>");
        binding.networkCreatedTrialDaysText.setText(Html.fromHtml(parsed));

        // String.valueOf turns a null name into "null"; the name is then highlighted with the same
        // font-tag and HTML step as the trial days.
        binding.networkCreatedNameText.setText(String.format(getString(R.string.network_trial_name_started_text), String.valueOf(settings.getNetworkName())));
        String currentTextNetworkName = binding.networkCreatedNameText.getText().toString();
        String parsedNetworkName =
                currentTextNetworkName.replaceAll(settings.getNetworkName(), "<font color='#0C62C7'>" + settings.getNetworkName() + "</font>");
        binding.networkCreatedNameText.setText(Html.fromHtml(parsedNetworkName));

    }

    /**
     * Validates the e-mail field and shows an error on screen
     * when it is not a valid e-mail.
     */
    public boolean validateEmail() {
        // The value is trimmed first, matching the trimmed e-mail that createNetwork sends.
        String email = binding.email.getText().toString().trim();
        if (!isValidEmail(email)) {
            binding.inputEmail.setError(getString(R.string.err_email));
            return false;
        } else {
            binding.inputEmail.setErrorEnabled(false);
        }
        return true;
    }

    public boolean validateEmployees() {
        // A null selected item means the spinner has no entry chosen; the error is shown on the
        // spinner, focus moves to it and the keyboard mode is set.
        if (binding.employeesSpinner.getSelectedItem() == null) {
            binding.employeesSpinner.setError(getString(R.string.err_selection));
            requestFocusWithKeyboard(binding.employeesSpinner);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateNetworkName() {
        String networkname = binding.companyName.getText().toString().trim();
        // Allows ASCII letters and digits, Latin-1 accented letters except the multiplication and
        // division signs, plus hyphen, underscore, comma and space; "Blue Team" passes while
        // "Blue.Team" fails on the dot.
        Pattern pattern = Pattern.compile("^[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9-_, ]++$");

        // Checking for empty first gives a separate message from the character-set error.
        if (networkname.isEmpty()) {
            binding.inputCompanyName.setError(getString(R.string.err_empty_network_name));
            return false;
        } else if (!pattern.matcher(networkname).matches()) {
            binding.inputCompanyName.setError(getString(R.string.err_network_name));
            return false;
        } else {
            binding.inputCompanyName.setErrorEnabled(false);
            return true;
        }
    }


    public boolean validatePassword() {
        String password = binding.passwordText.getText().toString().trim();
        // Only the length is logged.
        Log.d(TAG, "Validando senha do usuário! Password Length: " + password.length());

        // Pattern checks for Strings that are alphanumeric and have specific whitespace and special characters
        Pattern pattern = Pattern.compile("^[A-Za-z0-9-_,@#$%&* ]++$");

        // Checks run in order: empty, then allowed characters, then length 6 to 12. "abc@1" passes
        // the character set but fails on length 5, while "abcdef!" fails the character set because
        // "!" is not allowed.
        if (password.isEmpty()) {
            binding.inputPassword.setError(getString(R.string.invalid_password));
            return false;
        } else if (!pattern.matcher(password).matches()) {
            binding.inputPassword.setError(getString(R.string.invalid_password));
            return false;
        } else if (password.length() < 6 || password.length() > 12) {
            binding.inputPassword.setError(getString(R.string.err_password_length));
            return false;
        } else {
            binding.inputPassword.setErrorEnabled(false);
        }
        return true;
    }

    public boolean validateRole() {
        // Same check as validateEmployees, applied to the role spinner.
        if (binding.roleSpinner.getSelectedItem() == null) {
            binding.roleSpinner.setError(getString(R.string.err_selection));
            requestFocusWithKeyboard(binding.roleSpinner);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateSegment() {
        // Same check as validateEmployees, applied to the segment spinner.
        if (binding.segmentSpinner.getSelectedItem() == null) {
            binding.segmentSpinner.setError(getString(R.string.err_selection));
            requestFocusWithKeyboard(binding.segmentSpinner);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateSubsegment() {
        // Same check as validateEmployees, applied to the sub-segment spinner, whose list is
        // refilled whenever the segment changes.
        if (binding.subSegmentSpinner.getSelectedItem() == null) {
            binding.subSegmentSpinner.setError(getString(R.string.err_selection));
            requestFocusWithKeyboard(binding.subSegmentSpinner);
            return false;
        } else {
            return true;
        }
    }

    public boolean validateUsername() {
        String username = binding.username.getText().toString().trim();
        // Uses the same character set as the network name, so accented Latin-1 letters and spaces
        // are allowed in usernames.
        Pattern pattern = Pattern.compile("^[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9-_, ]++$");

        if (username.isEmpty()) {
            binding.inputUsername.setError(getString(R.string.err_empty_user_name));
            return false;
        } else if (!pattern.matcher(username).matches()) {
            binding.inputUsername.setError(getString(R.string.err_username));
            return false;
        } else {
            binding.inputUsername.setErrorEnabled(false);
            return true;
        }
    }
}
