package com.jetbrains.ls.requests;

/**
 * Gives a ticket back to the licence server.
 */
public class ReleaseTicketRequest extends AbstractRequest {
  private final String projectPath;
  private final String ticketId;
  private final String projectPathValue;
  private final String firstValue;
  private final String secondValue;
  private final String thirdValue;

  public ReleaseTicketRequest(long key, String projectPath, String ticketId, String projectPathValue,
                              String firstValue, String secondValue, String thirdValue) {
    this.projectPath = projectPath;
    this.ticketId = ticketId;
    this.projectPathValue = projectPathValue;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }
}
