package com.intellij.ide.licensing.messages;

/**
 * The licensing messages of a session model.
 */
public interface MessageCatalog {
}
