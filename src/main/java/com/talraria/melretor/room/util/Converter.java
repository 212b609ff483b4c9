/*
 * Room type converters that store the enums as their string values, State also as an index, and
 * string lists as JSON through Gson. Each enum reader maps null or empty text to a default (USER,
 * DISCONNECTED, TEXT, NOT_SENT or PRIVATE) and otherwise uses valueOf, which throws
 * IllegalArgumentException for an unknown name. The enum writers pass null through.
 */
package com.talraria.melretor.room.util;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Converter {

    @TypeConverter
    public static String fromRoleToString(Role role) {
        if (role == null) {
            return null;
        }

        return role.toString();
    }

    @TypeConverter
    public static Role fromStringToRole(String role) {
        if (TextUtils.isEmpty(role)) {
            return Role.USER;
        } else {
            return Role.valueOf(role);
        }
    }

    @TypeConverter
    public static String fromStateToString(State state) {
        if (state == null) {
            return null;
        }

        return state.toString();
    }

    /**
     * Needs a non-null state; CONNECTED is stored as 0, DISCONNECTED as 1 and BUSY as 2.
     */
    @TypeConverter
    public static int fromStateToInt(State state) {
        return state.getIndex();
    }

    @TypeConverter
    public static State fromStringToState(String state) {
        if (TextUtils.isEmpty(state)) {
            return State.DISCONNECTED;
        } else {
            return State.valueOf(state);
        }
    }

    /**
     * Matches State.fromIntToState: any index outside 0 to 2 reads as DISCONNECTED, e.g. 7 gives
     * DISCONNECTED.
     */
    @TypeConverter
    public static State fromIntToState(int index) {
        switch (index) {
            case 0:
                return State.CONNECTED;
            case 1:
                return State.DISCONNECTED;
            case 2:
                return State.BUSY;
            default:
                return State.DISCONNECTED;
        }
    }

    @TypeConverter
    public static String fromMessageTypeToString(MessageType messageType) {
        if (messageType == null) {
            return null;
        }

        return messageType.toString();
    }

    @TypeConverter
    public static MessageType fromStringToMessageType(String messageType) {
        if (TextUtils.isEmpty(messageType)) {
            return MessageType.TEXT;
        } else {
            return MessageType.valueOf(messageType);
        }
    }

    @TypeConverter
    public static String fromStatusToString(Status status) {
        if (status == null) {
            return null;
        }

        return status.toString();
    }

    @TypeConverter
    public static Status fromStringToStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return Status.NOT_SENT;
        } else {
            return Status.valueOf(status);
        }
    }

    @TypeConverter
    public static String fromCallTypeToString(CallType callType) {
        if (callType == null) {
            return null;
        }

        return callType.toString();
    }

    @TypeConverter
    public static CallType fromStringToCallType(String callType) {
        if (TextUtils.isEmpty(callType)) {
            return CallType.PRIVATE;
        } else {
            return CallType.valueOf(callType);
        }
    }

    /**
     * Serializes the list as a JSON array, e.g. [a, b] becomes ["a","b"]; Gson writes a null list
     * as the text null.
     */
    @TypeConverter
    public static String fromListToString(List<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * The TypeToken keeps the element type so Gson builds a list of strings; null input gives a
     * null list.
     */
    @TypeConverter
    public static List<String> fromStringToList(String data) {
        Type listType = new TypeToken<List<String>>() {}.getType();
        Gson gson = new Gson();
        return gson.fromJson(data, listType);
    }
}
