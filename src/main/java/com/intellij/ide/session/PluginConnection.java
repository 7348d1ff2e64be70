package com.intellij.ide.session;

/**
 * The connection to a licence server plug-in; its members are reached through hidden look-ups.
 */
public interface PluginConnection {
}
