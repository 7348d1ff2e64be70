package com.intellij.ide.licensing;

/**
 * A licence server plug-in that takes the files of the workspace.
 */
public interface WorkspacePlugin {
}
