package com.jetbrains.ls.responses;

/**
 * The licence server's reply to a ProlongTicketRequest.
 */
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
