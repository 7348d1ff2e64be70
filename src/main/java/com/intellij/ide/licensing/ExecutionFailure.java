package com.intellij.ide.licensing;

/**
 * A licensing action could not be carried out.
 */
public class ExecutionFailure extends Exception {
}
