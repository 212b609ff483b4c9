package com.talraria.melretor.crop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talraria.melretor.databinding.CropViewBinding;

/**
 * The crop area: the image under an overlay that dims all but the crop frame.
 */
public class CropView extends FrameLayout {

    private final CropViewBinding binding;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CropViewBinding.inflate(LayoutInflater.from(context), this);
        binding.imageViewCrop.setOverlayView(binding.viewOverlay);
    }

    public GestureCropImageView getCropImageView() {
        return binding.imageViewCrop;
    }

    public OverlayView getOverlayView() {
        return binding.viewOverlay;
    }
}
