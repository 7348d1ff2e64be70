package com.intellij.ide.remote.session.model;

/**
 * A session model made of other models, one of which it wraps.
 */
public interface CompositeModel {
}
