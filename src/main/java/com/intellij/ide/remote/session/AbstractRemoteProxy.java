/*
 * Base for a registry of one product component's parts in a session. Its subclass hands it the
 * session context, the action context, the component source and an update policy. Each of these is
 * kept in a final field that is set once.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.session.SessionContext;

/**
 * A registry of a product component's parts in the session, updated by the given policy.
 */
public abstract class AbstractRemoteProxy {
  protected final SessionContext context;
  protected final ActionContext actionContext;
  protected final ComponentSource componentSource;
  protected final UpdatePolicy updatePolicy;

  protected AbstractRemoteProxy(SessionContext context, ActionContext actionContext, ComponentSource componentSource, long key,
                                UpdatePolicy updatePolicy) {
    this.context = context;
    this.actionContext = actionContext;
    this.componentSource = componentSource;
    this.updatePolicy = updatePolicy;
  }
}
