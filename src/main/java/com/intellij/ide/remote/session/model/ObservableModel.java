package com.intellij.ide.remote.session.model;

/**
 * A session model that wraps a model it observes.
 */
public interface ObservableModel {
}
