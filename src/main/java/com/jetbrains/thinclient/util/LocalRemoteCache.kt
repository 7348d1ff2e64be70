/*
 * Layers a typed local cache over a remote cache that stores raw bytes, converting keys and values
 * with the two DataExternalizers. Writes and removals go to both tiers, local first. Reads try
 * local, then decode the remote bytes. At construction a coroutine copies remote entries that are
 * missing locally.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LocalRemoteCache<K : Any, V : Any>(
  private val localCache: ManagedCache<K, V>,
  private val remoteCache: ManagedCache<ByteArray, ByteArray>,
  private val keySerializer: DataExternalizer<K>,
  private val valueSerializer: DataExternalizer<V>,
  coroutineScope: CoroutineScope,
) : ManagedCache<K, V> {
  init {
    // Copy remote entries that are not yet present in the local cache
    coroutineScope.launch {
      remoteCache.entries().collect { (key, value) ->
        val localKey = keyFromBytes(key)
        val localValue = valueFromBytes(value)
        // Only absent keys are copied, so values already written locally are not replaced by
        // remote ones.
        if (localCache.get(localKey) == null) {
          localCache.put(localKey, localValue)
        }
      }
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // Lists local entries only; remote entries show up here once the startup copy has stored them.
    return localCache.entries()
  }

  override suspend fun put(key: K, value: V) {
    localCache.put(key, value)
    remoteCache.put(toBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    // A remote hit is decoded and returned but not stored in the local cache.
    return localCache.get(key) ?: remoteCache.get(toBytes(key))?.let { valueFromBytes(it) }
  }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(toBytes(key))
  }

  private fun toBytes(data: K): ByteArray {
    return getBytes(data, keySerializer)
  }

  private fun valueToBytes(value: V): ByteArray {
    return getBytes(value, valueSerializer)
  }

  /**
   * The serializer writes into an in-memory stream, and its bytes become the remote key or value.
   */
  private fun <RemoteMarker> getBytes(data: RemoteMarker, serializer: DataExternalizer<RemoteMarker>): ByteArray {
    val stream = ByteArrayOutputStream()
    val output = DataOutputStream(stream)
    serializer.save(output, data)
    return stream.toByteArray()
  }

  private fun keyFromBytes(bytes: ByteArray): K {
    val input = DataInputStream(ByteArrayInputStream(bytes))
    return keySerializer.read(input)
  }

  private fun valueFromBytes(bytes: ByteArray): V {
    val input = DataInputStream(ByteArrayInputStream(bytes))
    return valueSerializer.read(input)
  }
}
