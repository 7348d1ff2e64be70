package com.intellij.ide.consent;

/**
 * Asks for and keeps the user's consents; its members are reached through hidden look-ups.
 */
public interface ConsentController {
}
