package com.intellij.ide.remote.session;

import java.util.concurrent.CompletionStage;

/**
 * Answers a survey prompt of a session.
 */
public interface SurveyCallback {
  CompletionStage perform();
}
