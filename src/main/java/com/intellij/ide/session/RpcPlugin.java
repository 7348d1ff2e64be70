package com.intellij.ide.session;

/**
 * A licence server plug-in that a session calls.
 */
public interface RpcPlugin {
}
