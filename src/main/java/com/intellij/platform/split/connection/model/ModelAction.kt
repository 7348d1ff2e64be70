package com.intellij.platform.split.connection.model

/** The thin client's connection model: the connection the client is in. No part of this source connects, so there is none. */
class ModelAction private constructor() {
  /** The connection as it is now. */
  class Snapshot(private val value: Any?) {
    fun value(): Any? = value
  }

  fun current(): Snapshot = Snapshot(null)

  companion object {
    val model: ModelAction = ModelAction()
  }
}
