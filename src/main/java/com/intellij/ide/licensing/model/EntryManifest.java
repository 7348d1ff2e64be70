package com.intellij.ide.licensing.model;

/**
 * The account's reply that lists its licences.
 */
public interface EntryManifest {
}
