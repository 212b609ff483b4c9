/*
 * Lets the user take a photo with CameraX or pick images from the system picker, previews them,
 * and hands each one to the background service to be sent as a message. onResume binds the service
 * and the camera provider, and bindCameraUseCases shows the preview and prepares imageCapture. A
 * capture writes to capturedImageFile and shows it in selectedImage. A gallery pick fills
 * imageUris, which a worker thread decodes into the parallel bitmaps and imageBytes lists shown in
 * the view pager. On send, each byte array is written to its own file (or the captured file is
 * rotated upright) and each file name becomes one message through the view model, whose
 * imageSelected and sendingImage flags decide whether back returns to the camera or leaves the
 * screen.
 */
package com.talraria.melretor.sendimagemessage.refactored;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.crop.util.BitmapLoadUtils;
import com.talraria.melretor.databinding.ActivitySendImageBinding;
import com.talraria.melretor.databinding.ActivitySendImageItemBinding;
import com.talraria.melretor.glide.GlideApp;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SendImageMessageActivity extends AppCompatActivity {

    public final String TAG = this.getClass().getSimpleName();


    public ActivitySendImageBinding binding;
    /**
     * Inflated on its own and never attached as content; the pager's view holders use it only to
     * look up the image view id, and the show and hide methods toggle its layout.
     */
    public ActivitySendImageItemBinding itemBinding;
    public SendImageMessageViewModel viewModel;



    // camerax parts
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Rebuilt on every bindCameraUseCases call and stays null until the first bind completes;
     * capturePicture uses whatever instance is current.
     */
    public ImageCapture imageCapture;
    /**
     * Flipped by the switch button, and forced to the front lens when binding the back lens fails.
     */
    public int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Applied to imageCapture only when the picture is taken, not when the button is toggled.
     */
    public boolean flashOn = false;
    /**
     * Makes onResume ask for the camera permission at most once per activity instance, so a denial
     * does not bring the dialog back on every resume.
     */
    private boolean cameraPermissionRequested;
    public ActivityResultLauncher<Intent> galleryLauncher;

    public String imagesFolder;
    /**
     * Set by capturePicture, then read by send (to rotate and name it) and by back (to delete it).
     */
    public File capturedImageFile;

    /**
     * bitmaps and imageBytes are filled together and removed together, so index i in both is the
     * same picture and the same pager page; imageUris only stages picker results until they are
     * decoded.
     */
    public ArrayList<Bitmap> bitmaps;
    public ArrayList<byte[]> imageBytes;
    public ArrayList<Uri> imageUris;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; sending is skipped while
     * it is null.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder = null;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder iBinder) {

            serviceBinder = (MelretorBackgroundService.MelretorBackgroundBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBinder = null;
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivitySendImageBinding.inflate(getLayoutInflater());
        itemBinding = ActivitySendImageItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bitmaps = new ArrayList<>();
        imageBytes = new ArrayList<>();
        imageUris = new ArrayList<>();

        // A plain object created per activity instance, so its flags start fresh each time the
        // screen opens.
        viewModel = new SendImageMessageViewModel(MelretorRoomDatabase.getDatabase(this),
                Settings.getInstance(getApplicationContext()));

        if (viewModel.getBlockScreenshot()) {

            // FLAG_SECURE keeps the window out of screenshots and the recents thumbnail; it is
            // cleared explicitly otherwise.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } else {

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Base folder only; createImageFile adds a per-account subfolder under it.
        imagesFolder = getExternalFilesDir(null).getAbsolutePath() + SendImageMessageViewModel.IMG_FOLDER;
        viewModel.setTargetId(getIntent().getStringExtra("target_id"));
        viewModel.setCallType(getIntent().getIntExtra("call_type", CallType.PRIVATE.toInteger()));


        binding.backButton.setOnClickListener(this::onBackClick);
        binding.galleryButton.setOnClickListener(this::onGalleryClick);
        binding.takePictureButton.setOnClickListener(this::onTakePictureClick);
        binding.deleteImageButton.setOnClickListener(this::onDeleteImageClick);
        binding.sendImageButton.setOnClickListener(this::onSendImageClick);
        binding.toggleFlashButton.setOnClickListener(this::onFlashToggleClick);
        binding.invertCameraButton.setOnClickListener(this::onCameraSwitchClick);

        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        galleryLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                this::handleGalleryResult
        );


        // Callers can open the picker straight away; the launcher above must already be registered
        // for this to work.
        boolean openGallery = getIntent().getBooleanExtra("open_gallery", false);

        if (openGallery) {

            openGallery();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Global.initializeCrashReport(this);
    }

    private void onBackClick(View v) {

        onBackPressed();
    }

    private void onGalleryClick(View v) {

        openGallery();
    }

    private void onTakePictureClick(View v) {

        capturePicture();
    }

    private void onDeleteImageClick(View v) {

        // The pager is moved back one page before the item is removed. Example: on page 2 of 3 it
        // moves to page 1, index 2 is dropped from both lists, and 2 pages remain.
        int currentPosition = binding.viewPager.getCurrentItem();

        if (currentPosition >= 0 && currentPosition < bitmaps.size()) {

            binding.viewPager.setCurrentItem(currentPosition - 1, false);

            bitmaps.remove(currentPosition);
            imageBytes.remove(currentPosition);

            binding.viewPager.getAdapter().notifyDataSetChanged();
        }

        // When the last image is removed, back is invoked; with imageSelected still true this
        // returns to the camera view instead of closing.
        if (bitmaps.size() == 0) {

            onBackPressed();
        }
    }

    private void onSendImageClick(View v) {

        // Without a bound service nothing is sent and no message is shown.
        if (serviceBinder == null) return;

        ArrayList<String> imageNames = new ArrayList<>();

        // Picked images take precedence; each byte array is written to a new file and that file's
        // name is what the message refers to.
        if (!imageBytes.isEmpty()) {

            for (int i=0 ; i<imageBytes.size() ; i++) {

                String fileName = saveImageBytes(imageBytes.get(i));

                imageNames.add(fileName);
            }
        } else if (capturedImageFile != null) {

            // The captured file is already on disk; its name is taken first and the file is then
            // rewritten upright in place before the message is created.
            String fileName = capturedImageFile.getName();

            imageNames.add(fileName);

            rotateCapturedImage();
        }

        if (!imageNames.isEmpty()) {

            for (int i=0 ; i<imageNames.size() ; i++) {

                // One message per file; the view model parses the timestamp and id out of each
                // name.
                viewModel.sendImageMessage(getApplicationContext(),
                        imageNames.get(i), serviceBinder);
            }

            // sendImageMessage has set sendingImage, so this back call closes the activity instead
            // of returning to the camera.
            onBackPressed();
        }
    }

    private void onFlashToggleClick(View v) {

        // The button's activated state is flipped alongside, so it mirrors flashOn.
        flashOn = !flashOn;

        v.setActivated(!v.isActivated());
    }

    /**
     * Runs on the main executor once the provider future completes, so get() returns at once; any
     * failure, including from the front-lens retry, is recorded rather than thrown.
     */
    private void onCameraProviderReady() {

        try {

            ProcessCameraProvider cameraProvider
                    = cameraProviderFuture.get();

            bindCameraUseCases(cameraProvider);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onCameraSwitchClick(View v) {

        // The flash button is hidden for the front lens, which is treated as having no flash.
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {

            lensFacing = CameraSelector.LENS_FACING_FRONT;

            binding.toggleFlashButton.setVisibility(View.GONE);
        } else {

            lensFacing = CameraSelector.LENS_FACING_BACK;

            binding.toggleFlashButton.setVisibility(View.VISIBLE);
        }

        // A new listener on the provider future rebinds the use cases with the updated lensFacing.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(
                this::onCameraProviderReady,
                getMainThreadExecutor()
        );
    }

    /**
     * Every tab gets the same dot icon, so the tab row acts as a page indicator; position is not
     * used.
     */
    public static void configureTab(TabLayout.Tab tab,
                                    int position) {

        tab.setIcon(R.drawable.active_dot);
    }

    private void openGallery() {

        // Before API 33 the picker needs READ_EXTERNAL_STORAGE; from API 33 it needs
        // READ_MEDIA_IMAGES. The SDK checks keep each branch to its own API range.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

            // Request code 200 equals STORAGE_REQUEST_CODE, so a grant is handled in
            // onRequestPermissionsResult, which launches the same picker.
            ActivityCompat.requestPermissions(SendImageMessageActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    200);
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            ActivityCompat.requestPermissions(SendImageMessageActivity.this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    200);
        } else {
            //IMPLICIT INTENT
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the picker return either one URI
            // in getData or several in getClipData; handleGalleryResult handles both.
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
            photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); //specify the multiselect


            //Let's Verify if there is an Intent to handle it:
            if (photoPickerIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {

                // If no app can handle the intent, nothing happens and no message is shown.
                galleryLauncher.launch(photoPickerIntent);
            }
        }
    }

    public final Executor getMainThreadExecutor() {

        return ContextCompat.getMainExecutor(SendImageMessageActivity.this);
    }

    /**
     * Puts the screen back in capture mode. Clearing imageSelected makes the next back press leave
     * the activity.
     */
    public final void showCameraView() {

        binding.viewPager.setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);
        itemBinding.selectedImageLayout.setVisibility(View.GONE);
        binding.selectedImageLayout.setVisibility(View.GONE);
        binding.sendImageButton.setVisibility(View.GONE);
        binding.deleteImageButton.setVisibility(View.GONE);
        binding.takePictureButton.setVisibility(View.VISIBLE);

        // The flash button is shown only for the back lens, matching onCameraSwitchClick.
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {

            binding.toggleFlashButton.setVisibility(View.VISIBLE);
        }

        binding.invertCameraButton.setVisibility(View.VISIBLE);
        binding.galleryButton.setVisibility(View.VISIBLE);

        viewModel.setImageSelected(false);
    }

    public final void handleGalleryResult(ActivityResult result) {

        if (result.getResultCode() != Activity.RESULT_OK) return;

        Intent data = result.getData();

        // A new pick replaces earlier selections instead of adding to them.
        imageBytes.clear();
        bitmaps.clear();
        imageUris.clear();

        try {

            // A single selection comes in getData and a multi-selection in getClipData, so getData
            // is checked first. A result with no Intent throws here and is recorded by the catch
            // below.
            if (data.getData() != null) {

                Uri currentSelectedImageUri = data.getData();

                imageUris.add(currentSelectedImageUri);

                startLoadingImages();

            } else if (data.getClipData() != null) {

                ClipData clipData = data.getClipData();

                for (int i = 0; i < clipData.getItemCount(); i++) {

                    Uri currentSelectedImageUri = clipData.getItemAt(i).getUri();

                    imageUris.add(currentSelectedImageUri);
                }

                startLoadingImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same as onCameraProviderReady; it is the listener registered by onResume.
     */
    public final void initCameraProvider() {

        try {

            ProcessCameraProvider cameraProvider
                    = cameraProviderFuture.get();

            bindCameraUseCases(cameraProvider);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void hideCameraControls() {

        binding.takePictureButton.setVisibility(View.GONE);
        binding.toggleFlashButton.setVisibility(View.GONE);
        binding.invertCameraButton.setVisibility(View.GONE);
        binding.galleryButton.setVisibility(View.GONE);
        // The selection layout stays hidden until the worker thread has decoded the images and
        // showSelectedImages runs.
        binding.pictureSelectedLayout.setVisibility(View.GONE);
    }

    public final void showSelectedImages() {

        // The adapter holds the same list object as the activity, so removals in
        // onDeleteImageClick show up after notifyDataSetChanged.
        binding.viewPager.setAdapter(new ImagePagerAdapter(bitmaps));

        // The mediator creates one tab per adapter item and keeps the selected tab in step with
        // the pager.
        new TabLayoutMediator(
                binding.tabLayout, binding.viewPager, (tab, position) -> configureTab(tab, position)
        ).attach();

        binding.sendImageButton.setVisibility(View.VISIBLE);
        binding.deleteImageButton.setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        itemBinding.selectedImageLayout.setVisibility(View.VISIBLE);
        binding.pictureSelectedLayout.setVisibility(View.VISIBLE);

        // With imageSelected true, back returns to the camera view instead of closing.
        viewModel.setImageSelected(true);
    }

    /**
     * Runs on a worker thread because Glide's future get() blocks until decoding finishes. The
     * into(1080, 1920) call sets the target size Glide decodes the image to.
     */
    public final void loadSelectedImages() {

        for (int i=0 ; i<imageUris.size() ; i++) {

            try {

                Bitmap bitmap = (Bitmap) GlideApp.with(this)
                        .asBitmap()
                        .load(imageUris.get(i))
                        .into(1080, 1920)
                        .get();

                // The bitmap and its JPEG bytes are appended together so the lists stay
                // index-aligned. A URI that fails to load is skipped in both lists, so fewer pages
                // than picked items can appear.
                bitmaps.add(bitmap);

                imageBytes.add(viewModel.getImageBytesFromBitmap(bitmap));

            } catch (Exception e) {

                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // View updates must happen on the UI thread, so the pager setup is posted there from the
        // worker.
        runOnUiThread(this::showSelectedImages);

        imageUris.clear();
    }

    /**
     * Hides the controls first so they cannot be used while images decode, then starts a new
     * thread for every call.
     */
    public final void startLoadingImages() {

        runOnUiThread(this::hideCameraControls);

        new Thread(this::loadSelectedImages).start();
    }

    public final void capturePicture() {

        // Each capture gets a new file name from the current time, and that file is what the
        // message later refers to.
        capturedImageFile = viewModel.createImageFile(imagesFolder);

        // Flash mode is set just before the shot, so toggling between shots takes effect.
        if (flashOn) {

            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
        } else {

            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
        }

        ImageCapture.OutputFileOptions outputFileOptions =
                new ImageCapture.OutputFileOptions.Builder(capturedImageFile).build();

        // The callbacks run on the main executor, so the runOnUiThread call inside runs
        // immediately.
        imageCapture.takePicture(
                outputFileOptions,
                getMainThreadExecutor(),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {

                        runOnUiThread(this::showCapturedImage);
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException e) {

                        CustomToast.show(getApplicationContext(),
                                CustomToast.ToastType.ERROR,
                                R.string.err_unexpected, Toast.LENGTH_SHORT);
                    }

                    // The captured photo is shown in the single selectedImage view rather than the
                    // pager, and it stays in the file; bitmaps and imageBytes remain empty, which
                    // is why send falls back to capturedImageFile.
                    public final void showCapturedImage() {

                        binding.takePictureButton.setVisibility(View.GONE);
                        binding.toggleFlashButton.setVisibility(View.GONE);
                        binding.invertCameraButton.setVisibility(View.GONE);
                        binding.galleryButton.setVisibility(View.GONE);
                        binding.sendImageButton.setVisibility(View.VISIBLE);


                        GlideApp.with(getApplicationContext())
                                .asBitmap()
                                .load(capturedImageFile)
                                .into(binding.selectedImage);
                        binding.selectedImageLayout.setVisibility(View.VISIBLE);

                        viewModel.setImageSelected(true);
                    }
                });
    }

    public final void bindCameraUseCases(@NonNull ProcessCameraProvider cameraProvider) {

        // unbindAll first so that only the lens chosen now is bound, which is what lets the camera
        // switch take effect.
        cameraProvider.unbindAll();

        CameraSelector cameraSelector =
                new CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build();

        Preview preview = new Preview.Builder()
                .build();

        preview.setSurfaceProvider(binding.previewLayout.getSurfaceProvider());

        // CAPTURE_MODE_MINIMIZE_LATENCY favours shutter speed over image quality.
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();



        try {

            // Bound to this activity's lifecycle, so CameraX starts and stops the camera with it.
            // An IllegalArgumentException means no camera matches the selector.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
        } catch (IllegalArgumentException e) {

            e.printStackTrace();

            cameraProvider.unbindAll();

            // retry with the front camera
            lensFacing = CameraSelector.LENS_FACING_FRONT;

            cameraSelector =
                    new CameraSelector.Builder()
                            .requireLensFacing(lensFacing)
                            .build();

            preview = new Preview.Builder()
                    .build();

            preview.setSurfaceProvider(binding.previewLayout.getSurfaceProvider());


            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
        }
    }

    /**
     * Runs synchronously on the calling thread and rewrites capturedImageFile in place so its
     * pixels are upright.
     */
    public final void rotateCapturedImage() {

        try {

            Bitmap bitmapToRotate =
                    MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(capturedImageFile));

            ExifInterface exif = new ExifInterface(new FileInputStream(capturedImageFile));

            // A missing tag defaults to 1, which is normal orientation and leads to no rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            int rotationInDegrees = 0;

            // Example: ORIENTATION_ROTATE_90 gives 90 degrees, and a 4000x3000 bitmap comes out
            // 3000x4000. Orientations not listed (such as flipped ones) keep 0 degrees.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {

                rotationInDegrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {

                rotationInDegrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {

                rotationInDegrees = 270;
            }

            Matrix matrix = new Matrix();

            if (orientation != 0) {

                matrix.preRotate(rotationInDegrees);
            }

            Bitmap rotatedBitmap =
                    Bitmap.createBitmap(bitmapToRotate, 0, 0,
                            bitmapToRotate.getWidth(), bitmapToRotate.getHeight(), matrix, true);

            // Bitmap.compress writes pixels without the original EXIF tags, so viewers do not
            // rotate the now-upright image a second time. Quality 100 keeps recompression loss
            // low.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    new FileOutputStream(capturedImageFile));

            bitmapToRotate.recycle();
            rotatedBitmap.recycle();

        } catch (IOException e) {
            // Only IOException is caught here; other exceptions reach the send click handler.
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new timestamped file. Its name is returned even if the write failed, and
     * null is returned when there is no application context.
     */
    public final String saveImageBytes(byte[] bytes) {

        Context context = getApplicationContext();

        OutputStream imageOutputStream = null;

        if (context == null) {

            return null;
        }

        File imageFile = viewModel.createImageFile(imagesFolder);

        try {

            // The write goes through the content resolver using a file Uri built from imageFile.
            imageOutputStream = context.getContentResolver()
                    .openOutputStream(Uri.fromFile(imageFile));

            imageOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {

            // The stream is closed in finally so it is released whether or not the write
            // succeeded.
            BitmapLoadUtils.close(imageOutputStream);
        }

        return imageFile.getName();
    }


    ////////// ACTIVITY LIFECYCLE ///////////

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Handles only REQUEST_IMAGE_GALLERY and takes a single URI; results from galleryLauncher
        // go to handleGalleryResult instead.
        if (resultCode == RESULT_OK
                && requestCode == SendImageMessageViewModel.REQUEST_IMAGE_GALLERY) {

            Uri currentSelectedImageUri = data.getData();

            imageBytes.clear();
            bitmaps.clear();
            imageUris.clear();

            imageUris.add(currentSelectedImageUri);

            try {

                startLoadingImages();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // While an image is shown and nothing has been sent, back discards the selection and
        // returns to the camera; otherwise the default back behaviour closes the activity.
        if (viewModel.isImageSelected() && !viewModel.isSendingImage()) {

            runOnUiThread(this::showCameraView);

            if (capturedImageFile != null && capturedImageFile.exists()) {

                // The unsent captured photo is deleted and the reference cleared, so a later send
                // cannot fall back to it.
                capturedImageFile.delete();
                capturedImageFile = null;
            }

            imageBytes.clear();
            bitmaps.clear();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        Intent intent = new Intent(this, MelretorBackgroundService.class);

        // Flags 0 means the service is not created by this bind; serviceBinder is set only if the
        // service is running or starts later. The bind is paired with the unbind in onPause.
        bindService(intent, serviceConnection, 0);

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if (!cameraPermissionRequested) {
                cameraPermissionRequested = true;
                ActivityCompat.requestPermissions(SendImageMessageActivity.this, new String[]{Manifest.permission.CAMERA}, SendImageMessageViewModel.CAMERA_REQUEST_CODE);
            }
        } else {

            // The switch button is shown only when the device reports more than one camera.
            if (Camera.getNumberOfCameras() > 1) {

                binding.invertCameraButton.setVisibility(View.VISIBLE);
            }

            if (!getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

                binding.toggleFlashButton.setVisibility(View.GONE);
            }
        }

        // Binding is requested on every resume, so the preview comes back after the activity
        // returns to the foreground.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(
                this::initCameraProvider,
                getMainThreadExecutor()
        );
    }

    @Override
    public void onPause() {
        super.onPause();

        unbindService(serviceConnection);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera result only shows a message; binding itself is left to the provider listener
        // registered in onResume.
        if (requestCode == SendImageMessageViewModel.CAMERA_REQUEST_CODE) {

            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "Permissão para usar a camera concedida.", Toast.LENGTH_LONG).show();
            } else {

                Toast.makeText(this, "Permissão para usar a camera não foi concedida!", Toast.LENGTH_LONG).show();
            }
        }

        // Matches the code 200 used in openGallery; after a grant the same picker intent is built
        // and launched, and a denial does nothing.
        if (requestCode == SendImageMessageViewModel.STORAGE_REQUEST_CODE) {

            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) { // If request is cancelled, the result arrays are empty.

                //IMPLICIT INTENT
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); //specify the multiselect


                //Let's Verify if there is an Intent to handle it:
                if (photoPickerIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {

                    galleryLauncher.launch(photoPickerIntent);
                }

            }
        }
    }


    /**
     * An inner, non-static class because the view holder reads the activity's itemBinding. It
     * shows the list it was given, one page per bitmap.
     */
    public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

        public final ArrayList<Bitmap> bitmaps;

        public ImagePagerAdapter(ArrayList<Bitmap> bitmaps) {

            this.bitmaps = bitmaps;
        }

        @Override
        public int getItemCount() {

            return bitmaps.size();
        }

        @Override
        @NonNull
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Each page inflates its own copy of the item layout; itemBinding is never reused as a
            // page.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_send_image_item, parent, false);
            return new ImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {

            holder.imageView.setImageBitmap(bitmaps.get(position));
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public ImageViewHolder(@NonNull View itemView) {

                super(itemView);

                // Works because every inflated item uses the same layout as itemBinding, so the
                // selectedImage id exists in each item view.
                imageView = itemView.findViewById(itemBinding.selectedImage.getId());
            }
        }
    }
}
