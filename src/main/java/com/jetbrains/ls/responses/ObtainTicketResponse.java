package com.jetbrains.ls.responses;

/**
 * The licence server's reply to a ObtainTicketRequest.
 */
public class ObtainTicketResponse extends AbstractFloatingResponse {
}
