package com.jetbrains.codeWithMe.model

import java.lang.reflect.Method

/** The same look-up as [ReflectionHelper], under the names the Kotlin callers use. */
object ReflectiveCalls {
  @JvmStatic
  fun arguments(vararg values: Any?): Array<Any?> = ReflectionHelper.args(*values)

  @JvmStatic
  fun method(id: Long, key: Long): Method = ReflectionHelper.method(id, key)
}
