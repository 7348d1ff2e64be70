package com.intellij.ide.licensing;

import com.intellij.ide.remote.session.LinkAction;

/**
 * Describes the notification a licensing action shows: its title, whether it stays until closed, and its links.
 */
public final class ActionDescriptor {
  private final String title;
  private final boolean sticky;
  private final LinkAction[] actions;

  public ActionDescriptor(String title, boolean sticky, LinkAction[] actions) {
    this.title = title;
    this.sticky = sticky;
    this.actions = actions;
  }
}
