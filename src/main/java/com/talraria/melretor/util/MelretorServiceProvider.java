/*
 * Lets MelretorServiceFragment objects register and unregister with a host and obtain the
 * background service binder from it.
 */
package com.talraria.melretor.util;

import com.talraria.melretor.service.MelretorBackgroundService;

public interface MelretorServiceProvider {
    void addServiceFragment(MelretorServiceFragment serviceFragment);

    void removeServiceFragment(MelretorServiceFragment serviceFragment);

    MelretorBackgroundService.MelretorBackgroundBinder getService();
}
