package com.intellij.ide.eap.licensing;

/**
 * The early-access session that asks the user for feedback consent; its members are reached through hidden look-ups.
 */
public interface Session {
}
