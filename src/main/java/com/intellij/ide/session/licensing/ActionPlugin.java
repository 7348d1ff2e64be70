package com.intellij.ide.session.licensing;

/**
 * A licence server plug-in that runs commands for a session.
 */
public interface ActionPlugin {
}
