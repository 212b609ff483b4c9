/*
 * Hosts the call bubbles as a started service. Each start intent with an unseen target id creates
 * a Bubble, and one shared trash overlay is added in onCreate and handed to every bubble. As the
 * BubbleListener, it keeps the bubble and target-id lists in step, re-adds the trash above each
 * new bubble, and runs the trash fade, scale and vibration effects the bubbles request. onDestroy
 * detaches every bubble and the trash.
 */
package com.talraria.melretor.bubble;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.RemoveBubbleLayoutBinding;

import java.util.ArrayList;

public class CallBubbleService extends Service implements Bubble.BubbleListener {

    private String TAG = getClass().getName();

    private int getOverlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Builds a full-width trash strip at the top-left origin; FLAG_NOT_TOUCHABLE passes touches
     * through to the bubbles and apps below.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                getOverlayType(),
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT);
        lp.x = 0;
        lp.y = 0;
        return lp;

    }

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private RemoveBubbleLayoutBinding removeBinding;
    /**
     * Parallel bookkeeping: activeTargetIds blocks a second bubble for the same target, and
     * bubbles holds the live instances.
     */
    private ArrayList<Bubble> bubbles;
    private ArrayList<String> activeTargetIds;

    @Override
    public void onCreate() {
        super.onCreate();
        overlayType = getOverlayType();
        layoutParams = createLayoutParams();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        removeBinding = RemoveBubbleLayoutBinding.inflate(LayoutInflater.from(this));

        // The lists are created only if the trash view was added; when addView throws they stay
        // null, and onStartCommand and onDestroy then do nothing.
        try {
            windowManager.addView(removeBinding.getRoot(), layoutParams);
            activeTargetIds = new ArrayList<>();
            bubbles = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bubbles == null) return;
        for (Bubble bubble : bubbles) {
            bubble.removeView();
        }
        windowManager.removeView(removeBinding.getRoot());
        bubbles = null;
    }

    int overlayType;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reads three extras: "id" for the target, "call_type" defaulting to 3, and "name" for
        // display.
        String targetId = intent.getStringExtra("id");
        if (activeTargetIds != null && !activeTargetIds.contains(targetId)) {
            activeTargetIds.add(targetId);
            int callType = intent.getIntExtra("call_type", 3);
            String displayName = intent.getStringExtra("name");
            Bubble bubble = new Bubble(this, this, removeBinding, displayName, targetId, callType);
            bubbles.add(bubble);
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void removeBubble(Bubble bubble) {
        // Called by a bubble after it dropped its own view; removing the id lets the same target
        // get a new bubble later.
        activeTargetIds.remove(bubble.getmTargetId());
        bubbles.remove(bubble);
    }

    // Re-adds the trash view so it is drawn above the newest bubble.
    @Override
    public void putTrashInFront() {
        // The trash view must already be attached here, since it is removed before being added
        // back.
        windowManager.removeView(removeBinding.getRoot());
        windowManager.addView(removeBinding.getRoot(), layoutParams);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reset on leaving the trash zone, so each entry into it vibrates once.
     */
    boolean vibrated = false;

    @Override
    public void magnetismAnimation(boolean snapped) {
        if (snapped) {
            vibrateOnce();
            animateTrash(R.id.circle_background, R.animator.trash_scale_up);
        } else {
            vibrated = false;
            animateTrash(R.id.circle_background, R.animator.trash_scale_down);
        }
    }

    private void vibrateOnce() {
        if (vibrated) return;
        Context context = getApplicationContext();
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 70 ms.
        v.vibrate(70);

        vibrated = true;
    }

    private void animateTrash(int element, int animatorId) {
        Context context = getApplicationContext();
        Animator animator = AnimatorInflater.loadAnimator(context, animatorId);
        // Only the two trash views are matched; any other id starts the animator without a target.
        if (element == R.id.remove_bubble_layout) {
            animator.setTarget(removeBinding.removeBubbleLayout);
        } else if (element == R.id.circle_background) {
            animator.setTarget(removeBinding.circleBackground);
        }
        animator.start();
    }

    @Override
    public void setTrashVisibility(boolean visible) {
        if (visible) {
            animateTrash(R.id.remove_bubble_layout, R.animator.trash_fade_in);
            removeBinding.removeBubbleLayout.setVisibility(View.VISIBLE);
        }
        else {
            animateTrash(R.id.remove_bubble_layout, R.animator.trash_fade_out);
            // Waits 400 ms so the fade-out can run before the layout turns invisible.
            removeBinding.removeBubbleLayout.postDelayed(this::hideRemoveLayout, 400);
        }
    }

    private void hideRemoveLayout() {
        removeBinding.removeBubbleLayout.setVisibility(View.INVISIBLE);
    }

}
