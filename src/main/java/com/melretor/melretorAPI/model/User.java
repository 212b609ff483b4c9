/*
 * User: a user as the server lists it (UserList, NetworkUserList), handed to the observers in
 * onContactsSync and onUserListSync.
 */
package com.melretor.melretorAPI.model;

import java.util.List;

public class User {

    /**
     * Roles of a network user; the same names as the stored roles (room.util.Role).
     */
    public enum Role {
        OWNER,
        ADMIN,
        USER,
        CLIENT,
        DISPATCHER
    }

    public enum State {
        CONNECTED(0),
        DISCONNECTED(1),
        BUSY(2);

        public int index;

        State(int index) {
            this.index = index;
        }
    }

    private String mId;
    private String mName;
    private String mPhoneNumber;
    private boolean mIsAdmin;
    private Role mRole;
    private State mState;
    private List<String> mFunctions;
    private String mProfileImage;

    public User(String id, String name, String phoneNumber, boolean isAdmin, Role role) {
        mId = id;
        mName = name;
        mPhoneNumber = phoneNumber;
        mIsAdmin = isAdmin;
        mRole = role;
    }

    public User(String id, String name, Role role, State state, List<String> functions, String profileImage) {
        mId = id;
        mName = name;
        mRole = role;
        mState = state;
        mFunctions = functions;
        mProfileImage = profileImage;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Role getRole() {
        return mRole;
    }

    public State getState() {
        return mState;
    }

    public List<String> getFunctions() {
        return mFunctions;
    }

    public String getProfileImage() {
        return mProfileImage;
    }
}
