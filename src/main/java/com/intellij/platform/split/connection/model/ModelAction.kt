package com.intellij.platform.split.connection.model

import java.util.concurrent.atomic.AtomicReference

/** The thin client's connection model: the connection the client is in, none until it connects. */
class ModelAction private constructor() {
  private val connection = AtomicReference<Any?>()

  /** The connection as it is now. */
  class Snapshot(private val value: Any?) {
    fun value(): Any? = value
  }

  fun current(): Snapshot = Snapshot(connection.get())

  companion object {
    val model: ModelAction = ModelAction()
  }
}
