package com.intellij.ide.licensing;

/**
 * The licence server gave no ticket.
 */
public class TicketException extends Exception {
}
