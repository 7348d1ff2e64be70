package com.intellij.ide.licensing;

/**
 * A licence entry of a trial.
 */
class TrialEntry {
}
