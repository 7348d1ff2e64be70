package com.intellij.ide.remote.session;

/**
 * When a component registry updates its components; the policies are read through hidden look-ups.
 */
public interface UpdatePolicy {
}
