/*
 * Holds a request to keep a ticket alive. The constructor stores the keeper's ticket id, the
 * ticket id and its value as final fields, and passes the three session values up to
 * AbstractRequest.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the licence server to keep a ticket.
 */
public class ProlongTicketRequest extends AbstractRequest {
  private final String encTicketIdOfKeeper;
  private final String encTicketId;
  private final String ticketIdValue;

  public ProlongTicketRequest(long key, String encTicketIdOfKeeper, String encTicketId, String ticketIdValue,
                              String firstValue, String secondValue, String thirdValue) {
    super(firstValue, secondValue, thirdValue);
    this.encTicketIdOfKeeper = encTicketIdOfKeeper;
    this.encTicketId = encTicketId;
    this.ticketIdValue = ticketIdValue;
  }
}
