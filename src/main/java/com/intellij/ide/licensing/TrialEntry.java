package com.intellij.ide.licensing;

/**
 * A licence entry of a trial.
 */
public class TrialEntry {
}
