package com.intellij.ide.remote.session;

/**
 * A session model of a task that prompts the user.
 */
public interface PromptTask {
}
