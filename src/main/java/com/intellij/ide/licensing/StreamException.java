package com.intellij.ide.licensing;

/**
 * A licence that could not be read from its stream; it is kept and shown as the result of the action.
 */
public class StreamException extends Exception implements LicensedResponse {
}
