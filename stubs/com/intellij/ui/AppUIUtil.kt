// Stand-in for the host's application icon: this host has none, so callers show their default icon.
package com.intellij.ui

import com.intellij.ui.scale.ScaleContext
import javax.swing.Icon

object AppUIUtil {
  @JvmStatic
  fun loadApplicationIcon(context: ScaleContext, size: Int): Icon? = null
}
