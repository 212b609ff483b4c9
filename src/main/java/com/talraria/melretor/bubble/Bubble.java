/*
 * Shows one draggable overlay bubble for a call target, drawn through the WindowManager, and ties
 * it to the background call service. The constructor adds the view and binds to the service. Once
 * connected, the observer is registered, and the profile image or the initials are chosen on a
 * worker thread and shown on the main thread. Touch events move the bubble and ask
 * bubblePositionChanged to show the trash and magnetize over it. On release the bubble snaps to
 * the nearest side edge or, when inside the trash, ends an outgoing call, unbinds and removes
 * itself through the BubbleListener. Call events from the observer recolor the icon background.
 */
package com.talraria.melretor.bubble;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melretor.melretorAPI.constants.CallState;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.BubbleLayoutBinding;
import com.talraria.melretor.databinding.RemoveBubbleLayoutBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.UserRepository;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.io.File;

public class Bubble {

    private boolean bound;
    private final String className = getClass().getName();
    /**
     * Lets the anonymous observer hand this bubble to the listener, since "this" inside the
     * observer refers to the observer itself.
     */
    private Bubble self = this;

    /**
     * Callbacks the owner implements: removeBubble is called when the bubble is dismissed in the
     * trash or the service disconnects, and the other three follow drag state.
     */
    public interface BubbleListener {
        void removeBubble(Bubble bubble);
        void putTrashInFront();
        void magnetismAnimation(boolean enabled);
        void setTrashVisibility(boolean visible);
    }

    private MelretorBackgroundService.MelretorBackgroundBinder mServiceBinder;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service's own binder class; events reach this bubble only from
            // here on, once the observer is registered, and the image lookup starts then as well.
            mServiceBinder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            try {
                if (mServiceBinder != null) {
                    mServiceBinder.registerObserver(observer);
                    setProfileImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // With the binder cleared, onClick and dismiss skip all service calls until a new
            // connection arrives.
            mServiceBinder = null;
        }
    };

    private Settings mSettings;
    private int callType;
    private BubbleLayoutBinding binding;
    private RemoveBubbleLayoutBinding removeBinding;
    BubbleListener listener;
    private String mTargetId;
    private String displayName;
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private UserRepository userRepository;
    private String filesDir;

    private MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onDisconnected(MelretorException exception) {
            // Unbinding and view removal are each guarded by a flag, so this path and dismiss can
            // both run without unbinding or removing twice.
            if (bound) {
                context.unbindService(serviceConnection);
                bound = false;
            }
            if (!viewRemoved) {
                windowManager.removeView(binding.getRoot());
                listener.removeBubble(self);
                listener.magnetismAnimation(false);
                viewRemoved = true;
            }
        }

        @Override
        public void onPrivateCallStarted(String callerId, long timesTamp, String displayName) {
            super.onPrivateCallStarted(callerId, timesTamp, displayName);
            // A call this user placed is colored primary only when its last destination is this
            // bubble's target; a call from someone else is colored receiving only when the caller
            // is the target.
            if(mSettings.getUserId().equals(callerId)) {
                if (mSettings.getLastCallDestination().equals(mTargetId)) {

                    GradientDrawable drawable = (GradientDrawable) binding.bubbleIconBackground.getBackground();
                    drawable.setColor(context.getResources().getColor(R.color.primary_color));
                }
            } else {
                if(callerId.equals(mTargetId)) {
                    GradientDrawable drawable = (GradientDrawable) binding.bubbleIconBackground.getBackground();
                    drawable.setColor(context.getResources().getColor(R.color.receiving_call_color));
                }
            }
        }

