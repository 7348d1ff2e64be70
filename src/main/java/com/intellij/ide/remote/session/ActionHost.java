package com.intellij.ide.remote.session;

/**
 * The component that hosts the registered components' actions.
 */
public interface ActionHost extends ConsentView {
}
