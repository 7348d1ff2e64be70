package com.intellij.ide.remote.session;

/**
 * A session model of a consent the user gives.
 */
public interface ConsentModel {
}
