package com.intellij.data.model.filter;

/**
 * Chooses the entries a session model collects.
 */
public interface Filter {
}
