package com.melretor.melretorAPI;

import android.os.IInterface;

/**
 * The engine's binder interface, handed to the UI on bind; {@link MelretorService.MelretorBinder} implements it.
 */
public interface IMelretorService extends IInterface {
}