        @Override
        public void onPrivateCallReleased(int causeType, long reason, String details) {
            super.onPrivateCallReleased(causeType, reason, details);
            // Any release resets the background, whatever target the call was for.
            GradientDrawable drawable = (GradientDrawable) binding.bubbleIconBackground.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.cb_off_background));
        }

        @Override
        public void onPrivateCallBusy(String callerId, long timesTamp) {
            super.onPrivateCallBusy(callerId, timesTamp);
        }

        @Override
        public void onChannelCallStarted(long channelId,
                                         String channelLabel,
                                         String callerId,
                                         String displayName,
                                         String addressedTo) {
            super.onChannelCallStarted(channelId, channelLabel, callerId, displayName, addressedTo);
            // Same rule as private calls, except that an incoming channel call is matched on the
            // channel label rather than the caller.
            if(mSettings.getUserId().equals(callerId)) {
                if (mSettings.getLastCallDestination().equals(mTargetId)) {

                    GradientDrawable drawable = (GradientDrawable) binding.bubbleIconBackground.getBackground();
                    drawable.setColor(context.getResources().getColor(R.color.primary_color));
                }
            } else {
                if(channelLabel.equals(mTargetId)) {
                    GradientDrawable drawable = (GradientDrawable) binding.bubbleIconBackground.getBackground();
                    drawable.setColor(context.getResources().getColor(R.color.receiving_call_color));
                }
            }
        }

        @Override
        public void onChannelCallReleased(int causeType, long reason, String details) {
            super.onChannelCallReleased(causeType, reason, details);
            className.getClass();
            GradientDrawable drawable = (GradientDrawable) binding.bubbleIconBackground.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.cb_off_background));
        }
    };


    /**
     * Builds a wrap-content window at the top-left corner, 70 px down. TYPE_APPLICATION_OVERLAY is
     * required from Android O, and older releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key
     * input with the app behind.
     */
    private WindowManager.LayoutParams getLayoutParams() {
        final int TYPE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            TYPE = WindowManager.LayoutParams.TYPE_PHONE;

        WindowManager.LayoutParams lp =  new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = 0;
        lp.y = 70;
        return lp;
    }

    public Bubble( final Context context,
                   BubbleListener listener,
                   RemoveBubbleLayoutBinding removeBinding,
                   String displayName,
                   final String targetId,
                   int callType) {
        binding = BubbleLayoutBinding.inflate(LayoutInflater.from(context));
        MelretorRoomDatabase database = MelretorRoomDatabase.getDatabase(context);
        userRepository = new UserRepository(database.userDao(), database.channelDao(), database.functionDao());
        layoutParams = getLayoutParams();
        this.listener = listener;
        manager = new SnapAnimator();
        this.context = context;
        // filesDir stays null when no external files directory is available.
        if(context.getExternalFilesDir(null) != null) {
            filesDir = context.getExternalFilesDir(null).getAbsolutePath() + "/Images/";
        }
        binding.bubbleInitials.setText(getInitials(displayName));
        this.removeBinding = removeBinding;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The view is added before putTrashInFront, so the trash window, which is re-added
        // afterwards, is stacked above this bubble.
        windowManager.addView(binding.getRoot(), layoutParams);
        listener.putTrashInFront();
        treatOnTouchListener();
        this.callType = callType;
        mTargetId = targetId;
        this.displayName = displayName;
        mSettings = Settings.getInstance(context);
        // Flag 0 omits BIND_AUTO_CREATE, so the connection only arrives while the service exists;
        // bound is set either way, and the unbind paths check it.
        context.bindService(new Intent(context, MelretorBackgroundService.class), serviceConnection, 0);
        bound = true;
    }

    public void setProfileImage() {
        // The repository lookup runs off the main thread, and loadProfileImage posts the view
        // changes back to the main looper.
        new Thread(this::loadProfileImage).start();
    }


    @SuppressWarnings({"ClickableViewAccessibility", "SuspiciousNameCombination"})
    public void treatOnTouchListener() {
        binding.bubbleRelativeLayout.setOnTouchListener(this::onTouch);
    }

    // Centers the bubble on the trash target.
    private void snapToTrash() {
        // Example: trash left 400 and width 100 give centerX 450, so a bubble 120 wide gets x 390.
        int trashLeft = removeBinding.removeBorder.getLeft();
        int trashWidth = removeBinding.removeBorder.getMeasuredWidth();
        int centerX = trashLeft + (trashWidth / 2);
        int trashTop = removeBinding.removeBorder.getTop();
        int trashHeight = removeBinding.removeBorder.getMeasuredHeight();
        int centerY = trashTop + (trashHeight / 2);
        int bubbleLeftX = centerX - binding.bubbleRelativeLayout.getMeasuredWidth() / 2;
        int bubbleTopY = centerY - binding.bubbleRelativeLayout.getMeasuredHeight() / 2;
        layoutParams.x = bubbleLeftX;
        layoutParams.y = bubbleTopY;
        windowManager.updateViewLayout(binding.getRoot(), layoutParams);
    }

    private boolean magnetized;

    /**
     * Runs after each move. The first move shows the trash once. Entering the trash zone
     * magnetizes the bubble and pins it to the trash center, and leaving the zone releases it.
     */
    public void bubblePositionChanged() {
        if (!trashVisible) {
            trashVisible = true;
            listener.setTrashVisibility(true);
        }
        if (isInsideTrash()) {
            startMagnetism();
            snapToTrash();
        } else stopMagnetism();
    }

    /**
     * The flag makes the listener hear only changes, not every move event.
     */
    private void startMagnetism() {
        if (!magnetized) {
            magnetized = true;
            listener.magnetismAnimation(true);
        }
    }

    private void stopMagnetism() {
        // Mirrors startMagnetism, so the scale-down runs only once on leaving the zone.
        if (magnetized) {
            magnetized = false;
            listener.magnetismAnimation(false);
        }
    }


    private int initialX;
    private int initialY;
    private float touchRawX;
    private float touchRawY;
    private long touchDownTime;
    private boolean trashVisible;
    private boolean viewRemoved;

    @SuppressLint("ClickableViewAccessibility")
    private boolean onTouch(View v, MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the window position and the raw screen point, so moves apply the finger's
                // total offset from the press rather than per-event deltas.
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                touchRawX = e.getRawX();
                touchRawY = e.getRawY();
                touchDownTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_UP:
                // The snap starts first. If dismiss then removes the view, the animator stops on
                // its next frame because the root no longer has a parent.
                snapToEdge();
                dismiss();
                // A short press counts as a click.
                if (System.currentTimeMillis() - touchDownTime < 250) {
                    // After a dismiss in the trash the binder is null, so this click does nothing.
                    onClick();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: pressed at raw x 300 with the window at x 50, then moved to raw x 420,
                // gives x 170.
                layoutParams.x = initialX + (int) (e.getRawX() - touchRawX);
                layoutParams.y = initialY + (int) (e.getRawY() - touchRawY);
                windowManager.updateViewLayout(binding.getRoot(), layoutParams);
                bubblePositionChanged();
                return false;
        }
        return false;
    }

    public void onClick() {
        if (mServiceBinder != null) {
            // In stand-by a tap calls the target, while our own call is being made a tap ends it,
            // and any other state ignores the tap.
            if (mServiceBinder.getCallState() == CallState.STAND_BY.ordinal()) {
                mServiceBinder.makeCall(mTargetId, callType, displayName, true);
            } else if (mServiceBinder.getCallState() == CallState.MAKING_CALL.ordinal()) {
                mServiceBinder.endCall();
            }

        }
    }

    private String getInitials(String name) {
        // Takes the first character of each space-separated word, so "Red Fox" gives "RF". An
        // empty word from repeated spaces makes substring throw, which ends the loop and keeps the
        // initials gathered so far.
        if (name.length() == 0) return "";
        StringBuilder initials = new StringBuilder();
        String[] splits = name.split(" ");
        try {
            for (String split : splits) {
                initials.append(split.substring(0, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initials.toString();
    }


    /**
     * Called by the service on destroy; it only detaches the window and leaves the service binding
     * and listener lists as they are.
     */
    public void removeView() {
        if (!viewRemoved) {
            windowManager.removeView(binding.getRoot());
            viewRemoved = true;
        }

    }


    // Moves the bubble towards the target position over 400 ms.
    private class SnapAnimator implements Runnable {
        Handler handler = new Handler(Looper.getMainLooper());
        long startTime;
        float targetX;
        float targetY;

        void animateTo(float x, float y) {
            targetX = x;
            targetY = y;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops once the view is detached, for example after a dismissal.
            if (binding.getRoot().getParent() == null) return;
            // Each frame moves a growing fraction of the remaining distance. At 400 ms progress
            // reaches 1 and the bubble lands exactly on target. Example: 200 px away at progress
            // 0.25 moves 50 px.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float deltaX = (targetX - layoutParams.x) * progress;
            float deltaY = (targetY - layoutParams.y) * progress;
            moveBy(deltaX, deltaY);
            if (progress < 1) handler.post(this);
        }
    }

    private void moveBy(float deltaX, float deltaY) {
        // The compound assignment truncates each float step to whole pixels.
        layoutParams.x += deltaX;
        layoutParams.y += deltaY;
        windowManager.updateViewLayout(binding.getRoot(), layoutParams);
    }

    SnapAnimator manager;

    private void snapToEdge() {
        int maxX = getMaxX();
        // Example: display width 1080 and bubble width 160 give maxX 920; a bubble at x 500 passes
        // 460 and goes right to 920, while one at x 300 goes to 0.
        int dstX = layoutParams.x >= maxX / 2 ? maxX : 0;
        manager.animateTo(dstX, layoutParams.y);
    }

    public String getmTargetId() {
        return mTargetId;
    }

    private void dismiss() {
        // On release inside the trash, an outgoing call is ended and the observer is unregistered
        // before the binder is dropped and the service unbound. Then the view leaves the window
        // and the listener forgets this bubble.
        if (isInsideTrash()) {
            if (mServiceBinder != null) {
                if (mServiceBinder.getCallState() == CallState.MAKING_CALL.ordinal()) {
                    mServiceBinder.endCall();
                }
                mServiceBinder.unregisterObserver(observer);
                mServiceBinder = null;
            }
            if(bound) {
                context.unbindService(serviceConnection);
                bound = false;
            }
            if (!viewRemoved) {
                windowManager.removeView(binding.getRoot());
                viewRemoved = true;
            }
            listener.removeBubble(self);
            listener.magnetismAnimation(false);
            context = null;
        }
        // The trash is hidden on every release, whether or not the bubble was dropped in.
        if (trashVisible) {
            trashVisible = false;
            listener.setTrashVisibility(false);
        }
    }

    /**
     * Gives the largest x that keeps the whole bubble on screen: display width minus the bubble's
     * width.
     */
    private int getMaxX() {
        Display display = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        return displaySize.x - binding.getRoot().getWidth();
    }

    /**
     * The zone extends half the trash size beyond each side. Example: trash left 400 and width 100
     * require x ≥ 350 and x plus the bubble width ≤ 550.
     */
    private boolean isInsideTrash() {
        int trashWidth = removeBinding.removeBorder.getMeasuredWidth();
        int trashHeight = removeBinding.removeBorder.getMeasuredHeight();
        int leftX = removeBinding.removeBorder.getLeft();
        int rightX = removeBinding.removeBorder.getLeft() + trashWidth + trashWidth / 2;
        int topY = removeBinding.removeBorder.getTop();
        int bottomY = removeBinding.removeBorder.getTop() + trashHeight + trashHeight / 2;
        int bubbleWidth = binding.bubbleRelativeLayout.getMeasuredWidth();
        int bubbleHeight = binding.bubbleRelativeLayout.getMeasuredHeight();
        int currentX = layoutParams.x;
        int currentY = layoutParams.y;
        return currentX >= leftX - (trashWidth / 2f)
                && (currentX + bubbleWidth) <= rightX
                && currentY >= topY - (trashHeight / 2f)
                && (currentY + bubbleHeight) <= bottomY;
    }

    private void loadProfileImage() {
        User user = userRepository.getUser(mTargetId);
        if(user != null) {
            // The path is filesDir, then the user id, then "profile", then the stored image name.
            final File imageFile = new File(filesDir + user.getId() + "/profile/" + user.getProfileImage());
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> showProfileImage(imageFile));
        } else {
            // With no stored user for the target, the bubble falls back to initials.
            new Handler(Looper.getMainLooper()).post(() -> {
                binding.profileImage.setVisibility(View.GONE);
                binding.bubbleInitials.setVisibility(View.VISIBLE);
            });
        }
    }

    private void showProfileImage(File imageFile) {
        // A missing file also falls back to initials.
        if(imageFile.exists()) {
            binding.profileImage.setVisibility(View.VISIBLE);
            binding.bubbleInitials.setVisibility(View.GONE);
            binding.profileImage.setImageURI(Uri.fromFile(imageFile));
        } else {
            binding.profileImage.setVisibility(View.GONE);
            binding.bubbleInitials.setVisibility(View.VISIBLE);
        }
    }
}
