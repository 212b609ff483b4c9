/*
 * Holds one call's ids, participant names, type and start time, all fixed at construction; only
 * the average-available value can change later, through its setter.
 */
package com.melretor.melretorAPI.model;

public class Call {

  private String mId;
  private String mOriginId;
  private String mOriginName;
  private String mDestinationId;
  private String mDestinationName;
  /**
   * Not a constructor argument: stays 0.0 until setAverageAvailable is called.
   */
  private float mAverageAvailable;
  private int mCallType;
  private long mCallStart;

  /**
   * Arguments run ids first then names (callerId, destinationId, callerName, destinationName),
   * unlike the field order; callerId and callerName fill the origin fields, and swapped strings
   * still compile.
   */
  public Call(String id, String callerId, String destinationId, String callerName, String destinationName, int callType, long callStart) {
    mId = id;
    mOriginId = callerId;
    mOriginName = callerName;
    mDestinationId = destinationId;
    mDestinationName = destinationName;
    mCallType = callType;
    mCallStart = callStart;
  }

  public float getAverageAvailable() {
    return mAverageAvailable;
  }

  public long getCallStart() {
    return mCallStart;
  }

  public int getCallType() {
    return mCallType;
  }

  public String getDestinationId() {
    return mDestinationId;
  }

  public String getDestinationName() {
    return mDestinationName;
  }

  public String getId() {
    return mId;
  }

  public String getOriginId() {
    return mOriginId;
  }

  public String getOriginName() {
    return mOriginName;
  }

  public void setAverageAvailable(float averageAvailable) {
    mAverageAvailable = averageAvailable;
  }

  @Override
  public String toString() {
    // Leaves out mCallType and mCallStart, so two calls differing only in those print the same.
    return "Call{" +
        "mId='" + mId + '\'' +
        ", mOriginId='" + mOriginId + '\'' +
        ", mOriginName='" + mOriginName + '\'' +
        ", mDestinationId='" + mDestinationId + '\'' +
        ", mDestinationName='" + mDestinationName + '\'' +
        ", mAverageAvailable=" + mAverageAvailable +
        '}';
  }
}
