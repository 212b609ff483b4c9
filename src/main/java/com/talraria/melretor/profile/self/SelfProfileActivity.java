/*
 * Shows and edits the signed-in user's own profile: name, e-mail or phone, birthday, photo, app
 * version and, for network accounts, network name and role. onCreate wires the view model to the
 * Room DAOs and settings and fills the screen once. The rest of the screen depends on a bound
 * background service: onResume binds it, and onServiceConnected hands its binder to the view
 * model, loads the photo and registers an observer for live role and username changes. Edits go
 * through dialogs that validate input through the view model, whose LiveData events come back to
 * the handler methods here. Account deletion runs as a task whose done and failed callbacks end
 * here as well.
 */
package com.talraria.melretor.profile.self;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.melretor.melretorAPI.util.MelretorObserver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.authentication.OnboardingActivity;
import com.talraria.melretor.databinding.ActivitySelfProfileBinding;
import com.talraria.melretor.databinding.DialogChangePasswordBinding;
import com.talraria.melretor.databinding.DialogDeleteFreeAccountBinding;
import com.talraria.melretor.databinding.DialogEditNameBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.account.DeleteAccountTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.Event;
import com.talraria.melretor.util.ValidationUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

/**
 * Implements the photo-sheet listener so the sheet can report a new picture, and the
 * delete-account listener so the deletion task can report success, failure or timeout.
 */
