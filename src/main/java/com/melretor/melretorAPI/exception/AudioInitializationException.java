/*
 * AudioException subtype, so callers can catch it apart from NativeAudioException, while catching
 * AudioException covers both.
 */
package com.melretor.melretorAPI.exception;

public class AudioInitializationException extends AudioException {

  public AudioInitializationException(String message) {
    super(message);
  }

  public AudioInitializationException(Throwable cause) {
    super(cause);
  }

  public AudioInitializationException(String message, Throwable cause) {
    super(message, cause);
  }
}
