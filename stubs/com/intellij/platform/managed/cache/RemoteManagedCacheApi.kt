// Stand-in for the host's remote managed-cache API: the backend side of the caches a frontend keeps, held here in
// this process, one map of entries for each cache id.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi private constructor() {
  private class Store(val serDeVersion: Int) {
    val entries = ConcurrentHashMap<String, Pair<ByteArray, ByteArray>>()
  }

  private val stores = ConcurrentHashMap<CacheId, Store>()

  /** Opens the cache; a cache written with another serializer version starts empty. */
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> {
    val store = stores.compute(cacheId) { _, old -> old?.takeIf { it.serDeVersion == params.serDeVersion } ?: Store(params.serDeVersion) }!!
    return store.entries.values.toList().asFlow()
  }

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    val store = stores[cacheId] ?: return
    if (value == null) store.entries.remove(key.contentToString()) else store.entries[key.contentToString()] = key to value
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = stores[cacheId]?.entries?.get(key.contentToString())?.second

  companion object {
    private val instance = RemoteManagedCacheApi()

    @JvmStatic
    fun getInstance(): RemoteManagedCacheApi = instance
  }
}
