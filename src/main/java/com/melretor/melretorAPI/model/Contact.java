/*
 * Pairs an id with a profile-image string, both set only by the constructor; the no-argument form
 * leaves both null.
 */
package com.melretor.melretorAPI.model;

public class Contact extends IContact.Stub {

  private String mId;
  private String mProfileImage;

  public Contact() { }

  public Contact(String id, String profileImage) {
    mId = id;
    mProfileImage = profileImage;
  }

  public String getId() {
    return mId;
  }

  public String getProfileImage() {
    return mProfileImage;
  }
}
