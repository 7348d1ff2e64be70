/*
 * Declares what a licensing session answers for each action context: a result and whether it
 * applies, applying and updating it, dispatching with a callback, collecting through a filter, and
 * a family of text look-ups running from the message catalog to formatted messages. Every method
 * takes a generation number. The last five return non-null strings, and four of them accept a null
 * context.
 */
package com.intellij.ide.licensing;

import java.util.List;

import com.intellij.account.model.ActionResult;
import com.intellij.data.model.filter.Filter;
import com.intellij.ide.licensing.messages.MessageCatalog;
import com.intellij.ide.licensing.proxy.ContextCallback;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The licensing state of the session for each action context, and the messages that describe it.
 */
public interface SessionModel {
  /**
   * The boolean flags sit in different places from method to method; getResult takes anyService
   * before generation, while isApplicable takes it after. Match each argument by its name, not by
   * its position.
   */
  ActionResult getResult(ActionContext actionContext, boolean anyService, long generation, boolean option);

  boolean isApplicable(ActionContext actionContext, long generation, boolean anyService, boolean option);

  void apply(ActionContext actionContext, long generation, boolean anyService, boolean option);

  void update(long generation, ActionContext actionContext, int attempts);

  void dispatch(long generation, int attempts, ActionContext actionContext, ContextCallback callback);

  /**
   * This returns a raw List, so callers have to cast its elements themselves.
   */
  List collect(long generation, ActionContext actionContext, Filter filter, int attempts);

  String getText(ActionContext actionContext, long generation, boolean option);

  String getDetails(ActionContext actionContext, boolean anyService, long generation, int attempts);

  String getTitle(ActionContext actionContext, long generation, boolean anyService);

  String getDescription(ActionContext actionContext, long generation, boolean option);

  String getTooltip(ActionContext actionContext, boolean option, long generation);

  MessageCatalog getCatalog(long generation);

  @NotNull
  String getMessageOrFail(long generation, @Nullable ActionContext actionContext);

  @NotNull
  String getHint(@Nullable ActionContext actionContext, long generation);

  @NotNull
  String getSummary(@Nullable ActionContext actionContext, long generation);

  /**
   * The message must not be null, and the result is non-null even when the context is null.
   */
  @NotNull
  String getFormattedMessage(long generation, @Nullable ActionContext actionContext, @NotNull String message);

  @NotNull
  String lookupMessage(String labelKey, long generation);
}
