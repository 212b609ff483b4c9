package com.talraria.melretor.profile.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityContactProfileBinding;
import com.talraria.melretor.databinding.DialogDeleteUserBinding;
import com.talraria.melretor.databinding.DialogEditNameBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.ValidationUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * This class will be called to when a contact on contacts list is clicked.
 * It will contain User info loaded from database like name, email and phone number, and
 * it will allow user to edit contact name and delete permanently.
 */
public class ContactProfileActivity extends AppCompatActivity {
    public final String className = getClass().getName();
    public ActivityContactProfileBinding binding;
    public Dialog deleteDialog, editNameDialog;
    public Calendar calendar;
    public Settings settings;
    public String targetId, contactName;
    /**
     * Non-null only while the service is connected. saveContactName and deleteUser do nothing
     * while it is null.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    /**
     * The user is loaded only after the service connects. Because bindService uses flags 0, this
     * fires only once the service has been started elsewhere.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            loadUserAsync();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            backgroundBinder = null;
        }
    };
    public FirebaseAnalytics analytics;
    public UserRepository userRepository;
    /**
     * Raw LiveData, so observeUser casts each value to User.
     */
    public LiveData userLiveData;

    /**
     * This function will handle click on delete account button by showing delete account dialog.
     * @param view Delete button
     */
    private void showDeleteDialog(View view) {
        // A new dialog and binding are built on every click, so no state carries over from an
        // earlier showing.
        createDeleteContactDialog();
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * This function will handle click on edit button by showing edit name dialog
     * @param view Edit name button
     */
    private void showEditNameDialog(View view) {
        // Rebuilt on every click so the field is prefilled with the current contactName.
        updateContactName();
        editNameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editNameDialog.setCancelable(true);
        editNameDialog.setCanceledOnTouchOutside(true);
        editNameDialog.show();
    }

    /**
     * Called when contact name is saved. Will load User from database and updateUser with the
     * new name if it is not null.
     *
     * @param newName The new contact name
     */
    public final void saveContactName(String newName) {
        // Runs on a worker thread started by onEditNameConfirmed, so the database is read and
        // written off the main thread. Only the UI update is posted back. If the binder or the
        // user is missing, nothing happens and the dialog stays open.
        if (backgroundBinder != null) {
            User user = userRepository.getUser(targetId);

            if (user != null) {
                user.setName(newName);
                userRepository.updateUser(user);
                runOnUiThread(() -> applyContactName(newName));
            }
        }
    }

    /**
     * Called to delete user from database
     */
    public final void deleteUser() {
        // Called on a worker thread from onDeleteConfirmClicked. The UI changes in
        // finishAfterDelete are posted back to the main thread only after the user was found and
        // deleted.
        if (backgroundBinder != null) {
            new StringBuilder().append("Trying to delete user mTargetId: ").append(targetId);
            User user = userRepository.getUser(targetId);

            if (user != null) {
                new StringBuilder().append("Use found: ").append(targetId);
                userRepository.deleteUser(user);
                runOnUiThread(() -> { finishAfterDelete(); });
            }
        }
    }

    /**
     * Delete confirmation button clicked. Delete contact from database in another Thread
     *
     * @param view Receives the clicked view.
     */
    public final void onDeleteConfirmClicked(View view) {
        (new Thread(() -> deleteUser())).start();
    }

    /**
     * Delete Dialog cancelled button clicked.
     *
     * @param view Receives the clicked view.
     */
    public final void onDeleteCancelClicked(View view) {
        deleteDialog.dismiss();
    }

    /**
     * After deleting contact, close dialog, show toast and call MelretorActivity
     */
    public final void finishAfterDelete() {
        deleteDialog.dismiss();

        CustomToast.show(getApplicationContext(), CustomToast.ToastType.SUCCESS,
                R.string.delete_contact_success, Toast.LENGTH_SHORT);

        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        // With CLEAR_TOP, if MelretorActivity is already in the task, the activities above it,
        // this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * After changing contact name on database, update title and name and dismiss edit name dialog
     *
     * @param newName The new contact name
     */
    public final void applyContactName(String newName) {
        // Touches views and the dialog, so it must run on the UI thread.
        getSupportActionBar().setTitle(newName);
        contactName = newName;
        binding.username.setText(contactName);
        editNameDialog.dismiss();
    }

    /**
     * Name confirmation button clicked. Save new contact name if is valid.
     *
     * @param selectedView Receives the clicked view.
     */
    public final void onEditNameConfirmed(DialogEditNameBinding dialogBinding, View selectedView) {
        String username = dialogBinding.name.getText().toString();

        // Validation and the error display run on the UI thread; only the save goes to a worker
        // thread.
        if (validateUsername(username, dialogBinding.inputUsername)) {
            (new Thread(() -> saveContactName(username))).start();
        }
    }

    /**
     * Name Dialog cancelled. Dismiss Edit Dialog.
     *
     * @param selectedView Receives the clicked view.
     */
    public final void onEditNameCancelled(View selectedView) {
        editNameDialog.dismiss();
    }


    /**
     * Called after loading User, it will update UI with User contact info
     * @param user The User loaded by this class
     */
    public final void bindUserProfile(User user) {
        if (user != null) {
            new StringBuilder().append("User: ").append(user.getName()).append(" - ").append(user.getId());

            if (user.getProfileImage() != null) {
                // The path is the external files dir plus /Images/<id>/profile/<image>. For
                // example, id "abc" and image "p.jpg" give .../Images/abc/profile/p.jpg.
                File profile = new File(
                        getExternalFilesDir(null),
                        "/Images/" + user.getId() + "/profile/" + user.getProfileImage());

                if (profile.exists()) {
                    binding.profileImage.setImageURI(Uri.fromFile(profile));
                    binding.defaultIcon.setVisibility(View.GONE);
                    binding.deletedAccountIcon.setVisibility(View.GONE);
                } else {
                    binding.profileImage.setImageResource(R.drawable.background_circle_disabled);
                    binding.deletedAccountIcon.setVisibility(View.GONE);
                    binding.defaultIcon.setVisibility(View.VISIBLE);
                }

                binding.editIconName.setVisibility(View.VISIBLE);
            } else if (contactName.equals("Deleted Account")) {
                binding.profileImage.setImageResource(R.drawable.background_circle_disabled);
                binding.defaultIcon.setVisibility(View.GONE);
                binding.editIconName.setVisibility(View.GONE);
                binding.deletedAccountIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This function should run on UI Thread to bind user with UI
     */
    public final void observeUser() {
        // The observer is tied to this activity's lifecycle and must be registered on the main
        // thread, which is why loadUserLiveData posts this call.
        userLiveData.observe(this, user -> bindUserProfile((User) user));
    }

    /**
     * It will load User info from room and observe changes until this instance is alive
     */
    public final void loadUserLiveData() {
        new StringBuilder().append("TargetId: ").append(targetId);
        // The lookup runs on the worker thread from loadUserAsync. If it returns null, nothing is
        // observed and the profile views keep their defaults.
        userLiveData = userRepository.getUserLiveData(targetId);

        if (userLiveData != null) {
            (new Handler(Looper.getMainLooper())).post(() -> observeUser());
        }
    }

    /**
     * Call loadUserLiveData on a background thread.
     */
    public final void loadUserAsync() {
        (new Thread(() -> loadUserLiveData())).start();
    }

    /**
     * It will inflate dialog layout, associate dialog click actions, apply dialog style and keep
     * the dialog got ready
     */
    public void createDeleteContactDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);
        DialogDeleteUserBinding deleteShareLinkBinding =
                DialogDeleteUserBinding.inflate(getLayoutInflater());

        deleteShareLinkBinding.positiveButton.setOnClickListener(this::onDeleteConfirmClicked);
        deleteShareLinkBinding.negativeButton.setOnClickListener(this::onDeleteCancelClicked);

        dialog.setContentView(deleteShareLinkBinding.getRoot());

        deleteDialog = dialog;
    }

    /**
     * Shows the returned image on the profile image when request code 1 returns OK
     * @param requestCode request code
     * @param resultCode result code
     * @param data the Intent holding the image Uri
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the image pick; data and its Uri are assumed present when the result
        // is OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                binding.profileImage.setImageDrawable(
                        Drawable.createFromStream(
                                inputStream,
                                data.getData().toString()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Initiate Phone Util object, get contact name, email and phone number from intent,
     * show them if they are valid and initialize calendar.
     * @param savedInstanceState the saved instance state, or null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactProfileBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(this);
        userRepository = new UserRepository(
                database.userDao(),
                database.channelDao(),
                database.functionDao());

        settings = Settings.getInstance(this);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (settings.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(
                    ContextCompat.getDrawable(this,
                            R.color.secondary_color)
            );
        } else {
            getSupportActionBar().setBackgroundDrawable(
                    ContextCompat.getDrawable(this,
                            R.color.primary_color)
            );
        }

        // The "id" and "name" extras must be present, because equals is called on both below and a
        // null would throw.
        targetId = getIntent().getStringExtra("id");
        contactName = getIntent().getStringExtra("name");
        String phoneNumberString = getIntent().getStringExtra("phone_number");
        String emailString = getIntent().getStringExtra("email");

        Intent backgroundIntent = new Intent(this, MelretorBackgroundService.class);
        // Flags 0 means no BIND_AUTO_CREATE, so this binds only to a service that is already
        // running or started later by someone else.
        bindService(backgroundIntent, serviceConnection, 0);

        binding.deleteLayout.setOnClickListener(this::showDeleteDialog);
        binding.editIconName.setOnClickListener(this::showEditNameDialog);

        // An id equal to the name means no separate name is stored for the contact, so it is shown
        // as unknown.
        if (targetId.equals(contactName)) {
            getSupportActionBar().setTitle(R.string.unknown_contact);
            binding.username.setText(R.string.unknown_contact);
        } else if (contactName.equals("Deleted Account")) {
            getSupportActionBar().setTitle(R.string.deleted_account_name);
            binding.username.setText(R.string.deleted_account_name);
        } else {
            getSupportActionBar().setTitle(contactName);
            binding.username.setText(contactName);
        }

        // Order of precedence: the email extra first, then targetId if it is a valid email.
        // Otherwise targetId becomes the phone number when no phone extra was given.
        if (emailString != null && !emailString.equals("")) {
            binding.emailLayout.setVisibility(View.VISIBLE);
            binding.email.setText(emailString);
        } else if (ValidationUtil.isEmailValid(targetId)) {
            emailString = targetId;
            binding.emailLayout.setVisibility(View.VISIBLE);
            binding.email.setText(emailString);
        } else {
            // Without email and phone number, the target id is used as phone number
            if (phoneNumberString == null || phoneNumberString.equals("")) {
                phoneNumberString = targetId;
            }
            binding.emailLayout.setVisibility(View.GONE);
        }

        binding.versionLayout.setVisibility(View.GONE);
        binding.version.setVisibility(View.GONE);
        binding.editIconEmail.setVisibility(View.GONE);

        binding.editIconBirthday.setVisibility(View.GONE);
        binding.birthdayLayout.setVisibility(View.GONE);

        new StringBuilder().append("Phone number").append(phoneNumberString);

        // Only numbers whose first two characters equal the configured country code are shown. For
        // example, with code "55", "5511987654321" is shown, while "1555..." sets no visibility
        // and the layout keeps its default.
        if (phoneNumberString != null && !phoneNumberString.equals("")
                && phoneNumberString.length() > 2) {
            // A country code of any length other than two can never match this two-character
            // prefix.
            if (settings.getCountryCode().equals(phoneNumberString.substring(0, 2))) {
                try {
                    PhoneNumber swissNumberProto = phoneNumberUtil.parse(
                            phoneNumberString,
                            settings.getCountryNameCode()
                    );

                    phoneNumberString = phoneNumberUtil.format(
                            swissNumberProto,
                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                    );
                } catch (NumberParseException e) {
                    // On a parse failure the unformatted number is still shown below.
                    e.toString();
                }

                binding.phoneNumberLayout.setVisibility(View.VISIBLE);
                binding.phoneNumber.setText(phoneNumberString);
            }
        } else {
            binding.phoneNumberLayout.setVisibility(View.GONE);
        }

        calendar = Calendar.getInstance();

        Global.initializeCrashReport(this);
    }

    /**
     * Get click from home button on toolbar and call onBackPressed
     * @param item The selected Menu item
     * @return true
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        // Returns true for every item, including items other than home.
        return true;
    }

    /**
     * It will unbind Background Service
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            // The binding is made only in onCreate, so it is not restored when the activity
            // resumes. The catch covers unbinding when not bound, for example on a second onPause.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * It will inflate dialog layout, associate dialog click actions, apply dialog style, append
     * current contact name and keep the dialog got ready
     */
    public void updateContactName() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);
        DialogEditNameBinding userNameBinding = DialogEditNameBinding.inflate(getLayoutInflater());

        userNameBinding.dialogTitleText.setText(R.string.edit_contact_title);
        // Prefills the field with the current name so the user edits it rather than retyping it.
        userNameBinding.name.append(contactName);
        userNameBinding.positiveButton.setText(R.string.save);
        userNameBinding.positiveButton.setOnClickListener(button ->
                onEditNameConfirmed(userNameBinding, button));
        userNameBinding.negativeButton.setText(R.string.cancel);
        userNameBinding.negativeButton.setOnClickListener(this::onEditNameCancelled);

        dialog.setContentView(userNameBinding.getRoot());

        editNameDialog = dialog;
    }

    /**
     * Will check if user name is empty or contains special characters
     * @return true if user name is valid
     */
    public boolean validateUsername(String newUserName, TextInputLayout inputLayout) {
        String username = newUserName.trim();
        // Accepts ASCII letters, digits, Latin-1 letters, comma, space, hyphen and underscore. The
        // ranges skip U+00D7 and U+00F7, the multiplication and division signs. For example,
        // "José, Jr" passes and "Ann!" fails.
        Pattern pattern = Pattern.compile("^[A-Za-z\u00c0-\u00d6\u00d8-\u00f6\u00f8-\u00ff0-9-_, ]++$");

        // Only the trimmed copy is checked; the caller saves the untrimmed text, so leading and
        // trailing spaces are kept.
        if (username.isEmpty()) {
            inputLayout.setError(getString(R.string.empty_name));
            return false;
        } else if (!pattern.matcher(username).matches()) {
            inputLayout.setError(getString(R.string.special_characters_name));
            return false;
        } else {
            // Clears any error left over from an earlier failed attempt in the same dialog.
            inputLayout.setErrorEnabled(false);
        }

        return true;
    }
}
