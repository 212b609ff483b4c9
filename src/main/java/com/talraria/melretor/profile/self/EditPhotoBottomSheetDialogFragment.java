/*
 * Shows a bottom sheet that lets the user replace or remove their profile picture by camera,
 * gallery or delete. onCreateView builds the repositories and binds the background service. When
 * the service connects, a worker thread loads the user, the account and the profile image folder.
 * A camera shot is cropped in place, and a gallery pick is cropped into a new file. A successful
 * crop runs updateImage, which swaps the stored file name, saves it and uploads the file through
 * the binder. A crop that finishes before the account is loaded is held back by pendingImageUpdate
 * until loading completes.
 */
package com.talraria.melretor.profile.self;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talraria.melretor.R;
import com.talraria.melretor.crop.CropBuilder;
import com.talraria.melretor.databinding.BottomSheetEditPhotoDialogBinding;
import com.talraria.melretor.databinding.DialogDeletePhotoBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.AccountRepository;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import java.io.File;
import java.util.Date;

public class EditPhotoBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private final String tag = getClass().getName();
    private BottomSheetEditPhotoDialogBinding binding;
    /**
     * Built again by createDeletePhotoDialog on every delete click; its confirm and cancel
     * handlers both dismiss it.
     */
    private Dialog deleteDialog;
    /**
     * Set only through newInstance and told by pictureTaken after an image is set or removed.
     */
    public PhotoDialogListener mListener;
    private Settings settings;
    /**
     * Null until the service connects and again after it disconnects; updateImage and
     * removeProfileImageFile call it without a null check.
     */
    private MelretorBackgroundService.MelretorBackgroundBinder backgroundBinder;
    private AccountRepository accountRepository;
    private UserRepository userRepository;
    /**
     * account and user are filled on a worker thread in loadProfileState, so they stay null until
     * the service has connected and that thread has run.
     */
    private Account account;
    private User user;
    private File imageDir;
    /**
     * Absolute path of the last file named by createImageFile; it is kept in the saved state so a
     * camera result can still find its photo after the fragment is recreated.
     */
    private String imagePath;
    /**
     * Set when a crop result arrives while account is still null; runPendingImageUpdate clears it
     * and applies the image.
     */
    private boolean pendingImageUpdate;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            backgroundBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;

            // The repository reads run off the main thread; any UI work from them is posted back
            // through a main-looper Handler.
            new Thread(this::loadProfileState).start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            backgroundBinder = null;
        }

        private void loadProfileState() {
            user = userRepository.getUser(settings.getUserId());
            account = accountRepository.getAccountById(settings.getUserId());
            // Folder is <external files dir>/Images/<userId>/profile/, and it is created if
            // missing so later photo files have somewhere to go.
            imageDir = new File( getContext().getExternalFilesDir(null).getAbsolutePath() + "/Images/" + settings.getUserId() + "/profile/" );
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            // Posted to the main thread so that a crop deferred by onActivityResult is applied
            // once account is known.
            new Handler(Looper.getMainLooper()).post(EditPhotoBottomSheetDialogFragment.this::runPendingImageUpdate);

            // The delete option is shown only when the account names a non-empty image file and
            // that file exists in imageDir.
            if(account.getProfileImage() != null && !account.getProfileImage().equals("") && new File(imageDir.getAbsolutePath() + "/" + account.getProfileImage()).exists()){
                new Handler(Looper.getMainLooper()).post(this::showDeleteLayout);
            }
        }

        private void showDeleteLayout() {
            // The view may already be gone by the time this posted call runs.
            if(binding != null) {
                binding.deleteLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    public EditPhotoBottomSheetDialogFragment() {
    }
    /**
     * Sets the listener directly on the new instance instead of through arguments.
     */
    public static EditPhotoBottomSheetDialogFragment newInstance(PhotoDialogListener listener) {
        EditPhotoBottomSheetDialogFragment picker = new EditPhotoBottomSheetDialogFragment();
        picker.mListener = listener;
        return picker;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Basic Configurations.
        settings = Settings.getInstance(getContext());
        // Restores the path of a photo that may still be on its way back from the camera.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(getContext());
        accountRepository = new AccountRepository(database.accountDao());
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());

        //Connect With Background Service
        Intent serviceIntent = new Intent(getContext(), MelretorBackgroundService.class);
        // With flags 0 this does not start the service, so onServiceConnected fires only once the
        // service is running.
        getContext().bindService(serviceIntent, serviceConnection, 0);

        binding = BottomSheetEditPhotoDialogBinding.inflate(inflater, container, false);

        binding.photoLayout.setOnClickListener(this::onPhotoClick);
        binding.galleryLayout.setOnClickListener(this::onGalleryClick);
        binding.deleteLayout.setOnClickListener(this::onDeleteClick);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    private void runPendingImageUpdate() {
        if (pendingImageUpdate && account != null) {
            pendingImageUpdate = false;
            updateImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unbindService(serviceConnection);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so posted callbacks such as showDeleteLayout can tell the view is gone.
        binding = null;
    }

    private void onPhotoClick(View v) {
        requestCameraPermission();
    }
    private void onGalleryClick(View v) {
        openGallery();
    }
    /**
     * Gives the new dialog a transparent window background so that only the inflated layout shows.
     */
    private void onDeleteClick(View v) {
        createDeletePhotoDialog();

        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * Needs an app that handles ACTION_IMAGE_CAPTURE, and does nothing when createImageFile
     * returns null because account is not loaded yet.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = createImageFile(imageDir);
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = null;
                // From API 24 the camera gets a FileProvider content URI with read and write
                // grants; older versions get a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    photoURI = FileProvider.getUriForFile(getContext(),
                            "com.melretor.fileprovider",
                            photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Result code 2 is handled in onActivityResult, which then crops the captured
                // file.
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    private void requestCameraPermission() {
        // Request code 100 comes back in onRequestPermissionsResult, which launches the camera if
        // permission was granted.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, 100);
        }
        else {
            launchCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // startCrop runs on a worker thread and posts its error toast back to the main
                // thread.
                new Thread(this::startCrop).start();
            }
            // 69: crop request
            if(requestCode == 69){
                // Without a loaded account, updateImage could not rename or save, so the update is
                // put off until runPendingImageUpdate.
                if (account == null) {
                    pendingImageUpdate = true;
                } else {
                    updateImage();
                }
            }
            if (requestCode == 3) {
                // Gallery picks are cropped from the chosen content URI into a newly named file,
                // which also sets imagePath for updateImage.
                File destinationFile = createImageFile(imageDir);
                if (destinationFile != null) {
                    configureCrop(CropBuilder.of(data.getData(), Uri.fromFile(destinationFile))).start(getContext(), this);
                }
            }
        }
        // 96: crop error result
        if(resultCode == 96) {
            if(requestCode == 69){
                CustomToast.show(getContext(), CustomToast.ToastType.ERROR, R.string.crop_image_error, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch acts only when the first requested permission was granted; a denial is
        // ignored without feedback.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        }
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same picker intent as the granted branch of openGallery, with result code 3.
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * Returns null when account is not loaded. Otherwise it names the file
     * <accountId>-<millis>.png, for example 7-1700.png for account 7, and stores its path in
     * imagePath. The File is only a path; nothing is written to disk here.
     */
    private File createImageFile(File storageDir) {
        File image = null;
        if(account != null){
            long timestamp = (new Date()).getTime();
            String imageFileName = (account.getId() + "-" + timestamp + ".png");

            try {
                image = new File(storageDir, imageFileName);
                imagePath = image.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Sets a square aspect ratio with a circular dimmed overlay and free-style cropping, and asks
     * for PNG output at most 256 by 256 with quality 100.
     */
    private CropBuilder configureCrop(@NonNull CropBuilder cropBuilder) {
        cropBuilder = cropBuilder.withAspectRatio(1, 1);
        CropBuilder.Options options = new CropBuilder.Options();
        options.setCircleDimmedLayer(true);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        options.withMaxResultSize(256, 256);
        options.setAllowedGestures(1, 1, 1);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        cropBuilder = cropBuilder.withOptions(options);
        return cropBuilder;
    }

    /**
     * Source and destination are the same file, so the crop overwrites the captured photo and
     * imagePath still points at the result.
     */
    private void startCrop() {
        //Code for crop picture
        if ((imagePath != null) && (!imagePath.isEmpty())) {
            File imageSourceFile = new File(imagePath);
            configureCrop(CropBuilder.of(Uri.fromFile(imageSourceFile), Uri.fromFile(imageSourceFile))).start(getContext(), this);
        } else {
            new Handler(Looper.getMainLooper()).post(this::showNoImageError);
        }
    }

    /**
     * Below API 33 it asks for READ_EXTERNAL_STORAGE and from API 33 for READ_MEDIA_IMAGES, both
     * with request code 200. With the permission held it opens the image picker directly.
     */
    public void openGallery() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 200);
            } else {
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivityForResult(intent, 3);
                }
            }
        }
    }

    /**
     * File deletion and database writes run on a worker thread.
     */
    public void deleteProfileImage(){
        new Thread(this::removeProfileImageFile).start();
    }

    /**
     * Needs account, imagePath and backgroundBinder to be set. It deletes the previous file by its
     * stored name, records the new name on the account and on the user if present, and uploads
     * with the sub path <accountId>/profile/<name>, for example 7/profile/7-1700.png.
     */
    public void updateImage(){
        File newProfileImage = new File(imagePath);

        if(account.getProfileImage() != null) {
            File oldImage = new File(imageDir, account.getProfileImage());
            oldImage.delete();
        }

        account.setProfileImage(newProfileImage.getName());
        String subPath = account.getId() + "/profile/" + newProfileImage.getName();

        accountRepository.updateAccount(account);
        if(user != null){
            user.setProfileImage(newProfileImage.getName());
            userRepository.updateUser(user);
        }

        backgroundBinder.uploadProfileImage(imagePath, subPath, newProfileImage.getName());

        if (mListener != null) {
            mListener.pictureTaken();
        }
    }

    private void onDeleteConfirmed(View v) {
        deleteProfileImage();
        deleteDialog.dismiss();
    }
    private void onDeleteCancelled(View v) {
        deleteDialog.dismiss();
    }

    /**
     * Reads the account and user from the database again instead of using the cached fields.
     * Nothing changes unless the file is really deleted, so a name pointing to a missing file
     * stays recorded.
     */
    private void removeProfileImageFile() {

        Account tmpAccount = accountRepository.getAccountById(settings.getUserId());
        User tmpUser = userRepository.getUser(settings.getUserId());
        if(tmpAccount.getProfileImage() != null && new File(getContext().getExternalFilesDir(null) + "/Images/" + tmpAccount.getId() + "/profile/" + tmpAccount.getProfileImage()).delete()){
            tmpAccount.setProfileImage(null);
            accountRepository.updateAccount(tmpAccount);
            if (tmpUser != null) {
                tmpUser.setProfileImage(null);
                userRepository.updateUser(tmpUser);
            }

            // The server is told the image was removed by sending an empty name.
            backgroundBinder.updateProfileImage(tmpAccount.getId(), "");

            // The listener is called on the main thread, after the database updates.
            new Handler(Looper.getMainLooper()).post(this::notifyPictureTaken);
        }
    }

    private void notifyPictureTaken() {
        if (mListener != null) {
            mListener.pictureTaken();
        }
    }

    private void showNoImageError() {
        CustomToast.show(getContext(), CustomToast.ToastType.ERROR, R.string.err_unexpected, 1);
    }

    /**
     * Only builds the dialog; onDeleteClick styles it and shows it.
     */
    public void createDeletePhotoDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.Theme_MelretorTheme_Dialog);
        DialogDeletePhotoBinding dialogBinding = DialogDeletePhotoBinding.inflate(getLayoutInflater());

        dialogBinding.positiveButton.setOnClickListener(this::onDeleteConfirmed);
        dialogBinding.negativeButton.setOnClickListener(this::onDeleteCancelled);

        dialog.setContentView(dialogBinding.getRoot());

        deleteDialog = dialog;
    }

    /**
     * Called both when a new picture is saved and when the picture is removed.
     */
    public interface PhotoDialogListener {
        void pictureTaken();
    }
}
