package com.intellij.ide.proxy;

/**
 * A request that goes through the proxy; its members are reached through hidden look-ups.
 */
public interface ActionRequest {
}
