/*
 * Shows a reconnect prompt as a bottom sheet inside a CoordinatorLayout and passes taps on its
 * button to the hosting context. Each constructor keeps the context and uses it as the
 * ReconnectListener when it implements one, then inflates the layout through init(). show() puts
 * the sheet in its prompt state and expands it. A button tap switches it to a waiting state and
 * notifies the listener, and hide() removes the shadow and collapses the sheet.
 */
package com.talraria.melretor.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.BottomSheetReconnectLayoutBinding;

public class BottomSheetReconnectLayout extends CoordinatorLayout {

    public BottomSheetReconnectLayoutBinding binding;
    public Context context;
    public LayoutInflater inflater;
    public BottomSheetBehavior bottomSheetBehavior;
    public ReconnectListener listener;

    public BottomSheetReconnectLayout(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        try {
            // When the context does not implement ReconnectListener, the cast fails and listener
            // stays null, so a button tap then changes only the sheet's own views.
            listener = (ReconnectListener) context;
        } catch (ClassCastException ignore) {}

        init();
    }

    public BottomSheetReconnectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        try {
            listener = (ReconnectListener) context;
        } catch (ClassCastException ignore) {}

        init();
    }

    public BottomSheetReconnectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        try {
            listener = (ReconnectListener) context;
        } catch (ClassCastException ignore) {}

        init();
    }

    /**
     * The button is hidden and the loading icon shown, so the prompt cannot be tapped again while
     * waiting; only a later show() brings the button back.
     */
    public final void onActionButtonClicked(View v) {
        binding.title.setText(context.getString(R.string.attempting_reconnect));
        binding.actionButton.setVisibility(GONE);
        binding.loadingIcon.setVisibility(VISIBLE);

        if (listener != null) {
            listener.onReconnectClicked();
        }
    }

    public void hide() {
        binding.bottomSheetShadow.setVisibility(GONE);

        // show() turned hideable off so the prompt could not be swiped away; turning it back on
        // here lets the sheet be dragged below its collapsed state again.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void init() {
        binding = BottomSheetReconnectLayoutBinding.inflate(inflater, this, true);
        // from() throws when infoLayout's layout params carry no BottomSheetBehavior, so the
        // inflated layout must give it one as a child of a CoordinatorLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.infoLayout);

        binding.actionButton.setOnClickListener(this::onActionButtonClicked);
    }

    public void show() {
        binding.bottomSheetShadow.setVisibility(VISIBLE);
        binding.title.setText(context.getString(R.string.err_already_authenticated));
        binding.actionButton.setVisibility(VISIBLE);
        binding.loadingIcon.setVisibility(GONE);

        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface ReconnectListener {
        void onReconnectClicked();
    }
}
