package com.talraria.melretor.register.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talraria.melretor.R;
import com.talraria.melretor.crop.CropBuilder;
import com.talraria.melretor.databinding.BottomSheetEditPhotoDialogBinding;
import com.talraria.melretor.util.CustomToast;

import java.io.File;
import java.util.Date;

/**
 * Tarefa para a exibição do bottom sheet, com opções de atualizar a foto
 * de contato.
 */
public class RegisterPhotoBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /** Log TAG */
    public final String tag = this.getClass().getName();

    /**
     * Listener definido para ouvir mudanças na foto do contato
     */
    public interface PhotoDialogListener {
        /**
         * Invoked when the profile picture has been changed
         * @param imagePath the image path (file path)
         */
        void onPictureChanged(String imagePath);
    }

    /**
     * O listener definido no quando um objeto deste for criado
     */
    public PhotoDialogListener mListener;

    /** Identificador do usuário */
    public static String userId;
    /** Caminho para a nova foto de contato */
    public String photoPath;
    /** File para o diretório de fotos de contato */
    public File photoDir;

    /** Tarefa que executa a rotina de crop da imagem selecionada */
    public Runnable cropRunnable = new Runnable() {
        // Runs on a worker thread started for the camera result. It relies on photoPath having
        // been set by createImageFile before the camera was launched.
        @Override
        public void run() {
            if (photoPath != null) {
                File outputImage;
                outputImage = new File(photoPath);
                Uri resultUri = Uri.fromFile(outputImage);
                // Source and destination are the same file, so the cropped image overwrites the
                // camera capture in place.
                CropBuilder cropBuilder = CropBuilder.of(resultUri , resultUri);
                cropBuilder = configureCrop(cropBuilder);
                cropBuilder.start(getContext(), RegisterPhotoBottomSheetDialogFragment.this);
            }
        }
    };

    /**
     * Cria um arquivo para armazenar a foto
     * @return o arquivo
     */
    private File createImageFile() {
        File image = null;
        long currentTimeMillis = new Date().getTime();
        // File names look like "u1-12345.png": user id, a dash, then the current time in
        // milliseconds. The same user taking two photos gets distinct names, unless both fall in
        // the same millisecond.
        String uniqueId = RegisterPhotoBottomSheetDialogFragment.userId + "-" + currentTimeMillis;
        String imageFileName = uniqueId + ".png";
        try {
            image = new File(photoDir , imageFileName);
            // photoPath always points to the most recently created file. updateImage reports this
            // path, so the camera and gallery flows both deliver the crop output through it.
            photoPath = image.getAbsolutePath();
            // Java deletes the file only if the VM terminates normally.
            image.deleteOnExit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return image;
    }

    /**
     * Realiza as configurações padrão para o crop da imagem selecionada
     * @param cropBuilder objeto de configuração
     * @return o objeto de configuração com as opções definidas
     */
    private CropBuilder configureCrop(CropBuilder cropBuilder) {
        cropBuilder = cropBuilder.withAspectRatio(1f, 1f);
        CropBuilder.Options cropOptions = new CropBuilder.Options();
        cropOptions.setCircleDimmedLayer(true);
        cropOptions.setCompressionQuality(100);
        cropOptions.setFreeStyleCropEnabled(true);
        // The crop output is capped at 256x256 pixels, saved as PNG.
        cropOptions.withMaxResultSize(256, 256);
        cropOptions.setAllowedGestures(1, 1, 1);
        cropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG);
        cropBuilder = cropBuilder.withOptions(cropOptions);
        return cropBuilder;
    }

    /**
     * Abre o app de câmera para tirar uma foto
     */
    private void launchCamera() {
       Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getContext().getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(getContext(), "com.melretor.fileprovider", photoFile);
                    takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 2 marks a camera capture in onActivityResult.
                startActivityForResult(takePhotoIntent, 2);
            }
        } else {
            CustomToast.show(getContext(), CustomToast.ToastType.ERROR, R.string.camera_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Evento chamado quando o usuário escolhe a opção de tirar uma foto
     * @param view a view onde o evento foi disparado
     */
    private void onTakePhotoClicked(View view) {
        checkCameraPermissionAndLaunch();
    }

    /**
     * Evento chamado quando o usuário escolhe a opção de pegar uma foto da galeria
     * @param view a view onde o evento foi disparado
     */
    private void onGalleryClicked(View view) {
        openGallery();
    }

    /**
     * Checks if the camera permission is granted and launch it if it's
     */
    private void checkCameraPermissionAndLaunch() {
        int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            requestPermissions(new String[] {Manifest.permission.CAMERA} , 100);
        } else {
            launchCamera();
        }
    }

    /**
     * Cria uma instância do tipo RegisterPhotoBottomSheetDialogFragment
     * @param uniqueKey identificador do usuário
     * @param listener listener para as mudanças de foto
     * @return instância da dialog
     */
    public static RegisterPhotoBottomSheetDialogFragment newInstance(String uniqueKey, PhotoDialogListener listener) {
        RegisterPhotoBottomSheetDialogFragment fragment = new RegisterPhotoBottomSheetDialogFragment();
        fragment.mListener = listener;
        // userId is static, so each newInstance call overwrites it for every instance. That
        // includes instances already created.
        userId = uniqueKey;
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Request codes: 2 is a camera capture, 69 is the crop result, 3 is a gallery pick.
            // Non-OK results are ignored.
            if (requestCode == 2) {
                new Thread(cropRunnable).start();
            }

            if (requestCode == 69) {
                updateImage();
            }

            if (requestCode == 3) {
                // A gallery pick leaves the source untouched. A new file is created as the crop
                // destination, which also moves photoPath to it.
                File imageFile = createImageFile();
                Uri sourceUri = data.getData();
                Uri destinationUri = Uri.fromFile(imageFile);
                CropBuilder cropBuilder = CropBuilder.of(sourceUri , destinationUri);
                cropBuilder = configureCrop(cropBuilder);
                cropBuilder.start(getContext(), RegisterPhotoBottomSheetDialogFragment.this);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Photos live under <external files dir>/Images/<userId>/profile/. RegisterUserActivity
        // uses the same layout for the Google profile image.
        photoDir = new File(getContext().getExternalFilesDir(null).getAbsolutePath() + "/Images/" + userId + "/profile/");
        if (! photoDir.exists()) {
            boolean dirCreated = photoDir.mkdirs();
            String message = "Diretório de fotos de perfil criado? " + dirCreated;
        }

        BottomSheetEditPhotoDialogBinding binding = BottomSheetEditPhotoDialogBinding.inflate(
                inflater, container, false);

        binding.photoLayout.setOnClickListener(view -> onTakePhotoClicked(view));

        binding.galleryLayout.setOnClickListener(view -> onGalleryClicked(view));

        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty result arrays when the permission request is cancelled.
        if (grantResults.length > 0) {
            if (requestCode == 100 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }

            // Request code 200 is the gallery permission. Once granted, the gallery is opened just
            // as in openGallery.
            if (requestCode == 200 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent getAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbumIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
                if (getAlbumIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivityForResult(getAlbumIntent, 3);
                }
            }
        }
    }

    /**
     * Open the gallery to select a picture
     */
    public void openGallery() {
        int readExternalStoragePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Below API 33, READ_EXTERNAL_STORAGE is checked. From API 33, that check is skipped and
        // READ_MEDIA_IMAGES is used instead. On older versions the second check always falls
        // through to opening the gallery.
        if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} , 200);
        } else {
            int readMediaImagesPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES);
            if (readMediaImagesPermission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES} , 200);
            } else {
                Intent getAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbumIntent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
                if (getAlbumIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivityForResult(getAlbumIntent, 3);
                }
            }
        }
    }

    /**
     * Update the profile image
     */
    public void updateImage() {
        // A null photoPath means no image file was ever created, so the listener is not called.
        if (photoPath != null) {
            File imageFile = new File(photoPath);
            if (mListener != null) {
                mListener.onPictureChanged(imageFile.getAbsolutePath());
            }
        }
    }
}
