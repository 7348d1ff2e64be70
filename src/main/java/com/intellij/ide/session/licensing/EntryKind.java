package com.intellij.ide.session.licensing;

/**
 * The kind of an entry sent to a licence server plug-in; the kinds are read through hidden look-ups.
 */
public interface EntryKind {
}