public class SelfProfileActivity extends AppCompatActivity implements EditPhotoBottomSheetDialogFragment.PhotoDialogListener,
        DeleteAccountTask.DeleteAccountTaskListener {

    /**
     * Result codes that onEditNamePositiveClick compares against viewModel.validateUsername; any
     * value not matched falls into the special-characters branch.
     */
    public static final int NAME_ACCEPTED = 0;
    public static final int NAME_EMPTY = 1;
    public static final int NAME_SPECIAL_CHARACTERS = 2;

    /**
     * Result codes returned by viewModel.validatePassword; any value other than the first two is
     * shown as a length error.
     */
    public static final int PASSWORD_ACCEPTED = 0;
    public static final int PASSWORD_INVALID = 1;
    public static final int PASSWORD_LENGTH_ERROR = 2;

    public final String className = getClass().getName();
    public SelfProfileViewModel viewModel;
    public EditPhotoBottomSheetDialogFragment photoDialog;
    public FirebaseAnalytics analytics;
    public ActivitySelfProfileBinding binding;

    /**
     * Each dialog field is replaced every time its create or update method builds a new Dialog, so
     * the dismiss handlers always act on the most recently built instance.
     */
    public Dialog changePasswordDialog;
    public Dialog editNameDialog;
    public Dialog editEmailDialog;
    public Dialog deleteAccountDialog;

    /**
     * Receives the background-service binder; everything that needs the service waits until
     * onServiceConnected.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder must reach the view model first, because the photo load, the user-id
            // layout event and the observer registration that follow all go through it.
            viewModel.setService((MelretorBackgroundService.MelretorBackgroundBinder) iBinder);
            loadProfileImageAsync();
            // Leads to a user-id layout event from the view model, which handleUserIdLayout turns
            // into the e-mail or phone row.
            viewModel.setUserIdLayout();

            viewModel.registerObserver(observer);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Unregistering here and again in onDestroy keeps the observer from updating this
            // screen through a connection that is gone.
            viewModel.unregisterObserver(observer);
        }
    };

    /**
     * Pushes live changes from the service into the open screen; registered in onServiceConnected.
     */
    public final MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onUserRoleUpdated(String userId, String role) throws RemoteException {
            super.onUserRoleUpdated(userId, role);

            // Only changes for the user shown here count, and only once settings exist; a role
            // string outside the four cases leaves the text and icon as they were.
            if (viewModel.isSettingsNotNull() && userId.equals(viewModel.getUserId())) {
                switch (role) {
                    case "OWNER":
                        binding.roleText.setText(R.string.owner_profile);
                        binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.baseline_star_white_24));
                        break;
                    case "ADMIN":
                        binding.roleText.setText(R.string.admin_profile);
                        binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.ic_supervisor_account_white_24dp));
                        break;
                    case "DISPATCHER":
                        binding.roleText.setText(getString(R.string.dispatcher_profile));
                        binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.ic_baseline_desktop_windows_24));
                        break;
                    case "USER":
                        binding.roleText.setText(R.string.user_profile);
                        binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.baseline_person_white_24));
                        break;
                }
            }
        }

        @Override
        public void onUsernameUpdated(String userId, String username) throws RemoteException {
            super.onUsernameUpdated(userId, username);

            // The binding check guards updates that arrive when no layout exists; other users'
            // name changes are ignored.
            if (binding != null) {
                if (viewModel.getUserId().equals(userId)) {
                    binding.username.setText(username);
                }
            }
        }
    };

    /**
     * Acts only when getContentIfNotHandled returns a login token. NEW_TASK together with
     * CLEAR_TASK empties the back stack, so Back from onboarding cannot return to this profile.
     */
    private void navigateToAuthentication(@NonNull Event<String> event) {
        String loginToken = event.getContentIfNotHandled();
        if (loginToken != null) {
            Intent intent = new Intent(getApplicationContext(), OnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs after the view model accepted a new name. peekContent reads the same payload again, so
     * the toolbar title, the stored target name and the name row all get the same value before the
     * edit dialog closes.
     */
    private void handleUpdateContactName(@NonNull Event<String> event) {
        String targetName = event.getContentIfNotHandled();
        if (targetName != null) {
            // The action bar was set in onCreate, so requireNonNull should not throw here.
            Objects.requireNonNull(getSupportActionBar()).setTitle(event.peekContent());
            viewModel.setTargetName(event.peekContent());
            binding.username.setText(event.peekContent());
            editNameDialog.dismiss();
        }
    }

    /**
     * Sends the view model's failure event down the same path as the deletion task's own failure
     * callback, so both re-enable the row and show the same toast.
     */
    private void handleDeleteAccountFailure(@NonNull Event<String> event) {
        String content = event.getContentIfNotHandled();
        if (content != null) {
            onDeleteAccountFailed();
        }
    }

    /**
     * Builds a new bottom sheet on each tap and shows it only after the service is bound; before
     * that the tap does nothing.
     */
    private void onTakePicClick(View view) {
        photoDialog = EditPhotoBottomSheetDialogFragment.newInstance(this);

        if(viewModel.isServiceNotNull()) {
            if (photoDialog.isAdded()) return;
            photoDialog.show(getSupportFragmentManager(), "self_profile_page");
        }

    }

    /**
     * Each tap builds a new confirmation dialog. The transparent window background lets the dialog
     * layout's own shape show, and a tap outside or Back cancels it.
     */
    private void onDeleteAccountClick(View view) {
        createDeleteAccountDialog();
        deleteAccountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteAccountDialog.setCancelable(true);
        deleteAccountDialog.setCanceledOnTouchOutside(true);
        deleteAccountDialog.show();
    }

    /**
     * Builds a fresh edit-name dialog pre-filled with the current target name before showing it.
     */
    private void onEditNameClick(View view) {
        updateContactName();
        editNameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editNameDialog.setCancelable(true);
        editNameDialog.setCanceledOnTouchOutside(true);
        editNameDialog.show();
    }

    /**
     * Reuses the edit-name layout for the e-mail; see updateEmail for the pre-filled value.
     */
    private void onEditEmailClick(View view) {
        updateEmail();
        editEmailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editEmailDialog.setCancelable(true);
        editEmailDialog.setCanceledOnTouchOutside(true);
        editEmailDialog.show();
    }

    private void onProfileImageClick(View view) {
        Global.trackEvent(AnalyticsEvents.CONTACT_PHOTO_CLICKED, analytics);
    }

    /**
     * The dialog stays open while validation fails, and the error text is shown on the password
     * field; it closes only after changePassword was requested. A null text leaves everything
     * unchanged.
     */
    public final void onChangePasswordPositiveClick(@NonNull DialogChangePasswordBinding dialogBinding, View view) {

        if (dialogBinding.password.getText() != null) {
            String password = dialogBinding.password.getText().toString();

            int retPassword = viewModel.validatePassword(password);
            switch (retPassword) {
                case PASSWORD_ACCEPTED:
                    dialogBinding.inputPassword.setErrorEnabled(false);
                    viewModel.changePassword(password);
                    changePasswordDialog.dismiss();
                    break;
                case PASSWORD_INVALID:
                    dialogBinding.inputPassword.setError(getString(R.string.invalid_password));
                    break;
                case PASSWORD_LENGTH_ERROR:
                default:
                    dialogBinding.inputPassword.setError(getString(R.string.err_password_length));
                    break;
            }
        }
    }

    public final void onChangePasswordNegativeClick(View view) {
        changePasswordDialog.dismiss();
    }

    /**
     * Used as a method reference for the main-looper post in onDeleteAccountConfirmed.
     */
    public final void onPictureTakenCallback() {
        pictureTaken();
    }

    /**
     * Disabling the row blocks repeat taps until onDeleteAccountDone or onDeleteAccountFailed
     * enables it again.
     */
    public final void onDeleteAccountConfirmed(View view) {
        binding.deleteAccountLayout.setEnabled(false);
        viewModel.deletedAccountImage(getApplicationContext());
        // Posting to the main looper runs pictureTaken after this click handler returns; it closes
        // any photo sheet and reloads the image on a worker thread.
        new Handler(Looper.getMainLooper()).post(this::onPictureTakenCallback);
        viewModel.deleteAccount(viewModel.getUserId(), this);
        deleteAccountDialog.dismiss();
    }

    public final void onDeleteAccountCancelled(View view) {
        deleteAccountDialog.dismiss();
    }

    /**
     * Opens the picker on the date held by the view model. DatePickerDialog uses months 0 to 11,
     * so the stored month must use the same base.
     */
    public final void onBirthdayClick(DatePickerDialog.OnDateSetListener dateSetListener, View view) {
        DatePickerDialog dpd = new DatePickerDialog(this, R.style.datepicker, dateSetListener,
                viewModel.getYear(), viewModel.getMonth(),
                viewModel.getDayOfMonth());
        dpd.show();
    }

    /**
     * Acts only on a new event: the value "phone" shows the phone row with the formatted number
     * id, and any other value shows the e-mail row with the raw target id.
     */
    public final void handleUserIdLayout(@NonNull Event<String> event) {
        String id = event.getContentIfNotHandled();
        if (id != null) {
            if (id.equals("phone")) {
                binding.emailLayout.setVisibility(View.GONE);
                binding.phoneNumberLayout.setVisibility(View.VISIBLE);

                binding.phoneNumber.setText(viewModel.getTargetNumberId());

            } else {
                binding.emailLayout.setVisibility(View.VISIBLE);
                binding.phoneNumberLayout.setVisibility(View.GONE);

                binding.email.setText(viewModel.getTargetId());
            }
        }
    }

    /**
     * Builds the change-password dialog and stores it in changePasswordDialog;
     * onChangePasswordNegativeClick and the accepted branch of the positive click dismiss it.
     */
    public void createChangePasswordDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogChangePasswordBinding dialogBinding = DialogChangePasswordBinding.inflate(getLayoutInflater());

        dialogBinding.dialogTitleText.setText(R.string.change_password_title);

        dialogBinding.positiveButton.setText(R.string.save);
        // A lambda is used because the positive handler needs the dialog binding to read the field
        // and show errors.
        dialogBinding.positiveButton.setOnClickListener((view) -> onChangePasswordPositiveClick(dialogBinding, view));
        dialogBinding.negativeButton.setText(R.string.cancel);
        dialogBinding.negativeButton.setOnClickListener(this::onChangePasswordNegativeClick);

        dialog.setContentView(dialogBinding.getRoot());

        changePasswordDialog = dialog;
    }

    /**
     * Only builds and stores the dialog; onDeleteAccountClick sets its window options and shows
     * it.
     */
    public void createDeleteAccountDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogDeleteFreeAccountBinding dialogBinding = DialogDeleteFreeAccountBinding.inflate(getLayoutInflater());

        dialogBinding.positiveButton.setOnClickListener(this::onDeleteAccountConfirmed);
        dialogBinding.negativeButton.setOnClickListener(this::onDeleteAccountCancelled);

        dialog.setContentView(dialogBinding.getRoot());

        deleteAccountDialog = dialog;
    }

    /**
     * DatePicker callback: stores the picked date in the view model, then saves and shows it
     * through updateBirthdayText.
     */
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        viewModel.setYear(year);
        viewModel.setMonth(month);
        viewModel.setDayOfMonth(day);
        updateBirthdayText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated and set before anything else, because every later step writes
        // into binding.
        binding = ActivitySelfProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Repositories and settings are handed to the view model before any getter below reads
        // them.
        viewModel = new ViewModelProvider(this).get(SelfProfileViewModel.class);
        MelretorRoomDatabase roomDatabase = MelretorRoomDatabase.getDatabase(this);
        viewModel.setAccountRepo(roomDatabase.accountDao());
        viewModel.setUserRepo(roomDatabase.userDao(),
                roomDatabase.channelDao(), roomDatabase.functionDao());
        viewModel.setSettings(Settings.getInstance(this));
        analytics = FirebaseAnalytics.getInstance(this);

        // Each LiveData is observed with this activity as owner, so handlers run only while it is
        // started and stop after destroy.
        viewModel.getNavigateToChooseAuthentication().observe(this, (event -> navigateToAuthentication((Event<String>) event)));
        viewModel.getUpdateContactNameAction().observe(this, (event -> handleUpdateContactName((Event<String>) event)));
        viewModel.getOnDeleteAccountFailedAction().observe(this, (event -> handleDeleteAccountFailure((Event<String>) event)));
        viewModel.getUserIdLayoutAction().observe(this, (event -> handleUserIdLayout((Event<String>) event)));

        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Network accounts get the secondary color on the action bar and status bar, and other
        // accounts the primary color. The status bar is colored only on API 29 and up.
        if (viewModel.isNetworkAccount()) {
            getSupportActionBar().setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.color.secondary_color));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = this.getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A translucent status bar would ignore setStatusBarColor, so that flag is cleared
                // and drawing of system bar backgrounds is switched on.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getColor(R.color.secondary_color));
            }
        } else {
            getSupportActionBar().setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.color.primary_color));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Window window = this.getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getColor(R.color.primary_color));
            }
        }
        binding.editIconEmail.setVisibility(View.GONE);

        // The target id comes from the starting intent's "id" extra; the e-mail or phone choice
        // further down tests this value.
        viewModel.setTargetId(getIntent().getStringExtra("id"));

        binding.takePicButton.setOnClickListener(this::onTakePicClick);

        // On API 21 and up the profile image is a shared element named "profile_pic" with a 200 ms
        // ChangeBounds enter transition. The photo button is shown and animated only when the
        // window's return transition ends. Below API 21 it appears at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.profileImage.setTransitionName("profile_pic");
            Transition transition = new ChangeBounds();
            transition.setDuration(200);
            getWindow().setSharedElementEnterTransition(transition);
            Transition returnTransition = getWindow().getSharedElementReturnTransition();

            if (returnTransition != null)
                returnTransition.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        binding.takePicButton.setVisibility(View.VISIBLE);
                        animateTakePicButton();
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
        } else {
            binding.takePicButton.setVisibility(View.VISIBLE);
            animateTakePicButton();
        }

        viewModel.setTargetName(viewModel.getUsername());
        getSupportActionBar().setTitle(R.string.info_text_2);
        binding.username.setText(viewModel.getTargetName());
        binding.version.setVisibility(View.VISIBLE);
        // Shown from the installed package info; if the package cannot be found, "1.0.0" is shown
        // instead.
        String versionName;

        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0.0";
            e.printStackTrace();
        }

        binding.version.setText(versionName);

        // When started with the "menu" extra set to true, the photo button appears and animates at
        // once, without waiting for the transition listener.
        if (getIntent().getBooleanExtra("menu", false)) {
            binding.takePicButton.setVisibility(View.VISIBLE);
            animateTakePicButton();
        }

        // Network accounts show network name and role, with no contact rows and no name editing.
        // Other accounts get the contact rows, name editing, birthday and deletion.
        if (viewModel.isNetworkAccount()) {
            binding.networkLayout.setVisibility(View.VISIBLE);
            binding.roleLayout.setVisibility(View.VISIBLE);
            binding.phoneNumberLayout.setVisibility(View.GONE);
            binding.emailLayout.setVisibility(View.GONE);
            binding.birthdayLayout.setVisibility(View.GONE);
            binding.editIconName.setVisibility(View.GONE);

            String roleName = "";
            // OWNER sets only the text and keeps whatever icon the layout already has; the other
            // three roles also swap the icon. An unknown role leaves roleName empty.
            switch (viewModel.getUserRole()) {
                case "OWNER":
                    roleName = getString(R.string.owner_profile);
                    break;
                case "ADMIN":
                    roleName = getString(R.string.admin_profile);
                    binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_supervisor_account_white_24dp));
                    break;
                case "DISPATCHER":
                    roleName = getString(R.string.dispatcher_profile);
                    binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.ic_baseline_desktop_windows_24));
                    break;
                case "USER":
                    roleName = getString(R.string.user_profile);
                    binding.roleIcon.setImageDrawable(ContextCompat.getDrawable(this,
                            R.drawable.baseline_person_white_24));
                    break;
            }

            binding.networkName.setText(viewModel.getNetworkName());
            binding.roleText.setText(roleName);
        } else {
            binding.deleteAccountLayout.setVisibility(View.VISIBLE);
            binding.deleteAccountLayout.setOnClickListener(this::onDeleteAccountClick);

            binding.phoneNumberLayout.setVisibility(View.VISIBLE);
            binding.emailLayout.setVisibility(View.VISIBLE);
            binding.birthdayLayout.setVisibility(View.VISIBLE);

            binding.networkLayout.setVisibility(View.GONE);
            binding.roleLayout.setVisibility(View.GONE);

            binding.editIconName.setVisibility(View.VISIBLE);
            binding.editIconName.setOnClickListener(this::onEditNameClick);

            // A valid e-mail as target id shows the e-mail row; anything else is treated as a
            // phone number.
            if(ValidationUtil.isEmailValid(viewModel.getTargetId())) {
                binding.emailLayout.setVisibility(View.VISIBLE);
                binding.phoneNumberLayout.setVisibility(View.GONE);
                binding.email.setText(viewModel.getTargetId());
            }else {
                viewModel.setTargetNumberId(viewModel.getTargetId());

                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                // The number is reformatted only when it has at least three characters and its
                // first two match the view model's country code. For example, code "12" and id
                // "1234567" pass the check, then the number is parsed with the country name code
                // and rewritten in international format. On a parse error the raw id stays.
                if(viewModel.getTargetNumberId().length() >= 3 && viewModel.getCountryCode().equals(viewModel.getTargetNumberId().substring(0, 2)))
                    try {
                        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(viewModel.getTargetNumberId(), viewModel.getCountryNameCode());
                        String phoneBeauty = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                        viewModel.setTargetNumberId(phoneBeauty);
                    } catch (NumberParseException e) {
                        System.err.println("NumberParseException was thrown: " + e);
                    }
                binding.emailLayout.setVisibility(View.GONE);
                binding.phoneNumberLayout.setVisibility(View.VISIBLE);
                binding.phoneNumber.setText(viewModel.getTargetNumberId());
            }

            binding.editIconEmail.setOnClickListener(this::onEditEmailClick);

            String birthday = viewModel.getBirthday();
            // A birthday equal to this stored literal marker is shown as the localized default
            // text, and any other value is shown as stored.
            if (birthday.equals("Não há")) {
                binding.birthday.setText(getString(R.string.default_profile_value));
            } else {
                binding.birthday.setText(birthday);
            }

            // The view model gets a fresh Calendar before the date picker can be opened from the
            // birthday edit icon.
            viewModel.setCalendar(Calendar.getInstance());

            binding.profileImage.setOnClickListener(this::onProfileImageClick);

            DatePickerDialog.OnDateSetListener dateSetListener = this::onDateSet;

            binding.editIconBirthday.setOnClickListener((v) -> onBirthdayClick(dateSetListener, v));
        }

        Global.initializeCrashReport(this);
    }

    /**
     * Deletion succeeded: the row is enabled again, the event is tracked, and any follow-up is
     * left to the view model.
     */
    @Override
    public void onDeleteAccountDone() {
        binding.deleteAccountLayout.setEnabled(true);
        Global.trackEvent(AnalyticsEvents.ACCOUNT_DELETED, analytics);
        viewModel.onDeleteAccountDone();
    }

    @Override
    public void onDeleteAccountFailed() {
        binding.deleteAccountLayout.setEnabled(true);
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_delete_account_failed, Toast.LENGTH_LONG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.unregisterObserver(observer);
    }

    /**
     * Up navigation acts like Back. True is returned for every item, so no menu item is passed on
     * to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Unbinding in onPause and binding in onResume keeps the service connection only while the
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags 0 means no BIND_AUTO_CREATE, so onServiceConnected fires only while the background
        // service is already running.
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    @Override
    public void onTimeout() {
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.err_no_connection, Toast.LENGTH_LONG);
    }

    /**
     * Called when the photo sheet reports a new picture, and indirectly after deletion. It closes
     * and forgets the sheet so the next tap builds a new one, then reloads the image.
     */
    @Override
    public void pictureTaken() {
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
        photoDialog = null;
        loadProfileImageAsync();
    }

    /**
     * Builds the edit-name dialog and stores it in editNameDialog; append puts the current name
     * into the field with the cursor at its end.
     */
    public void updateContactName() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogEditNameBinding dialogBinding = DialogEditNameBinding.inflate(getLayoutInflater());

        dialogBinding.dialogTitleText.setText(R.string.edit_contact_title);
        dialogBinding.name.append(viewModel.getTargetName());
        dialogBinding.positiveButton.setText(R.string.save);
        dialogBinding.positiveButton.setOnClickListener((view) -> onEditNamePositiveClick(dialogBinding, view));
        dialogBinding.negativeButton.setText(R.string.cancel);
        dialogBinding.negativeButton.setOnClickListener(this::onEditNameNegativeClick);

        dialog.setContentView(dialogBinding.getRoot());

        editNameDialog = dialog;
    }

    public void updateEmail() {
        Dialog dialog = new Dialog(this, R.style.Theme_MelretorTheme_Dialog);

        DialogEditNameBinding dialogBinding = DialogEditNameBinding.inflate(getLayoutInflater());

        dialogBinding.dialogTitleText.setText(R.string.edit_email_title);
        // A stored e-mail equal to the literal marker starts the field empty; otherwise the
        // current e-mail is pre-filled.
        if(viewModel.getTargetEmail().equals("Não há"))
            dialogBinding.name.append("");
        else
            dialogBinding.name.append(viewModel.getTargetEmail());

        dialogBinding.positiveButton.setText(R.string.save);
        dialogBinding.positiveButton.setOnClickListener((view) -> onEditEmailPositiveClick(dialogBinding, view));
        dialogBinding.negativeButton.setText(R.string.cancel);
        dialogBinding.negativeButton.setOnClickListener(this::onEditEmailNegativeClick);

        dialog.setContentView(dialogBinding.getRoot());

        editEmailDialog = dialog;
    }

    /**
     * An accepted name is only sent to the view model. The dialog is closed later by
     * handleUpdateContactName, when the update event comes back. Rejected names show an error and
     * keep the dialog open.
     */
    public final void onEditNamePositiveClick(@NonNull DialogEditNameBinding dialogBinding, View view) {
        if (dialogBinding.name.getText() != null) {
            String name = dialogBinding.name.getText().toString();

            int retName = viewModel.validateUsername(name);
            switch (retName) {
                case NAME_ACCEPTED:
                    dialogBinding.inputUsername.setErrorEnabled(false);
                    viewModel.updateContactName(name);
                    break;

                case NAME_EMPTY:
                    dialogBinding.inputUsername.setError(getString(R.string.empty_name));
                    break;
                case NAME_SPECIAL_CHARACTERS:
                default:
                    dialogBinding.inputUsername.setError(getString(R.string.special_characters_name));
                    break;
            }
        }
    }

    public final void onEditNameNegativeClick(View view) {
        editNameDialog.dismiss();
    }

    /**
     * A valid e-mail is saved, stored as the target e-mail and shown before the dialog closes. An
     * invalid one shows an error on the shared username input and keeps the dialog open.
     */
    public final void onEditEmailPositiveClick(@NonNull DialogEditNameBinding dialogBinding, View view) {
        if (dialogBinding.name.getText() != null) {
            String email = dialogBinding.name.getText().toString();

            if(viewModel.validateEmail(email)) {
                dialogBinding.inputUsername.setErrorEnabled(false);
                viewModel.saveEmail(email);
                viewModel.setTargetEmail(email);
                binding.email.setText(email);
                editEmailDialog.dismiss();
            } else {
                dialogBinding.inputUsername.setError(getString(R.string.email_invalid));
            }
        }
    }

    public final void onEditEmailNegativeClick(View view) {
        editEmailDialog.dismiss();
    }

    /**
     * Grows the photo button from scale 0 to 1 around its own center over 200 ms at constant
     * speed; fillAfter keeps it at full size when the animation ends.
     */
    public final void animateTakePicButton() {
        Animation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());

        binding.takePicButton.startAnimation(anim);
    }

    /**
     * Builds the path externalFilesDir/Images/<account id>/profile/<image name>. For example, id 7
     * and image a.jpg give .../Images/7/profile/a.jpg. With no account, no image name or no file
     * there, the default icon and a disabled circle are shown instead.
     */
    public final void showProfileImage(@Nullable Account account) {
        String path;
        File imgFile = null;
        if (account != null && account.getProfileImage() != null && !account.getProfileImage().equals("")) {
            path = getExternalFilesDir(null).getAbsolutePath()
                    + "/Images/" + account.getId()
                    + "/profile/" + account.getProfileImage();
            imgFile = new File(path);
        }

        if (imgFile != null && imgFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            binding.defaultIcon.setVisibility(View.INVISIBLE);
            binding.profileImage.setImageBitmap(bitmap);
        } else {
            binding.defaultIcon.setVisibility(View.VISIBLE);
            binding.profileImage.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.background_circle_disabled));
        }
    }

    /**
     * Runs on the thread started by loadProfileImageAsync, so the account lookup happens off the
     * main thread. The view change is then posted to the main looper, because views may only be
     * touched there.
     */
    public final void loadProfileImage() {
        final Account account = viewModel.getAccountById(viewModel.getUserId());

        new Handler(Looper.getMainLooper()).post(() -> showProfileImage(account));
    }

    public final void loadProfileImageAsync() {
        new Thread(this::loadProfileImage).start();
    }


    /**
     * saveBirthday gets the view model's current time, and its returned string becomes the
     * birthday text, so the row shows what was saved.
     */
    public final void updateBirthdayText() {
        String time = viewModel.saveBirthday(viewModel.getTime());
        binding.birthday.setText(time);
    }

}
