package com.jetbrains.ls.responses;

/**
 * The licence server's reply to a PingRequest.
 */
public class PingResponse extends AbstractFloatingResponse {
}
