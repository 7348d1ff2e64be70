package com.jetbrains.ls.requests;

/**
 * A request to the licence server; its fields are written out as the request's XML.
 */
public abstract class AbstractRequest {
  private String buildNumber;

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
