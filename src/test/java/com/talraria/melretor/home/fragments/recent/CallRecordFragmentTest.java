package com.talraria.melretor.home.fragments.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.melretor.melretorAPI.MelretorService;
import com.melretor.melretorAPI.constants.CallState;
import com.talraria.melretor.R;
import com.talraria.melretor.call.CallHost;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.fragments.recent.view.CallRecordAdapter;
import com.talraria.melretor.home.fragments.recent.view.CallRecordBottomSheetDialogFragment;
import com.talraria.melretor.home.fragments.recent.view.CallRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The recents tab of the home screen: a received call's record and its recording. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordFragmentTest {
    private CallHost call;
    private ActivityController<MelretorActivity> homeScreen;

    @Before
    public void start() throws Exception {
        call = new CallHost();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++)
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 2 * Math.PI / 32));
                return sizeInShorts;
            }
        });
    }

    @After
    public void stop() {
        call.stop();
    }

    private static CallRecordFragment recents(MelretorActivity activity) {
        return HomeHost.fragment(activity, CallRecordFragment.class);
    }

    private static CallRecordAdapter.CallRecordViewHolder firstRecord(CallRecordFragment recents) {
        View list = recents.getView() == null ? null : recents.getView().findViewById(com.talraria.melretor.R.id.call_record_list);
        if (list == null || ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() == 0)
            return null;
        return (CallRecordAdapter.CallRecordViewHolder) ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(0);
    }

    /** The home on its recents tab once another member's call has been received and its record shows. */
    private MelretorActivity receiveACall(String userId, String secret, String destination, int callType, String name) throws Exception {
        homeScreen = call.host.launch();
        MelretorActivity home = homeScreen.get();
        MelretorService.MelretorBinder caller = call.connectPeer(userId, secret, new CallHost.Peer());
        home.mainBinding.mSlidingTabLayout.getTabAt(2).select();

        caller.makeCall(destination, callType, name, true);
        call.host.waitFor(() -> call.host.service.get().getBinder().getCallState() == CallState.RECEIVING_CALL.ordinal()
                && call.host.service.get().getBinder().getUDPPacketsReceived() > 10);
        caller.endCall();
        call.host.waitFor(() -> firstRecord(recents(home)) != null
                && firstRecord(recents(home)).playButtonLayout.getVisibility() == View.VISIBLE);
        return home;
    }

    @Test
    public void aReceivedCallsRecordPlaysItsRecording() throws Exception {
        call.signInAsAna();
        MelretorActivity home = receiveACall("u-bruno", "bruno-2b8d4a60", "c-geral", 0, "Geral");

        firstRecord(recents(home)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Field player = CallRecordFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(recents(home))).isPlaying());
    }

    @Test
    public void theUsersOwnFirstCallIsRecorded() throws Exception {
        call.signInAsAna();
        MelretorActivity home = call.host.launch().get();
        home.mainBinding.mSlidingTabLayout.getTabAt(2).select();
        MelretorService.MelretorBinder ana = call.host.service.get().getBinder();

        ana.makeCall("c-geral", 0, "Geral", true);
        call.host.waitFor(() -> ana.getUDPPacketsReceived() > 10);
        ana.endCall();
        call.host.waitFor(() -> firstRecord(recents(home)) != null
                && firstRecord(recents(home)).playButtonLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFreeAccountDeletesARecordAndItsRecording() throws Exception {
        call.signInAsFabio();
        MelretorActivity home = receiveACall("5531990000006", "gil-5e8a2c74", "u-fabio", 3, "Fábio Nunes");
        File[] recordings = new File(call.host.service.get().getDirectoryForType("AUDIO") + "5531990000006/").listFiles();
        assertEquals(1, recordings.length);

        firstRecord(recents(home)).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        MelretorActivity rotated = homeScreen.recreate().get(); // the sheet is shown again after a rotation
        shadowOf(Looper.getMainLooper()).idle();
        CallRecordBottomSheetDialogFragment sheet = (CallRecordBottomSheetDialogFragment) recents(rotated).getChildFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(R.id.delete_record_layout).performClick();
        ((AppCompatDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive_button).performClick();
        call.host.waitFor(() -> firstRecord(recents(rotated)) == null && sheet.getDialog() == null);
        assertFalse(recordings[0].exists());
    }
}
