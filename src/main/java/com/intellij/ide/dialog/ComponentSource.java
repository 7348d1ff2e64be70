package com.intellij.ide.dialog;

import com.intellij.ide.licensing.ActionContext;

/**
 * The product component that licensing dialogs and actions work for.
 */
public interface ComponentSource {
  String getText(ActionContext context);
}
