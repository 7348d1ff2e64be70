// Stand-in for the host's logger, written over java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

/**
 * No comment
 */
class Logger private constructor(private val delegate: java.util.logging.Logger) {
  val isTraceEnabled: Boolean get() = delegate.isLoggable(Level.FINER)
  val isDebugEnabled: Boolean get() = delegate.isLoggable(Level.FINE)
  fun trace(message: String?) = delegate.log(Level.FINER, message)
  fun debug(message: String?) = delegate.log(Level.FINE, message)
  fun debug(t: Throwable) = delegate.log(Level.FINE, t.message, t)
  fun info(message: String?) = delegate.log(Level.INFO, message)
  fun warn(message: String?) = delegate.log(Level.WARNING, message)
  fun warn(message: String?, t: Throwable?) = delegate.log(Level.WARNING, message, t)
  fun error(message: String?) = delegate.log(Level.SEVERE, message)
  fun error(message: String?, t: Throwable?) = delegate.log(Level.SEVERE, message, t)
  fun error(t: Throwable) = delegate.log(Level.SEVERE, t.message, t)

  companion object {
    // Here the category is the bare class name, while the host's logger prefixes it with # so
    // class loggers fall under that form.
    @JvmStatic
    fun getInstance(category: Class<*>): Logger = Logger(java.util.logging.Logger.getLogger(category.name))

    @JvmStatic
    fun getInstance(category: String): Logger = Logger(java.util.logging.Logger.getLogger(category))
  }
}

inline fun Logger.debug(message: () -> String) {
  if (isDebugEnabled) debug(message())
}
