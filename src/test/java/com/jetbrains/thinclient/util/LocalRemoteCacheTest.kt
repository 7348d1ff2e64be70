/*
 * Checks LocalRemoteCache, which pairs a local cache from ThinClientLocalManagedCacheFactory with
 * a remote cache of raw bytes and converts keys and values with a string externalizer. A first
 * instance writes one entry remotely. A second instance, built on an empty local cache, must have
 * copied that entry locally when it was built. It must also write new entries through, read from
 * the remote side once the local entry is gone, and drop removed keys from the remote side.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.application.ApplicationManager
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.ThinClientLocalManagedCacheFactory
import java.io.DataInput
import java.io.DataOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class LocalRemoteCacheTest {
  /**
   * Modified UTF-8 with a two-byte length prefix, as DataOutput.writeUTF writes it.
   */
  private object Utf : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  /** The backend side of a cache, keyed by the bytes' content. */
  private class BytesCache : ManagedCache<ByteArray, ByteArray> {
    /**
     * Keyed by contentToString because arrays compare by identity, so two arrays with equal bytes
     * would otherwise be different keys; the linked map's insertion order is the order entries()
     * emits.
     */
    val map = LinkedHashMap<String, Pair<ByteArray, ByteArray>>()
    override suspend fun put(key: ByteArray, value: ByteArray) { map[key.contentToString()] = key to value }
    override suspend fun get(key: ByteArray): ByteArray? = map[key.contentToString()]?.second
    override suspend fun remove(key: ByteArray) { map.remove(key.contentToString()) }
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = map.values.toList().asFlow()
  }

  @Test
  fun `the thin client's local cache starts from the remote entries and writes through to them`() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    val factory = ApplicationManager.getApplication().getService(ThinClientLocalManagedCacheFactory::class.java)!!
    val remote = BytesCache()
    LocalRemoteCache(factory.createCache(scope), remote, Utf, Utf, scope).put("kept", "remotely")
    val local = factory.createCache<String, String>(scope)
    val cache = LocalRemoteCache(local, remote, Utf, Utf, scope)
    assertEquals("remotely", local.get("kept"))

    cache.put("new", "value")
    assertEquals(listOf("kept" to "remotely", "new" to "value"), cache.entries().toList())
    local.remove("new")
    assertEquals("value", cache.get("new"))

    cache.remove("kept")
    assertNull(cache.get("kept"))
    assertEquals(1, remote.map.size)
    scope.cancel()
  }
}
