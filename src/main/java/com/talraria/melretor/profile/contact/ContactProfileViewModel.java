/*
 * Empty ViewModel for the contact profile screen, holding no state.
 */
package com.talraria.melretor.profile.contact;

import androidx.lifecycle.ViewModel;

public class ContactProfileViewModel extends ViewModel {
}
