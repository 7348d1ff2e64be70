package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ConsentController;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.reflect.proxy.ReflectiveProxy;
import com.intellij.ide.session.SessionContext;

/**
 * A session model of a product component: it keeps its values in a {@link ReflectiveBridge} for the side of the
 * session it serves, and forwards its listener calls there.
 */
public abstract class AbstractRemoteAction extends ReflectiveProxy<SessionListener> {
  protected final SessionContext context;
  protected final ActionContext actionContext;
  protected final ComponentSource componentSource;
  protected final ConsentController consentController;

  protected AbstractRemoteAction(long keyHigh, SessionContext context, ActionContext actionContext, ComponentSource componentSource,
                                 int keyLow, ConsentController consentController, ActionHandler handler) {
    super(new ReflectiveBridge(handler, keyHigh << 32 | (long) keyLow << 32 >>> 32));
    this.context = context;
    this.actionContext = actionContext;
    this.componentSource = componentSource;
    this.consentController = consentController;
  }
}
