package com.intellij.ide.licensing;

/**
 * The owner that licensing listeners report to.
 */
public class CallGuard {
}
