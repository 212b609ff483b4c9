/*
 * Checked base exception, extended by both audio exception subtypes, carrying a message, a cause,
 * or both.
 */
package com.melretor.melretorAPI.exception;

public class AudioException extends Exception {

  public AudioException(String message) {
    super(message);
  }

  public AudioException(Throwable cause) {
    super(cause);
  }

  public AudioException(String message, Throwable cause) {
    super(message, cause);
  }
}
