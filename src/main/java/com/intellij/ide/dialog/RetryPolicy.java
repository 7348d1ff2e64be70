package com.intellij.ide.dialog;

import com.intellij.ide.licensing.SessionModel;

/**
 * The session model that gives the default licensing messages when no proxy's model applies.
 */
public interface RetryPolicy extends SessionModel {
}
