/*
 * Shows image messages full screen in a swipeable pager, one MediaFragment per image. On each
 * resume it reads the wrapped list and the clicked index from the launching intent, rebuilds the
 * pager and jumps to the clicked image. Screenshot blocking follows the stored setting, and a tap
 * toggles low-profile system bars.
 */
package com.talraria.melretor.media;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.media.ImageMessage;
import com.talraria.melretor.call.fragments.media.MediaFragment;
import com.talraria.melretor.databinding.MediaActivityLayoutBinding;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "com.talraria.melretor.media.MediaActivity";

    public MediaActivityLayoutBinding binding;
    public List<ImageMessage> images = new ArrayList<>();
    public ImageMessage mOpenedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MediaActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // BLOCK_SCREENSHOT OPTION
        Settings settings = Settings.getInstance(this);
        if (settings.getBlockScreenshot()) {
            // FLAG_SECURE stops screenshots and screen recording of this window while the setting
            // is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding.mediaPager.setPageMargin((int) getResources().getDimension(R.dimen.len_16));
        // Keeps up to two pages on each side of the current one alive, so nearby images are ready
        // when swiping.
        binding.mediaPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ImageMessagesWrapper imageMessagesWrapper = (ImageMessagesWrapper) getIntent().getSerializableExtra("image_messages");
            // The default of -1 makes images.get throw when the extra is missing; that is caught
            // below and the activity finishes.
            int messagesClickedIndex = getIntent().getIntExtra("clicked_message_index", -1);
            // Cleared first so that a second resume does not append the same images again.
            images.clear();
            images.addAll(imageMessagesWrapper.getImageMessages());
            mOpenedImage = images.get(messagesClickedIndex);
        } catch (Exception e) {
            e.printStackTrace();
            // finish() does not return from this method, so the pager below is still built with
            // whatever the list holds at this point.
            finish();
        }
        MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(),0);
        binding.mediaPager.setAdapter(mediaPagerAdapter);
        mediaPagerAdapter.notifyDataSetChanged();
        // indexOf matches by equals and returns the first hit; with a clicked index of 3, the
        // pager opens page 3 unless an earlier item equals that image.
        binding.mediaPager.setCurrentItem(images.indexOf(mOpenedImage));
    }

    @Override
    public void onClick(View v) {
        // A set low-profile bit means the bars are dimmed, so a tap restores them; otherwise it
        // dims them.
        if ((binding.mediaPager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            binding.mediaPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else
            binding.mediaPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public class MediaPagerAdapter extends FragmentStatePagerAdapter {

        // The behavior argument is ignored; only the current fragment is resumed.
        public MediaPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            // The count is read live from the shared list, so that list must only change together
            // with notifyDataSetChanged.
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            return MediaFragment.newInstance(images.get(position));
        }
    }
}
