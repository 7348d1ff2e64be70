package com.jetbrains.ls.requests;

/**
 * Asks the licence server to keep a ticket.
 */
public class ProlongTicketRequest extends AbstractRequest {
  private final String encTicketIdOfKeeper;
  private final String encTicketId;
  private final String ticketIdValue;
  private final String firstValue;
  private final String secondValue;
  private final String thirdValue;

  public ProlongTicketRequest(long key, String encTicketIdOfKeeper, String encTicketId, String ticketIdValue,
                              String firstValue, String secondValue, String thirdValue) {
    this.encTicketIdOfKeeper = encTicketIdOfKeeper;
    this.encTicketId = encTicketId;
    this.ticketIdValue = ticketIdValue;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }
}
