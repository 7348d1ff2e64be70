/*
 * Stores a session model's values under ModelAction keys: dispatch writes a value and resolve
 * reads one back. Listeners can follow a single key, a pair of keys, a key mapped through a
 * function, or two keys combined through a two-argument function.
 */
package com.intellij.ide.remote.session;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.intellij.ide.dialog.ActionHandler;

/**
 * Holds the values of a session model by key, and the listeners that follow them.
 */
public interface SessionListener {
  ActionHandler getTarget(long sessionId);

  /**
   * Each of the subscribing methods returns a Subscription, the handle the caller keeps for that
   * listener.
   */
  Subscription addListener(ModelAction action, long sessionId, int modelId, Consumer listener);

  Subscription addPairedListener(ModelAction action, long sessionId, ModelAction secondAction, Consumer listener);

  void dispatch(long sessionId, ModelAction action, Object value);

  Object resolve(long sessionId, ModelAction action);

  Subscription addMappedListener(ModelAction firstAction, ModelAction secondAction, long sessionId, int modelId, Function mapper);

  Subscription addCombinedListener(ModelAction action, ModelAction firstAction, ModelAction secondAction, BiFunction mapper,
                                   long sessionId);
}
