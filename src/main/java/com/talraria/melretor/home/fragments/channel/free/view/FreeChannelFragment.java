package com.talraria.melretor.home.fragments.channel.free.view;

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
import com.talraria.melretor.databinding.FragmentFreeChannelsBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.fragments.channel.adapter.ChannelAdapter;
import com.talraria.melretor.home.fragments.channel.free.viewmodel.FreeChannelViewModel;
import com.talraria.melretor.home.fragments.channel.listeners.OnChannelClickListener;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.MelretorServiceFragment;

import java.util.List;

/**
 * The channels tab of a free account: the free channels the user takes part in, searchable.
 */
public class FreeChannelFragment extends MelretorServiceFragment implements OnChannelClickListener, OnSearchTextChangeListener {

    public FragmentFreeChannelsBinding binding;
    public ChannelAdapter channelAdapter;
    public FreeChannelViewModel viewModel;

    public final Observer channelsObserver = channels -> onChannelsChanged();
    public final Observer searchObserver = channels -> onSearchResultsChanged();

    private void onChannelsChanged() {
        List<Channel> filteredChannels = viewModel.filterChannels();
        channelAdapter.setupChannels(filteredChannels);
        if (binding != null) {
            binding.emptyView.setVisibility(filteredChannels.isEmpty() ? View.VISIBLE : View.GONE);
            binding.noResultView.setVisibility(View.GONE);
        }
    }

    private void onSearchResultsChanged() {
        List<Channel> filteredChannels = viewModel.filterChannels();
        channelAdapter.setupChannels(filteredChannels);
        if (binding != null) {
            binding.noResultView.setVisibility(filteredChannels.isEmpty() ? View.VISIBLE : View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MelretorActivity) context).registerOnFreeChannelSearchTextChangeListener(this);
        Global.initializeCrashReport(context);
    }

    @Override
    public void onChannelClick(Channel channel) {
        Intent intent = new Intent(getContext(), CallActivity.class);
        intent.putExtra("call_type", CallType.CHANNEL.toInteger());
        intent.putExtra("id", channel.getId());
        intent.putExtra("name", channel.getName());
        intent.putExtra("channel_type", channel.getType());
        intent.putExtra("unread_messages", channel.getUnreadMessagesQuantity());
        intent.putExtra("profile_image", channel.getProfileImage());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentFreeChannelsBinding.inflate(inflater, parent, false);
        binding.channelsList.setLayoutManager(new LinearLayoutManager(getContext()));
        channelAdapter = new ChannelAdapter(getContext());
        channelAdapter.setOnChannelClickListener(this);
        binding.channelsList.setAdapter(channelAdapter);
        viewModel = new FreeChannelViewModel(MelretorRoomDatabase.getDatabase(getContext()), Settings.getInstance(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getChannels().observe(getViewLifecycleOwner(), channelsObserver);
    }

    @Override
    public void onServiceBound(IMelretorService service) {
        super.onServiceBound(service);
        channelAdapter.setService((MelretorBackgroundService.MelretorBackgroundBinder) service);
    }

    @Override
    public void onTextChanged(String newText) {
        viewModel.getChannels().removeObserver(channelsObserver);
        viewModel.getChannels().removeObserver(searchObserver);
        viewModel.postValue(newText);
        viewModel.getChannels().observe(getViewLifecycleOwner(), newText.length() > 0 ? searchObserver : channelsObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ((MelretorActivity) getActivity()).unregisterOnFreeChannelSearchTextChangeListener();
        }
    }
}
