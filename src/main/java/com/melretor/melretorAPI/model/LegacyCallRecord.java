/*
 * Holds one call log entry, built either from a JSON object or from separate values, with start
 * and end given as base-10 epoch millisecond strings. Both constructors take participant names
 * from JSON inside the data strings, then precompute start and end texts as "dd/MM/yyyy - HH:mm"
 * in the device zone and a "mm:ss" duration. The getters return these stored values, while
 * getDisplayDate and getDisplayHour parse and format the start time again on every call.
 */
package com.melretor.melretorAPI.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyCallRecord extends ILegacyCallRecord.Stub {
    private String callEnd;
    private String callEndDate;
    private String callStart;
    private String callStartDate;
    private String duration;
    private String receiverData;
    private String receiverId;
    private String receiverName;
    private String transmissorData;
    private String transmissorId;
    private String transmissorName;
    private String callType;
    /**
     * Int flags; the JSON constructor leaves isSelf at 0 and always sets missedCall to 1.
     */
    private int isSelf;
    private int missedCall;

    public LegacyCallRecord() {
    }

    public String getTransmissorId() {
        return this.transmissorId;
    }

    public String getTransmissorName() {
        return this.transmissorName;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public String getReceiverName() {
        return this.receiverName;
    }

    public String getTransmissorData() {
        return this.transmissorData;
    }

    public String getReceiverData() {
        return this.receiverData;
    }

    public String getCallStart() {
        return this.callStart;
    }

    public String getCallEnd() {
        return this.callEnd;
    }

    public String getCallStartDate() {
        return this.callStartDate;
    }

    public String getCallEndDate() {
        return this.callEndDate;
    }

    /**
     * Parses callStart on each call; in a UTC device zone, "86400000" formats as "02/01/1970".
     */
    public String getDisplayDate() {
        Long longVersion = stringToLong(this.callStart);
        Date date = new Date(longVersion.longValue());
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Same start time with a 24-hour clock; in a UTC zone, "86400000" gives "00:00".
     */
    public String getDisplayHour() {
        Long longVersion = stringToLong(this.callStart);
        Date date = new Date(longVersion.longValue());
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(date);
    }

    public String getDuration() {
        return this.duration;
    }

    public String getCallType() {
        return this.callType;
    }

    public int getIsSelf() {
        return this.isSelf;
    }

    public int getMissedCall() {
        return this.missedCall;
    }

    /**
     * Throws NumberFormatException for null, empty or non-digit input and for values outside the
     * long range; no caller catches it, so it escapes the constructors and display methods.
     */
    public Long stringToLong(String s) {
        return Long.valueOf(Long.parseLong(s, 10));
    }

    /**
     * Any of the seven keys missing makes getString throw JSONException before anything is
     * derived. Name parsing errors are only printed: if the transmitter data is not JSON both
     * names stay null, and if only the receiver data fails just receiverName stays null. Duration
     * here is end minus start with no lower bound.
     */
    public LegacyCallRecord(JSONObject json) throws JSONException {
        this.callType = json.getString("call_type");
        this.transmissorId = json.getString("tx_id");
        this.receiverId = json.getString("rx_id");
        this.transmissorData = json.getString("tx_data");
        this.receiverData = json.getString("rx_data");
        this.callStart = json.getString("start");
        this.callEnd = json.getString("end");
        try {
            this.transmissorName = new JSONObject(this.transmissorData).getString("name");
            // For channel calls the receiver data is itself the name and is not parsed as JSON.
            if (this.callType.equals("CHANNEL")) {
                this.receiverName = this.receiverData;
            } else {
                this.receiverName = new JSONObject(this.receiverData).getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Long startCallInMillis = stringToLong(this.callStart);
        Long endCallInMillis = stringToLong(this.callEnd);
        Long durationInMillis = Long.valueOf(endCallInMillis.longValue() - startCallInMillis.longValue());
        Date startCallDate = new Date(startCallInMillis.longValue());
        Date endCallDate = new Date(endCallInMillis.longValue());
        Date callDuration = new Date(durationInMillis.longValue());
        DateFormat completeDateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        // The duration is treated as a date counted from the epoch and formatted in UTC, so start
        // "1000" and end "76000" give 75000 ms and "01:15".
        DateFormat timeDateFormat = new SimpleDateFormat("mm:ss");
        completeDateFormat.setTimeZone(TimeZone.getDefault());
        // A duration is not a point in time; format it without a zone offset
        timeDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.callStartDate = completeDateFormat.format(startCallDate);
        this.callEndDate = completeDateFormat.format(endCallDate);
        this.duration = timeDateFormat.format(callDuration);
        this.missedCall = 1;
    }

    /**
     * Derives names and texts like the JSON constructor, but any duration under 1000 ms, including
     * zero or negative, is raised to 1000, so equal start and end strings yield "00:01".
     */
    public LegacyCallRecord(String callType, String transmissorId, String receiverId, String transmissorData,
                            String receiverData, String callStart, String callEnd, int isSelf, int missedCall) {
        this.callType = callType;
        this.transmissorId = transmissorId;
        this.receiverId = receiverId;
        this.callStart = callStart;
        this.callEnd = callEnd;
        this.transmissorData = transmissorData;
        this.receiverData = receiverData;
        try {
            this.transmissorName = new JSONObject(transmissorData).getString("name");
            if (callType.equals("CHANNEL")) {
                this.receiverName = receiverData;
            } else {
                this.receiverName = new JSONObject(receiverData).getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Long startCallInMillis = stringToLong(callStart);
        Long endCallInMillis = stringToLong(callEnd);
        Long durationInMillis = Long.valueOf(endCallInMillis.longValue() - startCallInMillis.longValue());
        if (durationInMillis.longValue() < 1000) {
            durationInMillis = Long.valueOf(1000);
        }
        Date startCallDate = new Date(startCallInMillis.longValue());
        Date endCallDate = new Date(endCallInMillis.longValue());
        Date callDuration = new Date(durationInMillis.longValue());
        DateFormat completeDateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        DateFormat timeDateFormat = new SimpleDateFormat("mm:ss");
        completeDateFormat.setTimeZone(TimeZone.getDefault());
        // A duration is not a point in time; format it without a zone offset
        timeDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.callStartDate = completeDateFormat.format(startCallDate);
        this.callEndDate = completeDateFormat.format(endCallDate);
        this.duration = timeDateFormat.format(callDuration);
        this.isSelf = isSelf;
        this.missedCall = missedCall;
    }
}
