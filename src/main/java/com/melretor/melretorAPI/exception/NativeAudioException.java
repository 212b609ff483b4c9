/*
 * AudioException subtype with the same three constructors; catching AudioException also catches
 * it, alongside the initialization one.
 */
package com.melretor.melretorAPI.exception;

public class NativeAudioException extends AudioException {

  public NativeAudioException(String message) {
    super(message);
  }

  public NativeAudioException(Throwable cause) {
    super(cause);
  }

  public NativeAudioException(String message, Throwable cause) {
    super(message, cause);
  }
}
