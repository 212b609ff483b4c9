package com.talraria.melretor.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.IMelretorService;
import com.talraria.melretor.service.MelretorBackgroundService;

/**
 * Base of the fragments that use the background service: the hosting activity (a
 * {@link MelretorServiceProvider}) binds the service and marks its fragments bound; a bound
 * fragment gets {@link #onServiceBound} and has its observer registered until it is unbound.
 */
public abstract class MelretorServiceFragment extends Fragment {

    private MelretorServiceProvider serviceProvider;
    private boolean bound;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        serviceProvider = (MelretorServiceProvider) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        serviceProvider.addServiceFragment(this);
        if (serviceProvider.getService() != null)
            setServiceBound(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        serviceProvider.removeServiceFragment(this);
        setServiceBound(false);
    }

    /** Called when the service is bound, with the service's binder. */
    public void onServiceBound(IMelretorService service) {
    }

    /** Called when the service is unbound. */
    public void onServiceUnbound() {
    }

    /** The observer registered with the service while bound; none by default. */
    public IMelretorObserver getServiceObserver() {
        return null;
    }

    public void setServiceBound(boolean isBound) {
        MelretorBackgroundService.MelretorBackgroundBinder service = getService();
        if (isBound && !bound && service != null) {
            bound = true;
            onServiceBound(service);
            if (getServiceObserver() != null)
                service.registerObserver(getServiceObserver());
        } else if (!isBound && bound) {
            bound = false;
            if (getServiceObserver() != null && service != null)
                service.unregisterObserver(getServiceObserver());
            onServiceUnbound();
        }
    }

    public MelretorBackgroundService.MelretorBackgroundBinder getService() {
        return serviceProvider != null ? serviceProvider.getService() : null;
    }
}
