/*
 * Keeps key-value entries in an in-memory LRU map guarded by a coroutine Mutex, serving the
 * suspend get, put, remove and entries calls of ManagedCache. Low-memory signals go into a
 * one-slot shared flow. A coroutine in the given scope debounces that flow and clears the map
 * under the same lock.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.ide.I.q
import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InMemoryPersistentManagedCache<K, V>(scope: CoroutineScope) : ManagedCache<K, V> {
  private val map = LRUCache<K, V>()
  private val lock = Mutex()

  /**
   * With capacity 1 and DROP_OLDEST, tryEmit never fails, and repeated signals collapse into one
   * pending clear.
   */
  private val clearRequests = MutableSharedFlow<Unit>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  init {
    // Low-memory notifications clear the cache; bursts are coalesced by the debounce.
    val lowMemoryWatcher = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }
    scope.launch { clearRequests
      .debounce { 100L }
      .collectLatest { lock.withLock { map.clear() } } 
    }
    // Unregisters the watcher once the scope's job completes.
    scope.coroutineContext.job.invokeOnCompletion { lowMemoryWatcher.stop() }
    
    if (ThinClientLocalManagedCacheFactory.getMarkers() != null) {
      q.d(q.s() + 1)
    }
  }
  

  override suspend fun put(key: K, value: V) {
    lock.withLock { map.put(key, value) }
    if (q.I() != 0) {
      ThinClientLocalManagedCacheFactory.setMarkers(arrayOfNulls<q>(1))
    }
  }

  override suspend fun get(key: K): V? = lock.withLock { map[key] }

  override suspend fun remove(key: K) { lock.withLock { map.remove(key) } }
  /**
   * The pairs are built while the lock is held, so the returned flow is a snapshot that later puts
   * and removes do not change.
   */
  override suspend fun entries(): Flow<Pair<K, V>> = lock.withLock { map.entries.map { it.key to it.value } }.asFlow()
}
