package com.jetbrains.ls.responses;

/**
 * The licence server's reply to a ReleaseTicketRequest.
 */
public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
