package com.intellij.ide.licensing;

import com.intellij.account.model.ActionResult;

/**
 * A licence that could not be read from its stream; it is kept and shown as the result of the action.
 */
public class StreamException extends Exception implements ActionResult {
}
