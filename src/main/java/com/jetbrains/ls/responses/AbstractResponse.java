package com.jetbrains.ls.responses;

/**
 * A licence server reply: its code and the server's message.
 */
public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
