package com.intellij.runtime.guard.errors;

/**
 * A guarded call was refused.
 */
public class GuardException extends Exception {
}
