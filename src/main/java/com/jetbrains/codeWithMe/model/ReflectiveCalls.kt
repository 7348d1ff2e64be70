package com.jetbrains.codeWithMe.model

import java.lang.reflect.Method

/**
 * Calls to members that the code names by number. The table that maps those numbers to members is not part
 * of this source, so a look-up fails and names the number it was asked for.
 */
object ReflectiveCalls {
  @JvmStatic
  fun arguments(vararg values: Any?): Array<Any?> = arrayOf(*values)

  @JvmStatic
  fun method(id: Long, key: Long): Method = throw IllegalStateException("Hidden member $id: its look-up table is not in this build")
}
