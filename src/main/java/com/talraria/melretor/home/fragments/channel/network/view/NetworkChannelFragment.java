/*
 * Lists the channels of the user's current network and opens a call screen for the tapped one.
 * onCreateView builds the binding, the ChannelAdapter and a NetworkChannelViewModel, and
 * onViewCreated then observes the view model's LiveData. Search text arrives from the host
 * MelretorActivity through onTextChanged, which moves observation to the LiveData the view model
 * swaps in. It picks channelsObserver, which toggles the empty view, or searchObserver, which
 * toggles the no-result view. Both observers ignore the delivered list and re-run the view model's
 * filter over its current value.
 */
package com.talraria.melretor.home.fragments.channel.network.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.melretorAPI.IMelretorService;
import com.talraria.melretor.Global;
import com.talraria.melretor.app.OnSearchTextChangeListener;
import com.talraria.melretor.call.CallActivity;
import com.talraria.melretor.databinding.FragmentChannelsBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.fragments.channel.adapter.ChannelAdapter;
import com.talraria.melretor.home.fragments.channel.listeners.OnChannelClickListener;
import com.talraria.melretor.home.fragments.channel.network.viewmodel.NetworkChannelViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.List;

public class NetworkChannelFragment extends MelretorServiceFragment implements OnChannelClickListener, OnSearchTextChangeListener {
    public final String TAG = getClass().getSimpleName();

    public FragmentChannelsBinding binding;
    public ChannelAdapter channelAdapter;
    public NetworkChannelViewModel viewModel;

    public final Observer channelsObserver = channels -> onChannelsChanged((List) channels);
    public final Observer searchObserver = channels -> onSearchResultsChanged((List) channels);

    /**
     * Used while no search text is active: shows the empty view when filtering leaves nothing and
     * always hides the no-result view. The binding check covers updates that arrive after
     * onDestroyView cleared it.
     */
    private void onChannelsChanged(List channels) {
        List<Channel> filteredChannels = viewModel.filterChannels();
        if(filteredChannels != null) {
            channelAdapter.setupChannels(filteredChannels);
            if(binding != null) {
                if(filteredChannels.size() > 0){
                    binding.emptyView.setVisibility(View.GONE);
                }else{
                    binding.emptyView.setVisibility(View.VISIBLE);
                }

                binding.noResultView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used while search text is active: the no-result view appears when filtering leaves nothing,
     * and the empty view is always hidden so the two never show together.
     */
    private void onSearchResultsChanged(List channels) {
        List<Channel> filteredChannels = viewModel.filterChannels();
        if(filteredChannels != null) {
            channelAdapter.setupChannels(filteredChannels);
            if(filteredChannels.size() > 0) {
                binding.noResultView.setVisibility(View.GONE);
            }else{
                binding.noResultView.setVisibility(View.VISIBLE);
            }

            binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void refreshChannelAdapter(){
        this.channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MelretorActivity, or this cast throws ClassCastException; registering
        // here is what routes search text to onTextChanged.
        MelretorActivity activity = (MelretorActivity) context;
        activity.registerOnChannelSearchTextChangeListener(this);
        Global.initializeCrashReport(context);
    }

    @Override
    public void onChannelClick(Channel channel) {
        try{
            // Sends the CHANNEL call type and the channel's id, name, type, unread count and image
            // as extras. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
            // CallActivity in the task. Any exception is printed and the tap is dropped.
            Intent intent = new Intent(getContext(), CallActivity.class);
            intent.putExtra("call_type", CallType.CHANNEL.toInteger());
            intent.putExtra("id", channel.getId());
            intent.putExtra("name", channel.getName());
            intent.putExtra("channel_type", channel.getType());
            intent.putExtra("unread_messages", channel.getUnreadMessagesQuantity());
            intent.putExtra("profile_image", channel.getProfileImage());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        this.binding = FragmentChannelsBinding.inflate(inflater, parent, false);
        this.binding.channelsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.channelAdapter = new ChannelAdapter(getContext());
        this.channelAdapter.setOnChannelClickListener(this);
        this.binding.channelsList.setAdapter(this.channelAdapter);
        MelretorRoomDatabase melretorRoomDatabase = MelretorRoomDatabase.getDatabase(getContext());
        // A new view model is built on each view creation, so after recreation the list starts
        // from the network's full channel set rather than a prior search.
        this.viewModel = new NetworkChannelViewModel(melretorRoomDatabase, Settings.getInstance(getContext()));
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is null once the fragment is detached, and unregistering is skipped then.
        if(getActivity()!= null) {
            MelretorActivity activity = (MelretorActivity) getActivity();
            activity.unregisterOnChannelSearchTextChangeListener();
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; onChannelsChanged checks for this
        // null.
        this.binding = null;
    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume runs on the main thread, so runOnUiThread executes the full adapter redraw
        // immediately.
        getActivity().runOnUiThread(this::refreshChannelAdapter);
    }

    @Override
    public void onServiceBound(IMelretorService service){
        super.onServiceBound(service);
        // Casts the binder to MelretorBackgroundBinder and needs channelAdapter, which
        // onCreateView creates.
        this.channelAdapter.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
    }

    @Override
    public void onTextChanged(String newText){
        new StringBuilder().append("Text: ").append(newText);
        // Observers come off the old LiveData first because postValue replaces the instance; left
        // attached, the old query would keep updating the list.
        if(viewModel.getChannels() != null) {
            viewModel.getChannels().removeObserver(channelsObserver);
            viewModel.getChannels().removeObserver(searchObserver);
        }

        try{
            viewModel.postValue(newText);
            if(viewModel.getChannels() != null) {
                // Non-empty text such as "ops" attaches searchObserver to the text query; empty
                // text returns to channelsObserver and the network's full list.
                if (newText.length() > 0) {
                    viewModel.getChannels().observe(getViewLifecycleOwner(), searchObserver);
                } else {
                    viewModel.getChannels().observe(getViewLifecycleOwner(), channelsObserver);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the viewModel from onCreateView; the view lifecycle owner stops updates once the
        // view is destroyed.
        this.viewModel.getChannels().observe(getViewLifecycleOwner(), channelsObserver);
    }
}
