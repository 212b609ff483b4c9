/*
 * Holds the contact list LiveData for one user and gives the contacts screen access to the invite
 * settings. The constructor loads that user's full contact list from a ContactRepository built on
 * the database's user DAO. postValue replaces the LiveData instead of updating it, so callers must
 * call getContacts again and move their observers to the new instance.
 */
package com.talraria.melretor.home.fragments.contact.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.repository.ContactRepository;
import com.talraria.melretor.settings.Settings;

import java.util.List;

public class ContactViewModel extends ViewModel {

  public LiveData<List<User>> contacts;
  public final ContactRepository repository;
  public Settings settings;

  public ContactViewModel(MelretorRoomDatabase database, Settings settings) {
    super();
    this.repository = new ContactRepository(database.userDao());
    this.settings = settings;
    this.contacts = this.repository.getMyContactsLiveData(settings.getUserId());
  }

  public String getAppInviteLink() {
    return settings.getAppInviteLink();
  }

  public LiveData<List<User>> getContacts() {
    return this.contacts;
  }

  public String getInviteCode() {
    return this.settings.getInviteCode();
  }

  public String getShareLink() {
    return this.settings.getShareLink();
  }

  public String getUserId() {
    return this.settings.getUserId();
  }

  /**
   * Non-empty text, e.g. "an", gives a repository query filtered by that text. An empty string
   * restores the unfiltered list for the same user id.
   */
  public void postValue(String text) {
      if (!text.isEmpty()) {
        contacts = this.repository.getMyContactsByText(text, settings.getUserId());
      } else {
        contacts = this.repository.getMyContactsLiveData(settings.getUserId());
      }
  }

  public void setSettings(Settings settings) {
    this.settings = settings;
  }

  public void setShareLink(String link) {
    this.settings.setShareLink(link);
  }
}
