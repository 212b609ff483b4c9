package com.talraria.melretor.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.talraria.melretor.R;
import com.talraria.melretor.register.view.RegisterUserActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Before
    public void setUp() {
        MelretorRoomDatabase.INSTANCE = TestRoom.open();
    }

    @After
    public void tearDown() {
        MelretorRoomDatabase.INSTANCE.close();
        MelretorRoomDatabase.INSTANCE = null;
    }

    @Test
    public void aPickedPhotoIsCroppedToTheAskedSquareForTheRegisterScreen() throws Exception {
        RegisterUserActivity activity = Robolectric.setupActivity(RegisterUserActivity.class);
        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The photo sheet gets the picked image from the gallery and opens the crop screen
        activity.findViewById(R.id.take_pic_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.photoFragment.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());

        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.confirm_button_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(activity.photoFragment.photoPath);
        assertEquals(256, cropped.getWidth());
        assertEquals(256, cropped.getHeight());

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropActivity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new File(activity.photoFragment.photoPath).getName(), activity.viewModel.getProfileImageName());
    }
}
