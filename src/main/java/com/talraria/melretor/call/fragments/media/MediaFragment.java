/*
 * Shows one image message full size: the factory stores the message in the arguments, and onCreate
 * reads it back and builds the path of its local file. onCreateView loads that file with Glide
 * into the bound ImageView, capped at the screen's longer side. The message's id becomes the
 * view's transition name. Settings are fetched in onAttach because onCreate needs them to choose
 * the image folder.
 */
package com.talraria.melretor.call.fragments.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talraria.melretor.databinding.MediaFragmentBinding;
import com.talraria.melretor.glide.GlideApp;
import com.talraria.melretor.settings.Settings;

import java.io.File;

public class MediaFragment extends Fragment {

    public MediaFragmentBinding binding;

    public ImageMessage imageMessage;
    public File imageFile;
    public Settings settings;
    /**
     * Longer screen side in pixels, or -1 if reading the display metrics failed; it is passed to
     * Glide as both target width and height.
     */
    public int maxDisplaySize;

    public MediaFragment() {}

    /**
     * The message must be Serializable; onCreate reads it back under the same "image_message" key.
     */
    public static MediaFragment newInstance(ImageMessage imageMessage) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putSerializable("image_message", imageMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        settings = Settings.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Images live under the app's external files directory, in an "Images" folder split into
        // one subfolder per account or origin.
        String imageDir = getActivity().getExternalFilesDir(null).getAbsolutePath() + "/Images/";

        maxDisplaySize = -1;
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        try {
            getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
            // For example, a 1080 x 2340 portrait display gives 2340, so either orientation fits
            // without reloading at a different size.
            maxDisplaySize = Math.max(localDisplayMetrics.heightPixels, localDisplayMetrics.widthPixels);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (getArguments() != null ) {
            imageMessage = (ImageMessage) getArguments().getSerializable("image_message");

            if (imageMessage != null) {
                // Network accounts share one folder keyed by the network id; other messages are
                // filed by their origin id, giving e.g. <files>/Images/<originId>/<resourceFile>.
                if (settings.isNetworkAccount()) {
                    imageFile = new File(imageDir + settings.getNetworkId() + "/" + imageMessage.getResourceFile());
                }
                else {
                    imageFile = new File(imageDir + imageMessage.getOriginId() + "/" + imageMessage.getResourceFile());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaFragmentBinding.inflate(inflater, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the message id as transition name lets a shared-element transition from the
            // list match this view; this line assumes imageMessage was set in onCreate.
            binding.imageView.setTransitionName(imageMessage.getId());
        }

        // If the file is missing, or no path was built, nothing is loaded and the view stays
        // empty.
        if (imageFile != null && imageFile.exists()) {
            GlideApp.with(this)
                .load(Uri.fromFile(imageFile))
                .override(maxDisplaySize)
                .into(binding.imageView);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds views that are now destroyed, while the fragment object may live on,
        // so the reference is dropped.
        binding = null;
    }
}
