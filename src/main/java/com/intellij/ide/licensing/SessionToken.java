package com.intellij.ide.licensing;

/**
 * The token a licence server plug-in hands back for a session request.
 */
public interface SessionToken {
}
