package com.jetbrains.ls.responses;

/**
 * A reply about a floating licence ticket.
 */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
