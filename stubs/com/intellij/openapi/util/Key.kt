// Stand-in for the host's typed keys of user data and the holder that stores values under them, making a value on
// first use.
package com.intellij.openapi.util

import java.util.concurrent.ConcurrentHashMap

class Key<T> private constructor(private val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmStatic
    fun <T> create(name: String): Key<T> = Key(name)
  }
}

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?

  fun <T> putUserData(key: Key<T>, value: T?)
}

open class UserDataHolderBase : UserDataHolder {
  private val data = ConcurrentHashMap<Key<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = data[key] as T?

  override fun <T> putUserData(key: Key<T>, value: T?) {
    if (value == null) data.remove(key) else data[key] = value
  }
}

fun <T : Any> UserDataHolder.getOrCreateUserData(key: Key<T>, create: () -> T): T =
  synchronized(this) { getUserData(key) ?: create().also { putUserData(key, it) } }
