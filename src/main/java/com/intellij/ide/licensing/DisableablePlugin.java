package com.intellij.ide.licensing;

/**
 * A licence server plug-in that can be turned off.
 */
public interface DisableablePlugin {
}
