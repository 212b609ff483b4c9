package com.talraria.melretor.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talraria.melretor.crop.util.BitmapLoadUtils;
import com.talraria.melretor.crop.view.GestureCropImageView;
import com.talraria.melretor.databinding.ActivityCropPhotoboxBinding;
import com.talraria.melretor.databinding.CropControlsBinding;

import java.io.OutputStream;

/**
 * The crop screen that CropBuilder opens: crops the image to the frame, scales it down to the
 * maximum size and writes it to the destination.
 */
public class CropActivity extends AppCompatActivity {

    private ActivityCropPhotoboxBinding binding;
    private GestureCropImageView cropImageView;
    private Uri outputUri;
    private Bitmap.CompressFormat compressFormat;
    private int compressionQuality;
    private int maxWidth;
    private int maxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropPhotoboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CropControlsBinding controls = CropControlsBinding.inflate(getLayoutInflater(), binding.controlsWrapper, true);

        Bundle extras = getIntent().getExtras();
        outputUri = extras.getParcelable(CropBuilder.EXTRA_OUTPUT_URI);
        compressFormat = Bitmap.CompressFormat.valueOf(extras.getString(CropBuilder.EXTRA_COMPRESSION_FORMAT, "JPEG"));
        compressionQuality = extras.getInt(CropBuilder.EXTRA_COMPRESSION_QUALITY, 90);
        maxWidth = extras.getInt(CropBuilder.EXTRA_MAX_SIZE_X);
        maxHeight = extras.getInt(CropBuilder.EXTRA_MAX_SIZE_Y);
        int[] gestures = extras.getIntArray(CropBuilder.EXTRA_ALLOWED_GESTURES);

        cropImageView = binding.crop.getCropImageView();
        cropImageView.setTargetAspectRatio(extras.getFloat(CropBuilder.EXTRA_ASPECT_RATIO, 1f));
        cropImageView.setFreestyleCropEnabled(extras.getBoolean(CropBuilder.EXTRA_FREE_STYLE_CROP));
        cropImageView.setScaleEnabled(gestures == null || ((gestures[0] | gestures[1] | gestures[2]) & 1) != 0);
        binding.crop.getOverlayView().setCircleDimmedLayer(extras.getBoolean(CropBuilder.EXTRA_CIRCLE_DIMMED_LAYER));
        binding.loadingLayout.setVisibility(View.GONE);
        binding.progressDone.setVisibility(View.GONE);

        controls.cancelButtonLayout.setOnClickListener(view -> finish());
        controls.rotateButtonLayout.setOnClickListener(view -> cropImageView.rotate90());
        controls.confirmButtonLayout.setOnClickListener(this::onConfirmClicked);

        try {
            int size = Math.max(Math.max(maxWidth, maxHeight), getResources().getDisplayMetrics().widthPixels);
            cropImageView.setImage(BitmapLoadUtils.decodeSampledBitmap(this,
                    extras.getParcelable(CropBuilder.EXTRA_INPUT_URI), size, size));
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void onConfirmClicked(View view) {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        OutputStream outputStream = null;
        try {
            outputStream = getContentResolver().openOutputStream(outputUri);
            cropImageView.crop(maxWidth, maxHeight).compress(compressFormat, compressionQuality, outputStream);
            setResult(RESULT_OK, new Intent().setData(outputUri));
            finish();
        } catch (Exception e) {
            finishWithError(e);
        } finally {
            BitmapLoadUtils.close(outputStream);
        }
    }

    private void finishWithError(Exception e) {
        setResult(CropBuilder.RESULT_ERROR, new Intent().putExtra("error", e));
        finish();
    }
}
