package com.jetbrains.thinclient.util.managedCache

import com.intellij.ide.I.q
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope

/**
 * The application service that makes the local caches of the thin client: in memory, cleared when memory runs low, for as long as their scope
 * lives. The markers are what the cache checks read; they are unset in this build.
 */
class ThinClientLocalManagedCacheFactory {
  fun <K, V> createCache(scope: CoroutineScope): ManagedCache<K, V> = InMemoryPersistentManagedCache(scope)

  companion object {
    @Volatile
    private var markers: Array<q?>? = null

    @JvmStatic
    fun getMarkers(): Array<q?>? = markers

    @JvmStatic
    fun setMarkers(value: Array<q?>?) {
      markers = value
    }
  }
}
