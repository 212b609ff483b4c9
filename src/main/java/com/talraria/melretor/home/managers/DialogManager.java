/*
 * Builds the home screen's confirmation and choice dialogs and reacts to their buttons. Each show
 * method inflates a view binding, wraps it with createDialogFromBinding, wires the button lambdas
 * to handler methods here, then shows the dialog. The handlers dismiss the dialog and then report
 * to the DialogActionListener, hand an intent to the activity or a NavigationManager, or push work
 * onto the sporadic executor. Audio-record deletion and contact sync run on that executor, off the
 * main thread. The background binder can be replaced with setService and is dereferenced by the
 * contact sync, so it must be set before the user confirms adding contacts.
 */
package com.talraria.melretor.home.managers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.ambassadorpanel.view.AmbassadorPanelActivity;
import com.talraria.melretor.databinding.DialogAddAllContactsBinding;
import com.talraria.melretor.databinding.DialogAmbassadorBinding;
import com.talraria.melretor.databinding.DialogChangeStateBinding;
import com.talraria.melretor.databinding.DialogDeleteAllRecordsBinding;
import com.talraria.melretor.databinding.DialogDrawOverlayBinding;
import com.talraria.melretor.databinding.DialogTurnOffBinding;
import com.talraria.melretor.databinding.DialogUpdateAppBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.invite.registeredcontacts.viewmodel.InviteRegisteredContactsViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Contact;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.service.tasks.SyncContactsTask;
import com.talraria.melretor.service.tasks.TaskExecutorManager;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.webview.WebViewActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class DialogManager {
    public final AppCompatActivity activity;
    /**
     * Not final: setService swaps it. It is read on the calling thread by addAllContacts and on
     * the executor thread by syncContacts.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    public final ActivityResultLauncher<Intent> activityLauncher;
    /**
     * May be null. Handlers check it before calling, so without a listener the turn-off and state
     * dialogs only track the event and close.
     */
    public DialogActionListener listener;
    public final FirebaseAnalytics firebaseAnalytics;
    public final Settings settings;
    public final MessageRepository messageRepository;
    /**
     * Bound to the main looper and used to defer wiring the change-state dialog.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    public DialogManager(AppCompatActivity activity, MessageRepository messageRepository, MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder, ActivityResultLauncher<Intent> managePermissionOverlay) {
        this.activity = activity;
        this.settings = Settings.getInstance(activity);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        this.messageRepository = messageRepository;
        this.backgroundBinder = backgroundBinder;
        this.activityLauncher = managePermissionOverlay;
    }

    /**
     * onEditState receives the State index of the newly chosen state, not the enum itself.
     */
    public interface DialogActionListener {
        void onTurnOff();
        void onEditState(int state);
    }

    public void setActionListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void setService(MelretorBackgroundService.MelretorBackgroundBinder binder) {
        this.backgroundBinder = binder;
    }

    public final void trackEvent(String eventName) {
        Global.trackEvent(eventName, firebaseAnalytics);
    }

    /**
     * The window background is made transparent so only the inflated layout draws behind the
     * dialog content.
     */
    public final Dialog createDialogFromBinding(ViewBinding binding) {
        Dialog dialog = new Dialog(activity, R.style.Theme_MelretorTheme_Dialog);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void createTurnOffDialog() {
        DialogTurnOffBinding dialogTurnOffBinding = DialogTurnOffBinding.inflate(activity.getLayoutInflater());
        Dialog turnOffDialog = createDialogFromBinding(dialogTurnOffBinding);
        dialogTurnOffBinding.positiveButton.setOnClickListener(v -> onTurnOffPositive(turnOffDialog, v));
        dialogTurnOffBinding.negativeButton.setOnClickListener(v -> onTurnOffCancel(turnOffDialog, v));
        // Only this dialog sets cancel-on-back and cancel-on-outside-touch explicitly; the others
        // keep the Dialog defaults.
        turnOffDialog.setCancelable(true);
        turnOffDialog.setCanceledOnTouchOutside(true);

        turnOffDialog.show();
    }

    public void showUpdateAppDialog() {
        DialogUpdateAppBinding dialogUpdateAppBinding = DialogUpdateAppBinding.inflate(activity.getLayoutInflater());
        Dialog updateAppDialog = createDialogFromBinding(dialogUpdateAppBinding);
        dialogUpdateAppBinding.positiveButton.setOnClickListener(v -> openStoreListing(updateAppDialog, v));
        dialogUpdateAppBinding.negativeButton.setOnClickListener(v -> onUpdateAppCancel(updateAppDialog, v));

        updateAppDialog.show();
    }

    public void showAddContactsDialog() {
        DialogAddAllContactsBinding dialogAddAllContactsBinding = DialogAddAllContactsBinding.inflate(activity.getLayoutInflater());
        Dialog addAllContactsDialog = createDialogFromBinding(dialogAddAllContactsBinding);
        dialogAddAllContactsBinding.positiveButton.setOnClickListener(v -> onAddContactsPositive(addAllContactsDialog, v));
        dialogAddAllContactsBinding.negativeButton.setOnClickListener(v -> onAddContactsCancel(addAllContactsDialog, v));

        addAllContactsDialog.show();
    }

    public final void addAllContacts() {
        // ViewModelProvider(activity) returns the activity-scoped instance, so the
        // isAddingContacts flag is shared by every call. While one sync is running, a new request
        // is ignored.
        InviteRegisteredContactsViewModel inviteRegisteredContactsViewModel = new ViewModelProvider(activity).get(InviteRegisteredContactsViewModel.class);
        inviteRegisteredContactsViewModel.loadSettings(Settings.getInstance(activity));
        inviteRegisteredContactsViewModel.loadUserRepository(MelretorRoomDatabase.getDatabase(activity));

        if (!inviteRegisteredContactsViewModel.isAddingContacts()) {
            // The flag is raised before the task is queued so a second tap cannot queue another
            // sync. syncContacts lowers it when it finishes.
            inviteRegisteredContactsViewModel.setAddingContacts(true);
            backgroundBinder.registerContactObserver();
            TaskExecutorManager.getSporadicExecutor().execute(() -> syncContacts(inviteRegisteredContactsViewModel));
        }
    }

    public final void syncContacts(InviteRegisteredContactsViewModel inviteRegisteredContactsViewModel) {
        // Runs on the executor thread and iterates over a copy of the binder's contacts. A contact
        // whose add throws is printed and skipped, so the rest still get added.
        ArrayList<Contact> contacts = new ArrayList<>(backgroundBinder.getAllContacts());
        for (Contact contact: contacts) {
            try {
                inviteRegisteredContactsViewModel.addContact(contact);
                inviteRegisteredContactsViewModel.addPhoneNumber(contact.getPhoneNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The server lookup is posted only when at least one contact was added. It goes to the
        // "/user/contact/find" path with the stored token. The phone list is set and the flag
        // cleared whether or not a lookup was sent.
        if (!inviteRegisteredContactsViewModel.getContacts().isEmpty()) {
            String serverAddress = inviteRegisteredContactsViewModel.getHTTPSAddress("/user/contact/find");
            new SyncContactsTask(activity, serverAddress, settings.getToken(), backgroundBinder).execute(inviteRegisteredContactsViewModel.getContacts());
        }
        inviteRegisteredContactsViewModel.setPhoneNumberList();
        inviteRegisteredContactsViewModel.setAddingContacts(false);
    }

    public void showRequestDrawOverlayDialog() {
        // The static flag marks that the overlay flow is under way, and asking is turned off
        // before the dialog appears. When the activity returns,
        // PermissionManager.handleDrawOverlayPermission sees the flag and does not show this
        // dialog again.
        MelretorActivity.drawOverlayOpen = true;
        settings.setAskDrawOverlayPermission(false);

        DialogDrawOverlayBinding dialogDrawOverlayBinding = DialogDrawOverlayBinding.inflate(activity.getLayoutInflater());
        Dialog drawOverlayDialog = createDialogFromBinding(dialogDrawOverlayBinding);
        dialogDrawOverlayBinding.positiveButton.setOnClickListener(v -> openOverlaySettings(drawOverlayDialog, v));
        dialogDrawOverlayBinding.negativeButton.setOnClickListener(v -> onOverlayCancel(drawOverlayDialog, v));
        drawOverlayDialog.show();
    }

    public void showDeleteAllRecordsDialog() {
        DialogDeleteAllRecordsBinding dialogDeleteAllRecordsBinding = DialogDeleteAllRecordsBinding.inflate(activity.getLayoutInflater());
        Dialog deleteAllRecordsDialog = createDialogFromBinding(dialogDeleteAllRecordsBinding);
        dialogDeleteAllRecordsBinding.positiveButton.setOnClickListener(v -> onDeleteRecordsPositive(deleteAllRecordsDialog, v));
        dialogDeleteAllRecordsBinding.negativeButton.setOnClickListener(v -> onDeleteRecordsCancel(deleteAllRecordsDialog, v));

        deleteAllRecordsDialog.show();
    }

    public void showEditStateDialog() {
        DialogChangeStateBinding dialogChangeStateBinding = DialogChangeStateBinding.inflate(activity.getLayoutInflater());
        Dialog changeStateDialog = createDialogFromBinding(dialogChangeStateBinding);
        // Queued on the main looper, so when called from the main thread it runs only after show()
        // below returns. Until then the positive button has no listener.
        mainHandler.post(() -> bindEditStateDialog(dialogChangeStateBinding, changeStateDialog));
        dialogChangeStateBinding.negativeButton.setOnClickListener(v -> onEditStateCancel(changeStateDialog, v));

        changeStateDialog.show();
    }

    public void showAmbassadorDialog(NavigationManager navigationManager) {
        DialogAmbassadorBinding dialogAmbassadorBinding = DialogAmbassadorBinding.inflate(activity.getLayoutInflater());
        Dialog ambassadorDialog = createDialogFromBinding(dialogAmbassadorBinding);
        // Ambassadors see the alternate text and button label; everyone else keeps the layout's
        // defaults.
        if (settings.getIsAmbassador()) {
            dialogAmbassadorBinding.dialogPreAmbassadorText.setVisibility(View.GONE);
            dialogAmbassadorBinding.dialogAmbassadorText.setVisibility(View.VISIBLE);
            dialogAmbassadorBinding.dialogAmbassadorButton.setText(activity.getString(R.string.dialog_ambassador_button));
        }
        dialogAmbassadorBinding.dialogAmbassadorButton.setOnClickListener(v -> onAmbassadorClick(ambassadorDialog, navigationManager, v));

        ambassadorDialog.show();
    }

    public final void openOverlaySettings(Dialog drawOverlayDialog, View v) {
        drawOverlayDialog.dismiss();
        // Opens the system overlay-permission screen for this package. It is launched only when
        // some activity resolves the intent, and the result comes back through activityLauncher.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activityLauncher.launch(intent);
        }
    }

    public final void bindEditStateDialog(DialogChangeStateBinding dialogChangeStateBinding, Dialog changeStateDialog) {
        // Preselects the stored state. If the state is neither CONNECTED nor BUSY, no radio is
        // checked and confirming changes nothing.
        if (settings.getUserState() == State.CONNECTED.getIndex()) {
            dialogChangeStateBinding.dialogRadioConnected.setChecked(true);
        } else if (settings.getUserState() == State.BUSY.getIndex()) {
            dialogChangeStateBinding.dialogRadioBusy.setChecked(true);
        }
        dialogChangeStateBinding.positiveButton.setOnClickListener(v -> onEditStateConfirmed(changeStateDialog, dialogChangeStateBinding, v));
    }

    public final void openStoreListing(Dialog updateAppDialog, View v) {
        updateAppDialog.dismiss();
        // The store listing opens only if an activity can handle market URIs; otherwise the dialog
        // simply closes.
        Uri uri = Uri.parse("market://details?id=com.melretor");
        Intent launchStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (launchStoreIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(launchStoreIntent);
        }
    }

    /**
     * Runs on the sporadic executor. It deletes the audio messages of the current network id only.
     */
    public final void deleteAllAudioRecords() {
        trackEvent(AnalyticsEvents.DELETE_ALL_CALL_RECORDS_CLICKED);
        messageRepository.deleteAllAudioMessages(settings.getNetworkId());
    }

    public final void onDeleteRecordsPositive(Dialog dialog, View v) {
        dialog.dismiss();
        TaskExecutorManager.getSporadicExecutor().execute(this::deleteAllAudioRecords);
    }

    public static void onDeleteRecordsCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public final void onEditStateConfirmed(Dialog view, DialogChangeStateBinding dialogChangeStateBinding, View v) {
        view.dismiss();
        // The listener fires only when the selection differs from the stored state. For example,
        // if BUSY is stored and CONNECTED is picked, CHANGE_STATE_DISPONIBLE_CLICKED is tracked
        // and onEditState gets the CONNECTED index. Picking the current state just closes the
        // dialog.
        if (dialogChangeStateBinding.dialogRadioConnected.isChecked()) {
            if (settings.getUserState() != State.CONNECTED.getIndex()) {
                trackEvent(AnalyticsEvents.CHANGE_STATE_DISPONIBLE_CLICKED);
                if (listener != null) {
                    listener.onEditState(State.CONNECTED.getIndex());
                }
            }
        } else if (dialogChangeStateBinding.dialogRadioBusy.isChecked()) {
            if (settings.getUserState() != State.BUSY.getIndex()) {
                trackEvent(AnalyticsEvents.CHANGE_STATE_BUSY_CLICKED);
                if (listener != null) {
                    listener.onEditState(State.BUSY.getIndex());
                }
            }
        }
    }

    public static void onEditStateCancel(Dialog view, View v) {
        view.dismiss();
    }

    public static void onUpdateAppCancel(Dialog view, View v) {
        view.dismiss();
    }

    public final void onAmbassadorClick(Dialog view, NavigationManager navigationManager, View v) {
        view.dismiss();
        trackEvent(AnalyticsEvents.AMBASSADOR_OPTION_CLICKED);
        // Ambassadors get the web view with url, share_invite_link, title and has_icon extras.
        // Others open the ambassador panel with no extras. Both go through NavigationManager's
        // navigation event rather than startActivity.
        if (settings.getIsAmbassador()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", settings.getAmbassadorLink());
            bundle.putString("share_invite_link", activity.getString(R.string.share_invite_dynamic_link, settings.getShareLink()));
            bundle.putString("title", activity.getString(R.string.ambassador_panel));
            bundle.putBoolean("has_icon", true);
            navigationManager.navigateToActivity(WebViewActivity.class, bundle);
        } else {
            navigationManager.navigateToActivity(AmbassadorPanelActivity.class);
        }
    }

    public static void onOverlayCancel(Dialog drawOverlayDialog, View v) {
        drawOverlayDialog.dismiss();
    }

    public final void onAddContactsPositive(Dialog addAllContactsDialog, View v) {
        trackEvent(AnalyticsEvents.ADD_ALL_CONTACTS_CLICKED);
        // Stops future prompts before the sync starts, even if the sync then finds nothing.
        settings.setAskShowAddContactsDialog(false);
        addAllContactsDialog.dismiss();
        addAllContacts();
    }

    public static void onAddContactsCancel(Dialog addAllContactsDialog, View v) {
        addAllContactsDialog.dismiss();
    }

    public final void onTurnOffPositive(Dialog turnOffDialog, View v) {
        trackEvent(AnalyticsEvents.TURN_OFF_CLICKED);
        // Notifica al listener
        if (listener != null) {
            // The listener is notified before the dialog is dismissed.
            listener.onTurnOff();
        }
        turnOffDialog.dismiss();
    }

    public static void onTurnOffCancel(Dialog turnOffDialog, View v) {
        turnOffDialog.dismiss();
    }

}
