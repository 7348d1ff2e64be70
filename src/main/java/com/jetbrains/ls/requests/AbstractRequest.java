package com.jetbrains.ls.requests;

/**
 * A request to the licence server; its fields are written out as the request's XML. Ticket requests also carry
 * the three values the client looked up for the session.
 */
public abstract class AbstractRequest {
  private String buildNumber;
  private final String firstValue;
  private final String secondValue;
  private final String thirdValue;

  protected AbstractRequest() {
    this(null, null, null);
  }

  protected AbstractRequest(String firstValue, String secondValue, String thirdValue) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
