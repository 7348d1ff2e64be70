package com.intellij.ide.remote.session;

/**
 * A session model of a step that offers a choice.
 */
public interface ChoiceStepModel {
}
