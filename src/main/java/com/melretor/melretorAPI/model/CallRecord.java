/*
 * Builds a call-history entry either from a JSON object whose start and end are epoch-millisecond
 * strings, or from ISO-8601 start and end strings. Both paths leave callStart and callEnd as
 * millisecond strings, the two dates formatted as dd/MM/yyyy - HH:mm in the default zone, and
 * duration as mm:ss. The display getters and getCallTimestamp reparse the stored strings on each
 * call rather than keeping a parsed Date.
 */
package com.melretor.melretorAPI.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRecord extends ICallRecord.Stub {
    /**
     * Used as 0/1 flags; the JSON constructor leaves isSelf at 0 and sets missedCall to 1.
     */
    private int isSelf, callType, missedCall;
    private long durationInMillis;
    private String originUid, destinationUid, originName, destinationName;
    private String callStart, callEnd, callStartDate, callEndDate, duration;
    /**
     * Set only by the ISO constructor; a null rawCallStart tells getCallTimestamp the record came
     * from JSON or the empty constructor.
     */
    private String rawCallStart, rawCallEnd;
    private String headerTitle;

    /**
     * Leaves every string null and every number 0, so the display getters throw
     * NumberFormatException, as callStart has no setter.
     */
    public CallRecord() {
    }

    /**
     * Throws JSONException when a key is missing and NumberFormatException when start or end is
     * not a base-10 long.
     */
    public CallRecord(JSONObject json) throws JSONException {
        this.callType = json.getInt("call_type");
        this.originUid = json.getString("origin_uid");
        this.destinationUid = json.getString("destination_uid");

        this.callStart = json.getString("start");
        this.callEnd = json.getString("end");

        this.originName = json.getString("origin_name");
        this.destinationName = json.getString("destination_name");

        Long clStart = stringToLong(this.callStart);
        Long clEnd = stringToLong(this.callEnd);
        // Example: start 1000 and end 61000 give 60000 ms, shown as 01:00.
        Long clDuration = clEnd - clStart;
        this.durationInMillis = clDuration;

        Date startAt = new Date(clStart);
        Date endAt = new Date(clEnd);
        // The duration is formatted as if it were an instant after the epoch, so mm:ss drops whole
        // hours: 3,660,000 ms (61 minutes) shows as 01:00.
        Date diffAt = new Date(clDuration);

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        DateFormat durationFormat = new SimpleDateFormat("mm:ss");

        dateFormat.setTimeZone(TimeZone.getDefault());
        // UTC keeps the zone offset out of the duration; a default-zone formatter in a +05:30 zone
        // would show 60000 ms as 31:00.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.callStartDate = dateFormat.format(startAt);
        this.callEndDate = dateFormat.format(endAt);
        this.duration = durationFormat.format(diffAt);
        // Every record built from JSON is marked missed.
        this.missedCall = 1;
    }

    /**
     * formatDate returning null on a parse error makes startAt.getTime() throw
     * NullPointerException, and strings under 23 characters throw StringIndexOutOfBoundsException
     * from substring.
     */
    public CallRecord(int callType, String originUid, String destinationUid,
                      String originName, String destinationName,
                      String callStart, String callEnd,
                      int isSelf, int missedCall) {

        this.callType = callType;
        this.originUid = originUid;
        this.destinationUid = destinationUid;
        this.originName = originName;
        this.destinationName = destinationName;

        Date startAt = formatDate(callStart);
        Date endAt = formatDate(callEnd);

        // Kept unparsed so getCallTimestamp can reread the start with its offset.
        this.rawCallStart = callStart;
        this.rawCallEnd = callEnd;
        this.callStart = Long.toString(startAt.getTime());
        this.callEnd = Long.toString(endAt.getTime());

        Long diffMillis = endAt.getTime() - startAt.getTime();
        this.durationInMillis = diffMillis;

        // Copy dates
        Date startCpy = new Date(startAt.getTime());
        Date endCpy = new Date(endAt.getTime());
        Date diffAt = new Date(diffMillis);

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        DateFormat durationFormat = new SimpleDateFormat("mm:ss");

        dateFormat.setTimeZone(TimeZone.getDefault());
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.callStartDate = dateFormat.format(startCpy);
        this.callEndDate = dateFormat.format(endCpy);
        this.duration = durationFormat.format(diffAt);

        this.isSelf = isSelf;
        this.missedCall = missedCall;

        this.getDisplayHour();

    }

    public Date formatDate(String date) {
        /* Sample date: 2017-11-14T19:26:25.4343000Z */
        /* Removes the T and keeps up to 3 digits of the milliseconds */

        try {
            // The cut keeps 23 characters, so any zone suffix, whether Z or an offset such as
            // -05:00, is discarded.
            String formattedTime = date.replace("T", " ").substring(0, 23);
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // The cut string carries no zone, so it is always read as GMT whatever offset the
            // input had.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat.parse(formattedTime);
        } catch(ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike formatDate it applies the offset: "2017-11-14T19:26:25.4343000-05:00" gives offset
     * "-0500" and the cut "2017-11-14 19:26:25.434-0500", which parses to 00:26:25.434 UTC the
     * next day. Returns 0 on ParseException.
     */
    public long isoDateToUTCTimestamp(String isoDateTime) {
        /* Sample date: 2017-11-14T19:26:25.4343000-05:00 */
        /* Removes the T, keeps up to 3 digits of the milliseconds and applies the 6-character timezone offset */

        Date startAt;

        try {
            // Requires the last six characters to be a ±HH:MM offset; the colon is removed to suit
            // the Z pattern letter.
            String offset = isoDateTime.substring(isoDateTime.length() - 6).replace(":", "");
            String time = isoDateTime.replace("T", " ").substring(0, isoDateTime.length() - 6);
            // Appending "00" pads short fractions before the cut, e.g. "...:25.4" becomes
            // "...:25.400".
            String formattedTime = (time + "00").substring(0, 23) + offset;
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            startAt = dateFormat.parse(formattedTime);
            return startAt.getTime();
        } catch(ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Base 10; null or non-numeric text throws NumberFormatException.
     */
    public Long stringToLong(String stringLong) {
        return Long.parseLong(stringLong, 10);
    }

    public String getCallEnd() {
        return callEnd;
    }

    public String getCallEndDate() {
        return callEndDate;
    }

    public String getCallStart() {
        return callStart;
    }

    public String getCallStartDate() {
        return callStartDate;
    }

    /**
     * For ISO records this applies the offset while callStart was read as GMT, so with a -05:00
     * input the two differ by five hours; JSON records return the stored millis.
     */
    public long getCallTimestamp() {
        if (this.rawCallStart == null) {
            return stringToLong(this.callStart);
        }
        return isoDateToUTCTimestamp(this.rawCallStart);
    }

    public int getCallType() {
        return callType;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationUid() {
        return destinationUid;
    }
    
    /**
     * Reparses callStart on every call and formats in the current default zone.
     */
    public String getDisplayDate() {
        Long clStart = stringToLong(this.callStart);

        Date startAt = new Date(clStart);

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        dateFormat.setTimeZone(TimeZone.getDefault());

        return dateFormat.format(startAt);
    }

    public String getDisplayHour() {
        Long clStart = stringToLong(this.callStart);

        Date startAt = new Date(clStart);

        DateFormat dateFormat = new SimpleDateFormat("HH:mm");

        dateFormat.setTimeZone(TimeZone.getDefault());

        return dateFormat.format(startAt);
    }

    public String getDuration() {
        return duration;
    }

    public long getDurationInMillis() {
        return durationInMillis;
    }

    /**
     * No constructor sets it; it stays null until setHeaderTitle.
     */
    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getMissedCall() {
        return missedCall;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginUid() {
        return originUid;
    }

    public String getRawCallEnd() { return rawCallEnd; }

    public String getRawCallStart() { return rawCallStart; }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    @Override
    public String toString() {
        return "CallRecord{" +
                "callType=" + callType +
                ", originUid='" + originUid + '\'' +
                ", destinationUid='" + destinationUid + '\'' +
                ", callStart='" + callStart + '\'' +
                ", callEnd='" + callEnd + '\'' +
                ", callStartDate='" + callStartDate + '\'' +
                ", callEndDate='" + callEndDate + '\'' +
                ", duration='" + duration + '\'' +
                ", isSelf=" + isSelf +
                ", missedCall=" + missedCall +
                '}';
    }
}
