/*
 * Lets the user type or pick a contact's name and email address, checks them, sends an invite
 * request, and then stores the contact locally once the server answers. Input comes either from
 * the form or from the system contact picker through onActivityResult. addContact validates the
 * input through the view model, saves the name and email there, and starts an InviteContactTask
 * whose listener callbacks return to this activity. The view model's addingContact flag blocks
 * repeat submits until a callback or the network check clears it. A background service is bound in
 * onResume and unbound in onPause, and a local insert runs only while its binder is set.
 */
package com.talraria.melretor.invite.email;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityAddContactByEmailBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.invite.InviteContactTask;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.ValidationUtil;

import java.util.HashMap;

public class AddContactByEmailActivity extends AppCompatActivity implements
        InviteContactTask.InviteContactTaskListener {

    /**
     * Request code that onActivityResult compares against to recognise the contact picker's reply.
     */
    public static int PICK_CONTACT = 1;

    public FirebaseAnalytics analytics;
    public AddContactByEmailViewModel viewModel;
    public ActivityAddContactByEmailBinding binding;
    public InviteContactTask inviteTask;
    /**
     * Set only by serviceConnection once the bound service connects; null until then, and the
     * insert methods skip their work while it is null.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast sits in a try so that a binder of another type is logged instead of
            // crashing the activity.
            try {
                backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            } catch (Exception e) {e.printStackTrace();}
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {}
    };

    private void onChooseContactClicked(View view) {
        Global.trackEvent(AnalyticsEvents.CHOOSE_CONTACT_CLICKED, analytics);
        pickContact();
    }

    private void onAddContactClicked(View view) {
        addContact();
    }

    /**
     * Reads the username from the view model, so setUsername must run first, as addContact does
     * just before calling this. The request carries a map with a single entry, keyed by the
     * contact's getPhoneNumber() value.
     */
    public void inviteContact(String emailAddress) {
        Contact contact = new Contact(
                viewModel.getUsername(),
                emailAddress
        );
        HashMap<String, Contact> newContactsMap = new HashMap<>();
        newContactsMap.put(contact.getPhoneNumber(), contact);

        String inviteURL = viewModel.getHTTPSAddress("/user/contact/find");
        // A new task is built for each invite and reports back through this activity's listener
        // methods.
        inviteTask = new InviteContactTask(this, inviteURL, viewModel.getToken());
        inviteTask.executeInviteContact(newContactsMap);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        try {
            // Only the picker's own request code with RESULT_OK fills the form; a cancelled pick
            // leaves the fields untouched.
            if (reqCode == PICK_CONTACT) {
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    String[] columns = new String[] {
                            ContactsContract.CommonDataKinds.Email.ADDRESS,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                    };
                    // A null intent or an empty cursor throws before the fields are set; the outer
                    // catch logs it and leaves the form unchanged.
                    Cursor c = getContentResolver().query(contactData, columns,
                            null, null, null);
                    c.moveToFirst();
                    String emailAddress = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    String username = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                    binding.name.setText(username);
                    binding.email.setText(emailAddress);
                    c.close();
                }
            }
        } catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        // Finishes the home activity held in Global, if any, before starting a fresh one, so only
        // one copy stays on the stack.
        Activity activity = Global.melretorActivity;
        if (activity != null) {
            activity.finish();
        }
        Intent intent = new Intent(AddContactByEmailActivity.this, MelretorActivity.class);
        // CLEAR_TOP removes any activities above an existing MelretorActivity instead of stacking
        // a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddContactByEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analytics = FirebaseAnalytics.getInstance(this);

        viewModel = new ViewModelProvider(this).get(AddContactByEmailViewModel.class);
        viewModel.loadSettings(Settings.getInstance(getApplicationContext()));
        viewModel.loadUserRepository(MelretorRoomDatabase.getDatabase(this));

        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.invite_contact_title);

        // Network accounts get the secondary colour and other accounts the primary colour. The
        // status bar is recoloured only on Android Q and later; older versions change only the
        // toolbar.
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getColor(R.color.secondary_color));
            }
        } else {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getColor(R.color.primary_color));
            }
        }

        binding.chooseContactButton.setOnClickListener(view -> onChooseContactClicked(view));
        binding.addContactButton.setOnClickListener(view -> onAddContactClicked(view));

        // Runs after the UI is set up, so crash reporting starts once the view model and listeners
        // exist.
        Global.initializeCrashReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the bindService call in onResume, so the activity holds a binding only while
        // it is in the foreground.
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent backgroundService = new Intent(this, MelretorBackgroundService.class);
        // Flag 0 leaves out BIND_AUTO_CREATE, so the binding does not start the service;
        // backgroundBinder gets set only if the service is already running.
        bindService(backgroundService, serviceConnection, 0);
    }

    /**
     * Clearing the flag and the button animation lets the user submit again after the request
     * times out.
     */
    @Override
    public void onTimeout() {
        viewModel.setAddingContact(false);
        binding.addContactButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_connection, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUserAlreadyRegistered(String emailAddress) {
        Global.trackEvent(AnalyticsEvents.ADDED_CONTACT, analytics);
        viewModel.setAddingContact(false);
        binding.addContactButton.onSuccess();

            // The insert runs on a separate thread, off the UI thread; the toast and the delayed
            // return home do not wait for it to finish.
            Thread insertRegisteredUser = new Thread(() -> insertRegisteredUser(emailAddress));
            insertRegisteredUser.start();

        CustomToast.show(getApplicationContext(), CustomToast.ToastType.SUCCESS, R.string.contact_added, Toast.LENGTH_SHORT);

        Handler microseconds = new Handler();
        // Returns to the home screen 500 ms after success, which leaves time for the button's
        // success state and the toast to show.
        microseconds.postDelayed(() -> {
            this.onBackPressed();
        }, 500);
    }

    /**
     * Follows the same flow as the registered case but stores the user as unregistered and shows
     * no toast.
     */
    @Override
    public void onUserNotRegistered(String emailAddress) {
        Global.trackEvent(AnalyticsEvents.ADDED_CONTACT, analytics);
        viewModel.setAddingContact(false);
        binding.addContactButton.onSuccess();

            Thread insertUnregisteredUser = new Thread(() -> insertUnregisteredUser(emailAddress));
            insertUnregisteredUser.start();

        Handler microseconds = new Handler();
        microseconds.postDelayed(() -> {
            this.onBackPressed();
        }, 500);
    }

    public void pickContact() {
        Uri uriContact = Uri.parse("content://contacts");
        Intent intentPickContact = new Intent(Intent.ACTION_PICK);
        // The email content type limits the picker to email entries, so the returned URI exposes
        // the ADDRESS column that onActivityResult reads.
        intentPickContact.setDataAndType(uriContact, ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
        try {
            startActivityForResult(intentPickContact, PICK_CONTACT);
        } catch (ActivityNotFoundException a) {
            a.printStackTrace();
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_access_contacts, Toast.LENGTH_SHORT);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports only that some network is active; it does not check that the network can
        // actually reach the server.
        return activeNetworkInfo != null;
    }

    /**
     * Called on a worker thread. If the binder is null nothing is stored. A null external files
     * directory throws inside the try and is only logged.
     */
    public final void insertRegisteredUser(String token) {
        try {
            if (backgroundBinder != null) {
                viewModel.insertUser(
                        this.getExternalFilesDir(null).getAbsolutePath() + "/Images/",
                        true,
                        backgroundBinder, token
                );
            }
        } catch (Exception e){e.printStackTrace();}
    }

    public final void insertUnregisteredUser(String token) {
        try {
            if (backgroundBinder != null) {
                viewModel.insertUser(
                        this.getExternalFilesDir(null).getAbsolutePath() + "/Images/",
                        false,
                        backgroundBinder, token
                );
            }
        } catch (Exception e){e.printStackTrace();}
    }

    /**
     * Does nothing while a request is in flight. Both fields are checked on every call, so all
     * errors show together; a blank name with the email "x" marks both inputs and sends nothing.
     */
    public final void addContact() {
        if (!viewModel.isAddingContact()) {
            String name = binding.name.getText().toString();
            String emailAddress = binding.email.getText().toString();

            // Errors from the previous attempt are cleared first, so only the current problems
            // stay visible.
            binding.inputName.setErrorEnabled(false);
            binding.inputEmail.setErrorEnabled(false);

            String status = viewModel.validateUsername(name);
            if (!status.equals(AddContactByEmailViewModel.IS_VALID)) {
                if (status.equals(AddContactByEmailViewModel.EMPTY_NAME_ERROR)) {
                    binding.inputName.setError(getString(R.string.empty_name));
                } else if (status.equals(AddContactByEmailViewModel.SPECIAL_CHARACTER_ERROR)) {
                    binding.inputName.setError(getString(R.string.special_characters_name));
                }
            }

            if (!ValidationUtil.isEmailValid(emailAddress)) {
                binding.inputEmail.setError(getString(R.string.email_invalid));
            }

            // The name and email are saved to the view model before inviteContact, because the
            // invite and the later insert read them back from there.
            if (status.equals(AddContactByEmailViewModel.IS_VALID) && ValidationUtil.isEmailValid(emailAddress)) {
                viewModel.setAddingContact(true);
                binding.addContactButton.startAnimation();
                viewModel.setUsername(name);
                viewModel.setEmailAddress(emailAddress);
                inviteContact(emailAddress);
            }

            // This check runs after any request has started. With no network it clears the flag
            // and the animation so the user can retry, and the task created above is left running.
            if (!isNetworkAvailable()) {
                CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_connection_2, Toast.LENGTH_SHORT);
                viewModel.setAddingContact(false);
                binding.addContactButton.clearAnimation();
            }
        }
    }
}
