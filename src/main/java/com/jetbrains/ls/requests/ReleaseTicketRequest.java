/*
 * Holds a request to return a ticket. The constructor stores the project path, the ticket id and
 * the project path value as final fields, and passes the session values up to AbstractRequest.
 */
package com.jetbrains.ls.requests;

/**
 * Gives a ticket back to the licence server.
 */
public class ReleaseTicketRequest extends AbstractRequest {
  private final String projectPath;
  private final String ticketId;
  private final String projectPathValue;

  public ReleaseTicketRequest(long key, String projectPath, String ticketId, String projectPathValue,
                              String firstValue, String secondValue, String thirdValue) {
    super(firstValue, secondValue, thirdValue);
    this.projectPath = projectPath;
    this.ticketId = ticketId;
    this.projectPathValue = projectPathValue;
  }
}
