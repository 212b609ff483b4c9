package com.talraria.melretor.service.audio;

import android.media.MediaRouter;

import com.talraria.melretor.call.fragments.call.view.CallFragment;

/**
 * Tells the call screen when the volume of an audio route changes, so its volume icon follows.
 */
public class VolumeChangeCallback extends MediaRouter.SimpleCallback {

    private final CallFragment fragment;

    private VolumeChangeCallback(CallFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaRouter.Callback create(CallFragment fragment) {
        return new VolumeChangeCallback(fragment);
    }

    @Override
    public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo info) {
        if (fragment.binding != null) {
            fragment.onVolumeChanged(info.getVolume(), info.getVolumeMax());
        }
    }
}
