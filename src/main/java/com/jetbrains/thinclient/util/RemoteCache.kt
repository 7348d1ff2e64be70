/*
 * Adapts a remotely managed cache to the ManagedCache interface for byte-array keys and values.
 * Construction starts creating the remote cache in the given coroutine scope and keeps the
 * resulting entry flow in a Deferred. entries awaits that flow, while put, get and remove first
 * wait for creation to finish and then call RemoteManagedCacheApi, with remove written as a put of
 * null. A companion object turns stored records into strings once, on first use, for building the
 * cache identifier.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(
    cacheName: String,
    serDeVersion: Int,
    coroutineScope: CoroutineScope,
    project: Project
) : ManagedCache<ByteArray, ByteArray> {

    /**
     * The id pairs the cache name plus a suffix from decodeString with the project's id, so caches
     * of the same name stay separate per project.
     */
    private val cacheId: CacheId = CacheId("$cacheName${decodeString(
        1752319735,
        -1752310248,
        -1752312280)}", project.projectId())

    /**
     * async with default start runs right away, so the remote cache is created at construction
     * time, not on first use; serDeVersion goes to the remote side through the build params.
     */
    private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
        val api = RemoteManagedCacheApi.getInstance()
        api.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
    }

    /**
     * await rethrows any failure from the creation call to the caller of entries.
     */
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = remoteContentDeferred.await()

    /**
     * join only waits for the creation call to complete and does not rethrow its failure, unlike
     * await in entries.
     */
    private suspend fun ensureReadyForWork() = remoteContentDeferred.join()

    override suspend fun put(key: ByteArray, value: ByteArray) {
        ensureReadyForWork()
        val api = RemoteManagedCacheApi.getInstance()
        api.put(cacheId, key, value)
    }

    override suspend fun get(key: ByteArray): ByteArray? {
        ensureReadyForWork()
        val api = RemoteManagedCacheApi.getInstance()
        return api.get(cacheId, key)
    }

    override suspend fun remove(key: ByteArray) {
        ensureReadyForWork()
        val api = RemoteManagedCacheApi.getInstance()
        // Removal is sent as a put with a null value, not as a separate remote call.
        api.put(cacheId, key, null)
    }

    companion object {
        // Per-position masks applied to the stored records at class initialization
        private val RECORD_MASKS = intArrayOf(99, 23, 26, 22, 45, 16, 76)

        // Substitution table selected by the first character of a record
        private val KEY_TABLE = intArrayOf(
            208, 199, 197, 3, 144, 163, 16, 119, 190, 210,
            158, 112, 189, 97, 6, 227, 61, 102, 11, 17,
            156, 246, 80, 213, 101, 251, 86, 203, 204, 155,
            160, 159, 222, 205, 221, 52, 105, 141, 64, 195,
            223, 33, 93, 109, 63, 50, 236, 154, 254, 194,
            162, 99, 2, 49, 18, 240, 45, 252, 133, 88,
            65, 129, 34, 229, 68, 43, 42, 146, 37, 87,
            36, 206, 150, 185, 111, 214, 71, 9, 62, 186,
            202, 115, 100, 143, 142, 8, 231, 181, 110, 178,
            234, 96, 118, 130, 108, 66, 46, 81, 103, 4,
            187, 125, 124, 0, 244, 59, 196, 188, 127, 55,
            72, 134, 10, 177, 232, 152, 238, 5, 212, 29,
            253, 58, 191, 31, 14, 25, 241, 67, 250, 117,
            255, 169, 122, 54, 215, 138, 114, 136, 79, 20,
            1, 180, 139, 179, 219, 242, 121, 75, 57, 26,
            107, 30, 39, 126, 226, 98, 76, 106, 174, 74,
            24, 200, 193, 95, 198, 90, 32, 41, 28, 209,
            182, 13, 53, 132, 82, 92, 218, 23, 35, 7,
            224, 56, 171, 47, 175, 12, 243, 233, 135, 137,
            148, 94, 123, 151, 91, 239, 15, 84, 22, 245,
            165, 140, 38, 211, 237, 69, 157, 78, 104, 116,
            149, 40, 235, 248, 168, 19, 217, 21, 166, 27,
            207, 176, 201, 230, 60, 216, 131, 183, 249, 192,
            172, 48, 147, 153, 85, 128, 167, 51, 170, 184,
            89, 145, 77, 173, 73, 120, 44, 247, 70, 83,
            113, 228, 220, 225, 164, 161
        )

        /**
         * Filled once in init with one record per slot, in chunk order.
         */
        private val encodedStrings: Array<String?>

        /**
         * Cache of decoded results, indexed like encodedStrings; a slot stays null until
         * decodeString first asks for it.
         */
        private val decodedStrings = arrayOfNulls<String>(6)

        init {
            val strings = arrayOfNulls<String>(6)
            var count = 0
            // Each chunk holds length-prefixed records; the first record's length is given separately
            for ((data, firstLength, mask) in listOf(Triple("", 9, 93), Triple("", 47, 100))) {
                var length = firstLength
                var pos = 0
                while (true) {
                    val chars = data.substring(pos, pos + length).toCharArray()
                    for (j in chars.indices) {
                        chars[j] = (chars[j].code xor (mask xor RECORD_MASKS[j % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    pos += length
                    if (pos >= data.length) break
                    // After a record, the next character gives the next record's length and is
                    // skipped before reading that record.
                    length = data[pos++].code
                }
            }
            encodedStrings = strings
        }

        // Decodes a record lazily and caches the result
        private fun decodeString(indexSeed: Int, keySeed: Int, salt: Int): String {
            // Only the low 16 bits are kept, and the result must be below 6 or the array lookups
            // fail.
            val index = (indexSeed xor salt xor 0xffff90dc.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val charsEncoded = encodedStrings[index]!!.toCharArray()
                // The first stored character's low byte picks a shift from KEY_TABLE that lowers
                // both starting keys.
                val shift = KEY_TABLE[charsEncoded[0].code and 0xff]
                val mixed = keySeed xor salt
                // The low byte of keySeed xor salt, less the shift, wrapped into 0..255; for a low
                // byte of 10 and a shift of 30 that gives 236.
                var keyA = (mixed and 0xff) - shift
                if (keyA < 0) keyA += 256
                var keyB = ((mixed and 0xffff) ushr 8) - shift
                if (keyB < 0) keyB += 256
                // Even positions use keyA and odd positions keyB; after each character its key is
                // rotated right by 3 within a byte and XORed with the decoded character, so later
                // characters depend on earlier ones.
                for (i in charsEncoded.indices) {
                    if (i % 2 == 0) {
                        charsEncoded[i] = (charsEncoded[i].code xor keyA).toChar()
                        keyA = (((keyA ushr 3) or (keyA shl 5)) xor charsEncoded[i].code) and 0xff
                    } else {
                        charsEncoded[i] = (charsEncoded[i].code xor keyB).toChar()
                        keyB = (((keyB ushr 3) or (keyB shl 5)) xor charsEncoded[i].code) and 0xff
                    }
                }
                // Stored so that later calls with the same index skip the work and return the same
                // interned string.
                decodedStrings[index] = String(charsEncoded).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
