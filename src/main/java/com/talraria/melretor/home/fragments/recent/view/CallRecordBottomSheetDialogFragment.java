/*
 * Shows a bottom sheet for one call recording that stays fully expanded and lets the user delete
 * that recording. The host passes in the call id and file path through the setters, and both are
 * kept across recreation through the saved state bundle. Tapping the delete row opens a
 * confirmation dialog. Confirming starts a worker thread that removes the message row through the
 * repository and deletes the audio file, then posts to the main thread to close both dialogs.
 * While resumed, the fragment binds to the background service with no flags, so the binder arrives
 * only if that service is already running.
 */
package com.talraria.melretor.home.fragments.recent.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.BottomSheetDialogCallRecordBinding;
import com.talraria.melretor.databinding.DialogDeleteRecordBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.service.MelretorBackgroundService;

import androidx.appcompat.app.AppCompatDialog;

import java.io.File;

public class CallRecordBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private String recordFilePath;
    private String recordCallId;
    private AppCompatDialog dialog;
    private MessageRepository messageRepository;
    /**
     * Assigned in onServiceConnected and cleared in onServiceDisconnected, so it is non-null only
     * while the binding made in onResume is connected.
     */
    private MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;


    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder = null;
        }
    };



    /**
     * Hiding the sheet dismisses the fragment. Dragging, collapsing or sliding is answered by
     * forcing STATE_EXPANDED, so the sheet never rests half-open or collapsed.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }

            if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Values set through the setters live only in fields, so after recreation they come back
        // from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            recordCallId = savedInstanceState.getString("record_call_id");
            recordFilePath = savedInstanceState.getString("record_file_path");
        }
        // Built once per fragment instance from the message DAO, and used later from the worker
        // thread in deleteRecord.
        messageRepository = new MessageRepository(MelretorRoomDatabase.getDatabase(getContext()).messageDao());
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("record_call_id", recordCallId);
        outState.putString("record_file_path", recordFilePath);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A new BottomSheetDialog opens at its peek height, so the sheet is expanded as soon as
        // the dialog is shown.
        dialog.setOnShowListener(CallRecordBottomSheetDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the bind in onResume, so each resume/pause cycle binds and unbinds exactly
        // once.
        getContext().unbindService(serviceConnection);
    }


    @Override
    public void onResume() {
        super.onResume();

        Intent intent = new Intent(getContext(), MelretorBackgroundService.class);
        // Flag 0 omits BIND_AUTO_CREATE, so the service is not started by this bind.
        getContext().bindService(intent, serviceConnection, 0);
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setRecordCallId(String recordCallId) {
        this.recordCallId =  recordCallId;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        BottomSheetDialogCallRecordBinding binding = BottomSheetDialogCallRecordBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        // The content root's parent is the sheet container. Its CoordinatorLayout behavior is
        // checked before the callback is attached, so a container with any other behavior is left
        // alone.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior<?>) behavior).addBottomSheetCallback(bottomSheetCallback);
        }

        binding.deleteRecordLayout.setOnClickListener(this::onDeleteRecordClick);
    }

    private void onDeleteRecordClick(View v) {
        this.showDeleteRecordDialog();
    }


    public void showDeleteRecordDialog() {

        // A new dialog is built on each call and kept in the field, so the confirm and cancel
        // handlers dismiss the most recent one.
        dialog = new AppCompatDialog(getActivity(), R.style.Theme_MelretorTheme_Dialog);
        DialogDeleteRecordBinding binding = DialogDeleteRecordBinding.inflate(getLayoutInflater());
        binding.positiveButton.setOnClickListener(this::onDeleteConfirmed);
        binding.negativeButton.setOnClickListener(this::onDeleteCancelled);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void onDeleteConfirmed(View v) {
        // The repository and file work run off the main thread, because Room by default rejects
        // database access on the main thread.
        Thread thread = new Thread(this::deleteRecord);
        thread.start();
    }


    private void deleteRecord() {
        // The message is fetched by recordCallId and that result is passed straight to delete. The
        // file is then removed from recordFilePath only if it still exists.
        messageRepository.deleteMessage(messageRepository.getMessage(recordCallId));
        File file = new File(this.recordFilePath);

        if (file.exists()) {
            file.delete();
        }

        // Dismissing must happen on the main thread. dismissAllowingStateLoss avoids an exception
        // if the fragment's state was already saved before the worker thread finished.
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog.dismiss();
            this.dismissAllowingStateLoss();
        });
    }


    private void onDeleteCancelled(View v) {
        dialog.dismiss();
    }

}
