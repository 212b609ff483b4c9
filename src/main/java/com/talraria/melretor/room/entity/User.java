/*
 * Maps a contact to a Room row in the "users" table, with Converter handling columns Room cannot
 * store directly, such as Role, State and the functions list. Besides identity and contact data it
 * carries a chat summary: the last message text and timestamp, plus an unread counter.
 * getDisplayDate turns that timestamp into a short label. Room builds rows through the
 * eleven-argument constructor, because the two-argument one is marked @Ignore. profileImage and
 * email are not constructor parameters, so they are filled through the public fields or their
 * setters.
 */
package com.talraria.melretor.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.talraria.melretor.room.util.Converter;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@Entity(tableName = "users")
@TypeConverters(Converter.class)
public class User implements Serializable {

    @PrimaryKey
    @NonNull
    public String id;

    public String networkId;
    @NonNull
    public String name;
    /**
     * The column is named "phonenumber", so raw queries must use that name rather than the field
     * name.
     */
    @ColumnInfo(name = "phonenumber")
    public String phoneNumber;
    @NonNull
    public Role role;
    @NonNull
    public State state;
    /**
     * Raw List holding function ids as strings; the constructor parameter and getFunctions both
     * treat it as List<String>, and Converter stores it in one column.
     */
    public List functions;
    public boolean alreadyRegistered;
    public String lastMessageText;
    public long lastMessageTimestamp;
    /**
     * The column name "unreadMessageQuantity" drops the s of the field name, and queries must use
     * the column name.
     */
    @ColumnInfo(name = "unreadMessageQuantity")
    public int unreadMessagesQuantity;
    public String profileImage;
    public String email;

    /**
     * Sets only id and name, so functions stays null along with role and state. On such an object
     * setFunctions must be called before addFunctions or removeFunction.
     */
    @Ignore
    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A null functions argument becomes an empty ArrayList, so the list methods work on rows with
     * no functions. A non-null list is stored by reference, so later addFunctions calls also
     * change the caller's list.
     */
    public User(String id, String networkId, String name, String phoneNumber, Role role, State state, List<String> functions,
                boolean alreadyRegistered, String lastMessageText, long lastMessageTimestamp, int unreadMessagesQuantity) {
        this.id = id;
        this.networkId = networkId;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.role = role;
        this.state = state;
        if (functions != null) {
            this.functions = functions;
        } else {
            this.functions = new ArrayList<>();
        }
        this.alreadyRegistered = alreadyRegistered;
        this.lastMessageText = lastMessageText;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.unreadMessagesQuantity = unreadMessagesQuantity;
    }

    /**
     * Returns "HH:mm" when the timestamp falls on today's date in the default time zone and
     * "dd/MM/yyyy" otherwise. For example, a message sent at 09:05 today shows "09:05", while one
     * from yesterday shows its full date. A timestamp of 0 formats as the epoch day.
     */
    public String getDisplayDate() {

        Calendar today = Calendar.getInstance();
        Calendar messageCalendar = Calendar.getInstance();
        messageCalendar.setTimeZone(TimeZone.getDefault());
        messageCalendar.setTimeInMillis(lastMessageTimestamp);

        Date date = new Date(lastMessageTimestamp);
        String stringDate;

        // Year and day of year must both match; DAY_OF_YEAR alone would treat the same day a year
        // earlier as today.
        if (today.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == messageCalendar.get(Calendar.DAY_OF_YEAR)) {

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            sdf.setTimeZone(TimeZone.getDefault());
            stringDate = sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            sdf.setTimeZone(TimeZone.getDefault());
            stringDate = sdf.format(date);
        }

        return stringDate;
    }

    /**
     * Appends every id in order, keeping duplicates; functions must be non-null.
     */
    public void addFunctions(List<String> functionsId) {
        functions.addAll(functionsId);
    }

    public String getEmail() {
        return email;
    }

    public List<String> getFunctions() {
        return functions;
    }

    public String getId() {
        return id;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public String getName() {
        return name;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public Role getRole() {
        return role;
    }

    public State getState() {
        return state;
    }

    public int getUnreadMessagesQuantity() {
        return unreadMessagesQuantity;
    }

    /**
     * There is no upper bound; past Integer.MAX_VALUE the int wraps to a negative count.
     */
    public void incrementUnreadMessagesQuantity() {
        this.unreadMessagesQuantity = this.unreadMessagesQuantity + 1;
    }

    public boolean isAlreadyRegistered() {
        return alreadyRegistered;
    }

    /**
     * Removes only the first equal id and does nothing if the id is absent. The String argument
     * selects List.remove(Object), not the index overload.
     */
    public void removeFunction(String functionId) {
        functions.remove(functionId);
    }

    public void setAlreadyRegistered(boolean alreadyRegistered) {
        this.alreadyRegistered = alreadyRegistered;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the list as given, including null, skipping the empty-list default the constructor
     * applies.
     */
    public void setFunctions(List<String> functions) {
        this.functions = functions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setUnreadMessagesQuantity(int unreadMessagesQuantity) {
        this.unreadMessagesQuantity = unreadMessagesQuantity;
    }
}
