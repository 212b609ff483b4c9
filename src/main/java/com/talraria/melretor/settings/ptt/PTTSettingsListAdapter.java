/*
 * Lists the saved push-to-talk keys as RecyclerView rows, each showing a name, an icon and whether
 * the key acts as push-to-talk or alternate. The key-to-mode map comes from Settings when the
 * adapter is built, and setupPTTSettings replaces it later. Each time, a keys list is rebuilt from
 * the map's key set, with "-1" swapped to index 0. Row positions index into that list, and clicks
 * pass the row's key string to the listener taken from the context.
 */
package com.talraria.melretor.settings.ptt;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.PttSettingsListItemViewBinding;
import com.talraria.melretor.settings.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PTTSettingsListAdapter extends RecyclerView.Adapter {

    public String TAG = this.getClass().getName();
    public Context context;
    public Settings settings;

    /**
     * Row order: position N shows the key at index N, and the entry at index 0 is "-1".
     */
    public ArrayList keys;
    /**
     * Maps key-code strings to mode strings; "press" is read as push-to-talk.
     */
    public Map pushToTalkKeys = new HashMap();
    public OnPTTSettingsClickListener listener;

    public PTTSettingsListAdapter(Context context) {
        setHasStableIds(true);
        this.context = context;
        settings = Settings.getInstance(this.context);
        this.pushToTalkKeys = settings.getPushToTalkKeys();
        this.keys = new ArrayList(pushToTalkKeys.keySet());
        // Screen Button should always go first in the
        // list.
        Collections.swap(this.keys, 0, this.keys.indexOf("-1"));
        // The context must implement OnPTTSettingsClickListener, or this cast throws
        // ClassCastException; row clicks are reported to it.
        this.listener = (OnPTTSettingsClickListener) context;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PttSettingsListItemViewBinding binding = PttSettingsListItemViewBinding.inflate(inflater, parent, false);

        return new ViewHolder(binding);
    }

    public final void dispatchClick(int position, View v) {
        if (listener != null) {
            // Reports the key string of the clicked row, e.g. "24" for volume up, not the parsed
            // int.
            listener.onPTTSettingsClick((String)keys.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ViewHolder intHolder = (ViewHolder)holder;

        if (position == 0) {
            // First row has no separators.
            intHolder.separatorView.setVisibility(View.GONE);
        }

        String name = null;

        // Keys are integer key codes stored as strings; -1 stands for the on-screen button, not an
        // Android key code.
        int mapKeyCode = Integer.parseInt((String)keys.get(position));

        switch (mapKeyCode) {
            case -1:
                name = this.context.getString(R.string.screen_button);
                intHolder.iconView.setImageResource(R.drawable.baseline_mic_white_24);
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
                name = this.context.getString(R.string.headset);
                intHolder.iconView.setImageResource(R.drawable.baseline_headset_mic_24);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                name = this.context.getString(R.string.volume_up);
                intHolder.iconView.setImageResource(R.drawable.baseline_unfold_more_24);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                name = this.context.getString(R.string.volume_down);
                intHolder.iconView.setImageResource(R.drawable.baseline_unfold_more_24);
                break;
            default:
                // Other codes fall back to the platform's constant name, e.g. 62 gives
                // "KEYCODE_SPACE".
                name = KeyEvent.keyCodeToString(Integer.parseInt((String)keys.get(position)));
                // Default to mic.
                intHolder.iconView.setImageResource(R.drawable.baseline_mic_white_24);
                break;
        }

        intHolder.nameView.setText(name);

        // Only the exact value "press" shows push-to-talk; any other stored value, such as
        // "alternate", shows the alternate label.
        if (((String)pushToTalkKeys.get(keys.get(position))).equals("press")) {
            intHolder.actionView.setText(R.string.push_to_talk);
        } else {
            intHolder.actionView.setText(R.string.alternate);
        }

        // The bound position is captured here, so a click reports whatever key sits at that index
        // in the current keys list.
        intHolder.itemView.setOnClickListener(v -> dispatchClick(position, v));
    }

    @Override
    public int getItemCount() {
        // Equals the keys list size because that list is rebuilt from this same map's key set in
        // the constructor and in setupPTTSettings.
        return pushToTalkKeys.size();
    }

    /**
     * Swaps in a new key-to-mode map and rebuilds the keys list, with "-1" swapped to the front.
     * Then it redraws every row, since any row may have changed.
     */
    public void setupPTTSettings(Map<String, String> pttSettings){
        this.pushToTalkKeys = pttSettings;
        this.keys = new ArrayList(pushToTalkKeys.keySet());
        // Screen Button should always go first in the
        // list.
        Collections.swap(this.keys, 0, this.keys.indexOf("-1"));
        notifyDataSetChanged();
    }

    /**
     * Caches the binding's views so onBindViewHolder can set text and icons without looking them
     * up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public RelativeLayout separatorView;
        public TextView actionView;
        public ImageView iconView;

        public ViewHolder(PttSettingsListItemViewBinding b) {
            super(b.getRoot());
            nameView = b.name;
            separatorView = b.separator;
            actionView = b.pttSettingsAction;
            iconView = b.defaultIcon;

        }
    }

    public interface OnPTTSettingsClickListener {
        void onPTTSettingsClick(String keyCode);

    }
}
