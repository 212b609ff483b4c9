package com.talraria.melretor.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.melretor.melretorAPI.MelretorService;
import com.talraria.melretor.R;
import com.talraria.melretor.bubble.CallBubbleService;
import com.talraria.melretor.call.fragments.call.view.CallFragment;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The call tab (talk, receive a call, alert) against the stand-in PTT server and REST API. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private CallHost call;

    @Before
    public void start() throws Exception {
        call = new CallHost();
        call.signInAsAna();
    }

    @After
    public void stop() {
        call.stop();
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void pressingThePttButtonTalksToTheChannelUntilReleased() throws Exception {
        CallHost.Peer bruno = new CallHost.Peer();
        call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        CallFragment fragment = call.openChannel("c-geral", "Geral").callFragment;

        touch(fragment.binding.btPushToTalk, MotionEvent.ACTION_DOWN);
        call.host.waitFor(() -> "u-ana".equals(bruno.callStartedBy));
        call.host.waitFor(() -> fragment.binding.callStatusText.getVisibility() == View.VISIBLE);
        touch(fragment.binding.btPushToTalk, MotionEvent.ACTION_UP);

        call.host.waitFor(() -> bruno.callReleased);
    }

    @Test
    public void theBubbleIconStartsACallBubbleThatTalksToTheChannel() throws Exception {
        CallHost.Peer bruno = new CallHost.Peer();
        call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        CallActivity activity = call.openChannel("c-geral", "Geral");

        shadowOf(activity).clickMenuItem(R.id.action_bubble);
        Intent started;
        do {
            started = shadowOf(call.host.app).getNextStartedService();
        } while (!CallBubbleService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals("c-geral", started.getStringExtra("id"));
        CallBubbleService service = Robolectric.buildService(CallBubbleService.class, started).create().startCommand(0, 1).get();
        View bubble = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(call.host.app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (view.findViewById(R.id.bubble_initials) != null)
                bubble = view;
        assertEquals("G", ((TextView) bubble.findViewById(R.id.bubble_initials)).getText().toString());
        call.host.waitFor(() -> true);
        touch(bubble, MotionEvent.ACTION_DOWN); // a short press talks
        touch(bubble, MotionEvent.ACTION_UP);

        call.host.waitFor(() -> "u-ana".equals(bruno.callStartedBy));
        GradientDrawable background = (GradientDrawable) bubble.findViewById(R.id.bubble_icon_background).getBackground();
        call.host.waitFor(() -> background.getColor().getDefaultColor() == call.host.app.getColor(R.color.primary_color));
        service.onDestroy();
    }

    @Test
    public void anIncomingCallShowsThatTheUserIsListening() throws Exception {
        CallHost.Peer bruno = new CallHost.Peer();
        MelretorService.MelretorBinder brunoClient = call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        CallFragment fragment = call.openChannel("c-geral", "Geral").callFragment;

        brunoClient.makeCall("c-geral", 0, "Geral", true);

        call.host.waitFor(() -> fragment.binding.callStatusText.getVisibility() == View.VISIBLE);
        assertEquals(call.host.app.getString(R.string.call_activity_listening_text), fragment.binding.callStatusText.getText().toString());
        brunoClient.endCall();
        call.host.waitFor(() -> fragment.binding.callStatusText.getVisibility() == View.GONE);
    }

    @Test
    public void anIncomingCallEndsOnScreenWhenTheConnectionDrops() throws Exception {
        MelretorService.MelretorBinder brunoClient = call.connectPeer("u-bruno", "bruno-2b8d4a60", new CallHost.Peer());
        CallFragment fragment = call.openChannel("c-geral", "Geral").callFragment;
        brunoClient.makeCall("c-geral", 0, "Geral", true);
        call.host.waitFor(() -> fragment.binding.callStatusText.getVisibility() == View.VISIBLE);

        call.server.stop();

        call.host.waitFor(() -> fragment.binding.callStatusText.getVisibility() == View.GONE);
    }

    @Test
    public void anAlertReachesTheMemberAndASecondOneWithin5sIsRefused() throws Exception {
        CallHost.Peer bruno = new CallHost.Peer();
        call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        CallFragment fragment = call.openUser("u-bruno", "Bruno Costa").callFragment;

        fragment.binding.alertButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_button).performClick();
        call.host.waitFor(() -> "ALERT".equals(bruno.type));

        fragment.binding.alertButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(call.host.app.getString(R.string.alert_wait_time), ShadowToast.getTextOfLatestToast());
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        List<Message> sent = CallHost.query(() -> MelretorRoomDatabase.getDatabase(call.host.app).messageDao()
                .getAllPrivateMessagesByTargetId("u-ana", "u-bruno"));
        assertEquals(1, sent.size());
        assertEquals(MessageType.ALERT, sent.get(0).getMessageType());
    }
}
