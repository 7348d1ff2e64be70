// Stand-in for the host's IDE message bundle.
package com.intellij.ide

import com.intellij.AbstractBundle

object IdeBundle : AbstractBundle("messages.IdeBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
