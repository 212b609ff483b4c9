/*
 * Lets the user type a name and phone number, or pick them from the device contacts, checks both
 * through the view model, and sends the number to the server as a one-contact invite. Input
 * formatting follows the country chosen in the picker by swapping the text watcher on the phone
 * field. The invite task reports back through the listener callbacks, which stop the button
 * animation. On success they save the user on a worker thread through the service binder, which is
 * bound in onResume and unbound in onPause, and after half a second they return to the main
 * activity.
 */
package com.talraria.melretor.invite.phone;

import android.app.Activity;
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
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityAddContactByPhoneBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.invite.InviteContactTask;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.ObserveContactsTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.BrPhoneNumberFormatter;
import com.talraria.melretor.util.CustomToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

public class AddContactByPhoneActivity extends AppCompatActivity implements InviteContactTask.InviteContactTaskListener {

    public static String TAG = "AddContactByPhoneActivity";
    /**
     * Request code passed to startActivityForResult in pickContact and matched again in
     * onActivityResult.
     */
    public static int PICK_CONTACT = 1;

    /**
     * Stays null until the service connects. The insert methods below do nothing while it is null.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;

    public PhoneNumberUtil phoneNumberUtil;

    public AddContactByPhoneViewModel viewModel;
    public InviteContactTask inviteContactTask;

    public ActivityAddContactByPhoneBinding binding;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * A failed cast is caught and logged, so the binder is left as it was.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder ibinder) {
            try {

                backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) ibinder;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

    };

    public TextWatcher phoneTextWatcher;

    /**
     * For calling code 55, returns the custom formatter, which holds only a weak reference to the
     * phone field. For other codes it returns the platform watcher. On API 21 and later that
     * watcher formats for the picker's two-letter region; on older versions it uses the default
     * no-argument constructor.
     */
    private TextWatcher createPhoneTextWatcher(int countryCode) {
        // 55 is Brazil's country code
        if (countryCode == 55) {
            return new BrPhoneNumberFormatter(new WeakReference<>(binding.phone));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return new PhoneNumberFormattingTextWatcher(binding.countryCodePicker.getSelectedCountryNameCode());
            } else {
                return new PhoneNumberFormattingTextWatcher();
            }
        }
    }

    /**
     * Returns true whenever any active network is reported, without checking that it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Runs on every country change. The field is cleared because digits typed for the old country
     * would no longer match the new format.
     */
    private void updatePhoneFormatting() {
        binding.countryCode.setText(binding.countryCodePicker.getSelectedCountryCodeWithPlus());
        binding.phone.setText("");
        // The old watcher must be removed before the new one is added, or both would reformat the
        // same field on each edit.
        binding.phone.removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = createPhoneTextWatcher(binding.countryCodePicker.getSelectedCountryCodeAsInt());
        binding.phone.addTextChangedListener(phoneTextWatcher);
    }

    private void onChooseContactClicked(View view) {
        Global.trackEvent(AnalyticsEvents.CHOOSE_CONTACT_CLICKED,firebaseAnalytics);
        pickContact();
    }

    /**
     * The addingContact flag ignores taps while an invite is already running. Both fields are
     * always validated, so both errors can show at once.
     */
    private void onAddContactClicked(View view) {
        if (!viewModel.isAddingContact()) {
            String username = binding.name.getText().toString();
            String phone = binding.phone.getText().toString();
            String usernameStatus = viewModel.validateUsername(username);
            String phoneStatus = viewModel.validatePhoneNumber(phone, binding.countryCodePicker.getSelectedCountryNameCode());

            // Clears errors left from the previous attempt before the current results are applied.
            binding.inputName.setErrorEnabled(false);
            binding.inputPhone.setErrorEnabled(false);

            if (!usernameStatus.equals(AddContactByPhoneViewModel.IS_VALID)) {
                if (usernameStatus.equals(AddContactByPhoneViewModel.EMPTY_NAME_ERROR)) {
                    binding.inputName.setError(getString(R.string.empty_name));
                } else if (usernameStatus.equals(AddContactByPhoneViewModel.SPECIAL_CHARACTER_ERROR)) {
                    binding.inputName.setError(getString(R.string.special_characters_name));
                }
            }

            if (!phoneStatus.equals(AddContactByPhoneViewModel.IS_VALID)) {
                if (phoneStatus.equals(AddContactByPhoneViewModel.EMPTY_AREA_CODE)) {
                    binding.inputPhone.setError(getString(R.string.err_area_code));
                } else if (phoneStatus.equals(AddContactByPhoneViewModel.INVALID_PHONE_NUMBER)) {
                    binding.inputPhone.setError(getString(R.string.err_phonenumber_invalid));
                }
            }

            // The flag is set here and cleared again by onTimeout, onUserAlreadyRegistered,
            // onUserNotRegistered or the no-network branch below.
            if (phoneStatus.equals(AddContactByPhoneViewModel.IS_VALID) && usernameStatus.equals(AddContactByPhoneViewModel.IS_VALID)) {
                viewModel.setAddingContact(true);
                binding.addContactButton.startAnimation();
                viewModel.setUsername(username);
                Phonenumber.PhoneNumber phoneNumber = null;
                try {
                    phoneNumber = phoneNumberUtil.parse(phone, binding.countryCodePicker.getSelectedCountryNameCode());
                } catch (NumberParseException e) {
                   e.toString();
                }

                // Stored as the picker's calling code followed by the national digits, with no
                // plus sign. For example, code 55 and national number 11987654321 give
                // 5511987654321. This value is the one later saved as the user's number and email.
                String phoneNumberStr = binding.countryCodePicker.getSelectedCountryCode() + phoneNumber.getNationalNumber();
                viewModel.setPhoneNumber(phoneNumberStr);
                inviteContact(viewModel.getPhoneNumber());
            }
            // When no network is reported, shows an error toast and resets the flag and button so
            // the user can try again.
            if (!isNetworkAvailable()) {
                CustomToast.show(getApplicationContext(),CustomToast.ToastType.ERROR,R.string.err_no_connection_2,Toast.LENGTH_SHORT);
                viewModel.setAddingContact(false);
                binding.addContactButton.clearAnimation();
            }
        }
    }

    /**
     * Wraps the single contact in a map keyed by its phone number and posts it, with the stored
     * token, to the contact-find endpoint. The result arrives through one of the listener
     * callbacks below.
     */
    public void inviteContact(String phoneNumber) {
        Contact contact = new Contact(viewModel.getUsername(), phoneNumber);
        HashMap<String, Contact> contacts = new HashMap<>();
        contacts.put(contact.getPhoneNumber(), contact);
        String httpsAddress = viewModel.getHTTPSAddress("/user/contact/find");

        inviteContactTask = new InviteContactTask(this, httpsAddress, viewModel.getToken());
        inviteContactTask.executeInviteContact(contacts);
    }

    /**
     * Reads the number and display name from the first row of the picked phone data row. It fills
     * the name field and puts the number through sanitizeAndSetPhoneNumber. Any failure, such as a
     * null intent or an empty cursor, is caught and logged, and the fields are left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (requestCode == PICK_CONTACT) {
                if (resultCode == RESULT_OK) {

                    Uri contactData = data.getData();
                    String phoneNumber = "";
                    String username = "";
                    String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
                    Cursor cursor = getContentResolver().query(contactData, columns, null, null, null);
                    cursor.moveToFirst();

                    phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                    binding.name.setText(username);
                    sanitizeAndSetPhoneNumber(phoneNumber);

                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the main activity held in Global if there is one, then starts a new one with
     * CLEAR_TOP and closes this screen. Both the toolbar home button and the success callbacks
     * come back through here.
     */
    @Override
    public void onBackPressed() {
        Activity melretorActivity = Global.melretorActivity;
        if (melretorActivity != null) {
            melretorActivity.finish();
        }
        Intent intent = new Intent(this, MelretorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddContactByPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        viewModel = new ViewModelProvider(this).get(AddContactByPhoneViewModel.class);
        // Settings must be loaded before isNetworkAccount is read below, and before any token or
        // address lookup.
        viewModel.loadSettings(Settings.getInstance(getApplicationContext()));
        viewModel.loadUserRepository(MelretorRoomDatabase.getDatabase(this));
        phoneNumberUtil = PhoneNumberUtil.getInstance();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.invite_contact_title);
        // Network accounts get the secondary colour on the action bar and, on API 29 and later, on
        // the status bar. All other accounts get the primary colour.
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = getWindow();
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

        // The display language name is given in the default locale's own language, so it equals
        // "English" only under an English locale. Every other locale gets Portuguese in the
        // picker.
        if (Locale.getDefault().getDisplayLanguage().equals("English")) {
            binding.countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);
        } else {
            binding.countryCodePicker.changeDefaultLanguage(CountryCodePicker.Language.PORTUGUESE);
        }

        binding.countryCode.setText(binding.countryCodePicker.getSelectedCountryCodeWithPlus());

        // Sets up the watcher for the picker's initial country. Later changes go through
        // updatePhoneFormatting.
        phoneTextWatcher = createPhoneTextWatcher(binding.countryCodePicker.getSelectedCountryCodeAsInt());
        binding.phone.addTextChangedListener(phoneTextWatcher);

        binding.countryCodePicker.setOnCountryChangeListener(() -> {
            updatePhoneFormatting();
        });

        binding.chooseContactButton.setOnClickListener(v -> {
            onChooseContactClicked(v);
        });

        binding.addContactButton.setOnClickListener(v -> {
            onAddContactClicked(v);
        });
        Global.initializeCrashReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding here matches the bind in onResume, so each pause and resume cycle holds
        // exactly one binding.
        unbindService(serviceConnection);

    }

    @Override
    public void onResume() {
        super.onResume();
        Intent bindIntent = new Intent(this, MelretorBackgroundService.class);
        // Flag 0 means the binding does not create the service. The binder arrives only once the
        // service is running.
        bindService(bindIntent, serviceConnection, 0);
    }

    /**
     * Called when the invite request gets no answer. It resets the in-progress state so the button
     * can be pressed again.
     */
    @Override
    public void onTimeout() {
        viewModel.setAddingContact(false);
        binding.addContactButton.clearAnimation();
        CustomToast.show(getApplicationContext(),CustomToast.ToastType.ERROR,R.string.err_no_connection,Toast.LENGTH_SHORT);
    }

    /**
     * The number already belongs to a registered user. It is saved as pending and observed on a
     * new thread, which keeps the database and network work off the main thread. The 500 ms delay
     * lets the success animation and toast show before leaving.
     */
    @Override
    public void onUserAlreadyRegistered(final String token) {

        Global.trackEvent(AnalyticsEvents.ADDED_CONTACT,firebaseAnalytics);
        viewModel.setAddingContact(false);
        binding.addContactButton.onSuccess();

        Thread thread = new Thread(() -> {
            insertUserAndObserveContacts(token);
        });
        thread.start();
        CustomToast.show(getApplicationContext(),CustomToast.ToastType.SUCCESS,R.string.contact_added,Toast.LENGTH_SHORT);
        new Handler().postDelayed(() -> {
            onBackPressed();
        }, 500);
    }

    /**
     * Same flow as above, but the user is saved as not pending, no observer request is sent, and
     * no toast is shown.
     */
    @Override
    public void onUserNotRegistered(String token) {
        Global.trackEvent(AnalyticsEvents.ADDED_CONTACT,firebaseAnalytics);
        viewModel.setAddingContact(false);
        binding.addContactButton.onSuccess();
        Thread thread = new Thread(() -> {
            insertUserOnly(token);
        });
        thread.start();
        new Handler().postDelayed(() -> {
            onBackPressed();
        }, 500);
    }

    /**
     * Asks for phone-number rows, so the returned URI points to a data row that has both NUMBER
     * and DISPLAY_NAME columns. An error toast is shown if no app can handle the pick.
     */
    public void pickContact() {
        Uri ur = Uri.parse("content://contacts");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(ur, "vnd.android.cursor.dir/phone_v2");
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(intent, PICK_CONTACT);
        } else {
            CustomToast.show(this,CustomToast.ToastType.ERROR,R.string.err_no_access_contacts,Toast.LENGTH_SHORT);
        }
    }

    /**
     * Parses against the picker's region and keeps only the national digits. For example, "+55
     * (11) 98765-4321" with region BR becomes "11987654321". If parsing fails, the field is left
     * unchanged.
     */
    public void sanitizeAndSetPhoneNumber(String dirtyNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phone = null;
        try {
            phone = phoneUtil.parse(dirtyNumber, binding.countryCodePicker.getSelectedCountryNameCode());
            binding.phone.setText(Long.toString(phone.getNationalNumber()));
        } catch (NumberParseException e) {
           e.toString();
        }
    }

    /**
     * Runs on a worker thread. It saves the user as pending, then asks the observer endpoint to
     * watch a one-entry map keyed by the stored number. Any exception, including a missing
     * external files directory, is caught and logged.
     */
    public final void insertUserAndObserveContacts(String token) {
        try {
            if (backgroundBinder != null) {
                Contact contact = new Contact(0, viewModel.getPhoneNumber(), viewModel.getPhoneNumber(), true, "0");
                HashMap<String, Contact> contacts = new HashMap<>();
                contacts.put(contact.getPhoneNumber(), contact);

                String filesDir = getExternalFilesDir(null).getAbsolutePath() + "/Images/";
                viewModel.insertUser(filesDir, true, backgroundBinder, token);

                String httpsAddress = viewModel.getHTTPSAddress("/user/contact/observer");
                new ObserveContactsTask(getApplicationContext(), httpsAddress, backgroundBinder).observeContacts(contacts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the user as not pending. It is skipped while the service binder is null.
     */
    public final void insertUserOnly(String token) {
        try {
            if (backgroundBinder != null) {
                String filesDir = getExternalFilesDir(null).getAbsolutePath() + "/Images/";
                viewModel.insertUser(filesDir, false, backgroundBinder, token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
