package com.talraria.melretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talraria.melretor.call.CallHost;
import com.talraria.melretor.call.fragments.call.view.CallFragment;
import com.talraria.melretor.room.MelretorRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** The echo test (contact "0"): held PTT key records, release plays the recording back. */
@RunWith(RobolectricTestRunner.class)
public class EchoActivityTest {
    private CallHost call;

    @Before
    public void start() throws Exception {
        call = new CallHost();
        // The host's media: every sound lasts 200 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void stop() {
        call.stop();
    }

    /** Runs the main looper's clock forward until the condition holds (media completions are timed). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void theHeldPttKeyRecordsAndReleasingItPlaysTheRecordingBack() throws Exception {
        call.host.settings.setPushToTalkKeys(Map.of("24", "press"));
        EchoActivity echo = call.open(EchoActivity.class, new Intent());
        waitFor(() -> echo.startBeepPlayer != null && echo.stopBeepPlayer != null);

        echo.onKeyDown(24, new KeyEvent(KeyEvent.ACTION_DOWN, 24));
        assertEquals(View.VISIBLE, echo.statusText.getVisibility());
        waitFor(() -> echo.recorder != null && echo.recording);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(echo.recorder).getState());
        echo.onKeyUp(24, new KeyEvent(KeyEvent.ACTION_UP, 24));

        waitFor(() -> echo.playbackPlayer != null);
        assertEquals(DataSource.toDataSource(EchoActivity.audioFilePath), shadowOf(echo.playbackPlayer).getDataSource());
        waitFor(() -> !echo.recording);
        assertFalse(echo.pushToTalkHeld);
    }

    @Test
    public void theEchoUserFromTheServerOpensACallScreenThatRecordsAndPlaysBack() throws Exception {
        call.signInAsAna();
        waitFor(() -> CallHost.query(() -> MelretorRoomDatabase.getDatabase(call.host.app).userDao().getUser("0")) != null);
        CallFragment screen = call.openUser("0", "Echo test").callFragment;
        waitFor(() -> screen.pressPlayer != null);

        screen.binding.btPushToTalk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> screen.recorder != null);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(screen.recorder).getState());
        screen.binding.btPushToTalk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        waitFor(() -> screen.recorder == null && screen.playbackPlayer != null);
        assertEquals(DataSource.toDataSource(CallFragment.recordingPath), shadowOf(screen.playbackPlayer).getDataSource());
    }
}
