/*
 * Opens a session with a host and keeps it alive until the calling coroutine is cancelled. When
 * the host info flag d() is set, it resolves a platform descriptor, a list of plugin descriptors,
 * a session factory and an application key through ReflectionHelper. It then registers a session
 * inside an rd lifetime bracket and runs the caller's action as a child coroutine; otherwise it
 * only runs the action. The session factory calls back into the certificate-based builder, which
 * picks one of two session types and wires licensing callbacks to the protocol model. When the
 * lifetime terminates, the session is unregistered and the application user data entry is removed.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.I.G.I3
import com.intellij.ide.I.G.IL
import com.intellij.ide.I.G.IW
import com.intellij.ide.I.G.Iv
import com.intellij.ide.I.I.s
import com.intellij.ide.I.z
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.d.m
import com.intellij.platform.split.connection.d.q
import com.intellij.platform.split.connection.d.y
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.LifetimeStatus
import com.jetbrains.thinclient.connection.certificates.CertificateExtensions
import com.jetbrains.thinclient.connection.errors.UnsupportedProductException
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext

object ThinClientConnector {
    // Encoded string table: two segments of length-prefixed entries, each with its own xor key.
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(12).also { table ->
        var count = 0
        // Each segment is cut into entries. The first entry is firstLength chars long, and every
        // later entry's length is read from the char just before it. The count index carries
        // across both segments into the 12-slot table.
        for ((segment, firstLength, segmentKey) in listOf(Triple("", 47, 26), Triple("", 11, 60))) {
            var start = 0
            var length = firstLength
            while (true) {
                val chars = segment.substring(start, start + length).toCharArray()
                for (index in chars.indices) {
                    // The mask repeats every 7 chars and is combined with the segment's own key.
                    // For example, index 8 gives 8 % 7 = 1, so it uses the same mask as index 1.
                    val mask = when (index % 7) {
                        0 -> 19
                        1 -> 80
                        2 -> 116
                        3 -> 36
                        4 -> 125
                        5 -> 42
                        else -> 1
                    }
                    chars[index] = (chars[index].code xor (segmentKey xor mask)).toChar()
                }
                table[count++] = String(chars).intern()
                start += length
                // The segment ends once start reaches its length; otherwise the char at start is
                // read as the next entry's length and skipped.
                if (start >= segment.length) {
                    break
                }
                length = segment[start].code
                start++
            }
        }
    }
    /**
     * Cache indexed by the same slot as encodedStrings, filled lazily by decodeString.
     */
    private val decodedStrings = arrayOfNulls<String>(12)

    private val LOG: Logger = Logger.getInstance(ThinClientConnector::class.java)

    /**
     * connectFor never returns normally, so the plain coroutineScope path runs only when
     * hostInfo().d() is false.
     */
    suspend fun connect(
        connection: ThinClientContext,
        action: suspend CoroutineScope.() -> Nothing
    ): Nothing {
        if (connection.hostInfo().d()) {
            connectFor(connection, action)
        }

        coroutineScope {
            action()
        }
    }

    private suspend fun connectFor(
        connection: ThinClientContext,
        action: suspend CoroutineScope.() -> Nothing
    ): Nothing {
        // Each derived key is split into two arguments. The value ushr 32 keeps the upper 32 bits
        // as a Long, and (value shl 32 ushr 32).toInt() keeps the lower 32 bits. For example,
        // 0x1_00000002 gives 1L and 2.
        val seed = 34532104271277L
        val descriptorKey = seed xor 0x5ac8bc58dd32L
        val registryKey = seed xor 0x24ba10709e41L
        val hostInfo = connection.hostInfo()
        val productInfo = connection.productInfo()

        // Platform descriptor for the host's products, resolved by id at runtime.
        val descriptorArgs = ReflectionHelper.args(descriptorKey ushr 32, (descriptorKey shl 32 ushr 32).toInt(), productInfo.I())
        // Resolved from a numeric id and the seed, and invoked statically with a null receiver.
        val descriptorMethod = ReflectionHelper.method(-1013417638200651945L, seed)
        val platformDescriptor = try {
            descriptorMethod.invoke(null, *descriptorArgs) as z?
        } catch (e: InvocationTargetException) {
            // Rethrows the underlying exception so callers see the real failure rather than the
            // reflection wrapper.
            throw e.targetException
        }
        // A missing descriptor aborts before any session or application state is touched.
        if (platformDescriptor == null) {
            throw UnsupportedProductException(productInfo)
        }

        val sessionData = connection.protocol()
        // Plugin descriptors are built once here and shared by every session the factory creates.
        val plugins = loadPlugins(sessionData, productInfo)
        val registryArgs = ReflectionHelper.args(registryKey ushr 32, (registryKey shl 32 ushr 32).toInt())
        val registryMethod = ReflectionHelper.method(-1038368132347791917L, seed)
        val sessionFactory = try {
            registryMethod.invoke(null, *registryArgs) as I3
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // Read before the bracket so cleanup unregisters the same identifier that createSession
        // stored.
        val sessionIdentifier = connection.hostInfo().z()
        @Suppress("UNCHECKED_CAST")
        val sessionKey = ReflectionHelper.field(-1038501236986754919L, seed).get(null) as Key<String>
        val lifetimeDefinition = LifetimeDefinition()

        try {
            // The opening lambda runs immediately. The closing lambda runs when lifetimeDefinition
            // is terminated, so cleanup is tied to that single terminate call.
            lifetimeDefinition.lifetime.bracketOrThrow(
                {
                    createSession(sessionKey, connection, sessionFactory, hostInfo, sessionData, productInfo, platformDescriptor, plugins)
                },
                {
                    cleanupSession(sessionFactory, sessionIdentifier, sessionKey)
                }
            )
            // callerContext carries the caller's Job. The launched action therefore becomes a
            // child of the caller rather than of the IO block, and withContext returns without
            // waiting for it.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                launch(callerContext) {
                    action()
                }
            }
            // Keeps the session open; this function only leaves through an exception, including
            // cancellation.
            awaitCancellation()
        } catch (e: Throwable) {
            // Any failure or cancellation terminates the lifetime, which runs cleanupSession,
            // before the exception propagates.
            lifetimeDefinition.terminate()
            throw e
        }
    }

    /**
     * Maps each plugin entry of productInfo.I() to an s through a reflective factory. Each result
     * carries a producer that checks enabled state on demand.
     */
    private fun loadPlugins(
        sessionData: IProtocol,
        productInfo: q
    ): List<s> {
        val seed = 11771982079680L
        val plugins = productInfo.I().map { descriptor ->
            LOG.let { logger ->
                if (logger.isDebugEnabled) {
                    // The decoded prefix is looked up only when debug logging is on, so the cache
                    // is not filled otherwise.
                    logger.debug("${decodeString(523289973, 523288051, seed.toInt())}${descriptor.s()}", null)
                }
            }

            val pluginId = PluginId.getId(descriptor.X())
            // The same descriptor.I() value is passed twice, in two positions, to the reflective
            // factory.
            val args = ReflectionHelper.args(
                descriptor.s(),
                pluginId,
                descriptor.G(),
                descriptor.d(),
                descriptor.I(),
                descriptor.I(),
                Producer<Boolean> { isPluginEnabled(sessionData, pluginId) }
            )
            val method = ReflectionHelper.method(7098498566291389660L, seed)
            try {
                method.invoke(null, *args) as s
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        LOG.let { logger ->
            if (logger.isDebugEnabled) {
                // Logs how many plugin descriptors were built.
                logger.debug(decodeString(523289972, -523301307, seed.toInt()) + plugins.size, null)
            }
        }

        return plugins
    }

    /**
     * Stores the host identifier on the application, then asks the session factory to register a
     * session. The factory receives a callback that builds the session object.
     */
    private fun createSession(
        sessionKey: Key<String>,
        connection: ThinClientContext,
        sessionFactory: I3,
        hostInfo: y,
        sessionData: IProtocol,
        productInfo: q,
        platformDescriptor: z,
        plugins: List<s>
    ): Iv {
        val seed = 80580694592926L
        val registerKey = seed xor 0x79c5d1e6533aL
        LOG.let { logger ->
            if (logger.isDebugEnabled) {
                logger.debug(decodeString(1481829933, -1481826237, seed.toInt()), null)
            }
        }

        // This entry is removed again by cleanupSession when the lifetime ends.
        application.putUserData(sessionKey, connection.hostInfo().z())

        val sessionIdentifier = hostInfo.z()
        // The factory invokes this callback with a session id; building the session goes through
        // the certificate path.
        val sessionForId: (String) -> Iv = { sessionId ->
            createSessionForCertificate(
                sessionData,
                productInfo,
                platformDescriptor,
                plugins,
                connection,
                sessionId
            )
        }
        // The Kotlin lambda is wrapped as java.util.function.Function because the reflective
        // target takes that type.
        val args = ReflectionHelper.args(
            sessionIdentifier,
            registerKey ushr 32,
            (registerKey shl 32 ushr 32).toInt(),
            Function<String, Iv> { sessionForId(it) }
        )
        val method = ReflectionHelper.method(5322495845469154316L, seed)
        return try {
            // Invoked on the sessionFactory instance, not statically.
            method.invoke(sessionFactory, *args) as Iv
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Gets an extension id through a no-argument reflective call on m.I.d(). It then reads that
     * extension from the connection's certificate and passes the value on as flsUrl.
     */
    private fun createSessionForCertificate(
        sessionData: IProtocol,
        productInfo: q,
        platformDescriptor: z,
        plugins: List<s>,
        connection: ThinClientContext,
        sessionId: String
    ): Iv {
        val seed = 1044618200830L
        val certificate = connection.certificate()
        val identifier = m.I.d()
        val args = ReflectionHelper.noArgs()
        val method = ReflectionHelper.method(-4414278148891313979L, seed)
        val extensionId = try {
            method.invoke(identifier, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return createSession(
            sessionData,
            productInfo,
            platformDescriptor,
            plugins,
            CertificateExtensions.readExtension(certificate, extensionId)
        )
    }

    /**
     * Returns IW when productInfo.d() is true and some plugin's name equals a reflectively
     * resolved expected name; in every other case it returns IL. Both receive the same callbacks,
     * config directory and default-project future.
     */
    private fun createSession(
        sessionData: IProtocol,
        productInfo: q,
        platformDescriptor: z,
        backendPlugins: List<s>,
        flsUrl: String
    ): Iv {
        val seed = 126648006328245L
        val lookupKey = seed xor 0x53532f8917f7L
        val hostedSessionKey = seed xor 0x38e3843a2601L
        val localSessionKey = seed xor 0x5e0bb2fa7fdcL
        // Called with a project and a grant flag; forces a disconnect when the license is not
        // granted or the protocol is gone.
        val onLicenseChecked: (Project, Boolean) -> Unit = { project, licenseGranted ->
            disconnectIfNeeded(sessionData, project, licenseGranted)
        }
        // Forwards licensing changes to the host through the protocol model.
        val onLicensingChanged: (Project, LicensingFacade) -> Unit = { project, licensingInfo ->
            updateLicensingFacade(sessionData, project, licensingInfo)
        }
        val configDir = PathManager.getOriginalConfigDir().toFile()
        // Already completed, so consumers get the default project without waiting.
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)

        if (productInfo.d()) {
            val hostPlugin = productInfo.I().firstOrNull { plugin ->
                val pluginName = plugin.G()
                // The holder and method are resolved again for each plugin checked. firstOrNull
                // stops at the first match.
                val holder = ReflectionHelper.field(-4902446457412449922L, seed).get(null)
                val args = ReflectionHelper.args(lookupKey)
                val method = ReflectionHelper.method(-4701435954369593355L, seed)
                val expectedName = try {
                    method.invoke(holder, *args) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                // A null expectedName matches only a plugin whose name is also null.
                pluginName == expectedName
            }
            if (hostPlugin != null) {
                return IW(
                    platformDescriptor,
                    productInfo.d(),
                    productInfo.h(),
                    backendPlugins,
                    flsUrl,
                    defaultProject,
                    onLicenseChecked,
                    onLicensingChanged,
                    configDir,
                    hostedSessionKey
                )
            }
        }

        // Fallback when the product flag is false or no plugin name matches.
        return IL(
            platformDescriptor,
            productInfo.I(),
            productInfo.d(),
            localSessionKey,
            productInfo.h(),
            productInfo.F(),
            backendPlugins,
            flsUrl,
            defaultProject,
            onLicenseChecked,
            onLicensingChanged,
            configDir
        )
    }

    /**
     * Unregisters the session from the factory, then clears the application entry. If the
     * reflective call throws, removeUserData is not reached.
     */
    private fun cleanupSession(
        sessionFactory: I3,
        sessionIdentifier: String,
        sessionKey: Key<String>
    ) {
        val seed = 73848027162785L
        val closeKey = seed xor 0x4c2a75ac0882L
        val args = ReflectionHelper.args(closeKey ushr 32, sessionIdentifier, (closeKey shl 32 ushr 32).toInt())
        val method = ReflectionHelper.method(3234420484401696492L, seed)
        try {
            method.invoke(sessionFactory, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        application.removeUserData(sessionKey)
    }

    private fun disconnectIfNeeded(sessionData: IProtocol, project: Project, licenseGranted: Boolean) {
        // Short-circuits: when the license is not granted, the protocol lifetime is not checked.
        // Otherwise a disconnect is forced only if that lifetime is no longer Alive.
        if (!licenseGranted || !runBlockingCancellable { sessionData.lifetime.status == LifetimeStatus.Alive }) {
            DisconnectHelper.forceDisconnect()
        }
    }

    /**
     * Turns the licensing info into a string through a no-argument reflective method and publishes
     * it in the protocol model's licensingFacadeJson property.
     */
    private fun updateLicensingFacade(sessionData: IProtocol, project: Project, licensingInfo: LicensingFacade) {
        val seed = 137710383119277L
        val licensingFacadeJson = sessionData.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val args = ReflectionHelper.noArgs()
        val method = ReflectionHelper.method(-4616558960102316742L, seed)
        val json = try {
            method.invoke(licensingInfo, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        licensingFacadeJson.set(json)
    }

    private fun isPluginEnabled(sessionData: IProtocol, pluginId: PluginId): Boolean {
        return runBlockingCancellable {
            // A plugin counts as enabled only while the protocol lifetime is Alive and the plugin
            // manager does not list it as disabled.
            sessionData.lifetime.status == LifetimeStatus.Alive && !PluginManagerCore.isDisabled(pluginId)
        }
    }

    /**
     * Maps index and key to a slot in the low 16 bits and decodes that table entry once. It then
     * returns the cached, interned result on every later call.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
        val slot = (index xor key xor 0xffffa3b7.toInt()) and 0xffff
        if (decodedStrings[slot] == null) {
            val chars = encodedStrings[slot]!!.toCharArray()
            // The first char's low byte selects a shift from a fixed 256-entry table; any other
            // value falls to the else branch.
            val shift = when (chars[0].code and 0xff) {
                0 -> 231; 1 -> 114; 2 -> 193; 3 -> 26; 4 -> 171; 5 -> 215; 6 -> 214; 7 -> 68
                8 -> 129; 9 -> 104; 10 -> 90; 11 -> 172; 12 -> 157; 13 -> 178; 14 -> 28; 15 -> 102
                16 -> 101; 17 -> 115; 18 -> 179; 19 -> 186; 20 -> 235; 21 -> 170; 22 -> 13; 23 -> 212
                24 -> 111; 25 -> 207; 26 -> 5; 27 -> 253; 28 -> 50; 29 -> 223; 30 -> 107; 31 -> 224
                32 -> 243; 33 -> 195; 34 -> 14; 35 -> 204; 36 -> 237; 37 -> 140; 38 -> 78; 39 -> 163
                40 -> 146; 41 -> 70; 42 -> 248; 43 -> 12; 44 -> 74; 45 -> 98; 46 -> 225; 47 -> 175
                48 -> 226; 49 -> 239; 50 -> 250; 51 -> 192; 52 -> 63; 53 -> 200; 54 -> 39; 55 -> 240
                56 -> 54; 57 -> 36; 58 -> 0; 59 -> 57; 60 -> 48; 61 -> 34; 62 -> 187; 63 -> 69
                64 -> 9; 65 -> 182; 66 -> 216; 67 -> 165; 68 -> 72; 69 -> 121; 70 -> 4; 71 -> 166
                72 -> 147; 73 -> 127; 74 -> 133; 75 -> 151; 76 -> 181; 77 -> 194; 78 -> 92; 79 -> 184
                80 -> 119; 81 -> 120; 82 -> 145; 83 -> 6; 84 -> 189; 85 -> 198; 86 -> 77; 87 -> 11
                88 -> 236; 89 -> 196; 90 -> 86; 91 -> 183; 92 -> 150; 93 -> 10; 94 -> 105; 95 -> 30
                96 -> 52; 97 -> 84; 98 -> 118; 99 -> 117; 100 -> 209; 101 -> 112; 102 -> 85; 103 -> 245
                104 -> 93; 105 -> 29; 106 -> 60; 107 -> 232; 108 -> 155; 109 -> 164; 110 -> 35; 111 -> 252
                112 -> 139; 113 -> 125; 114 -> 19; 115 -> 122; 116 -> 233; 117 -> 96; 118 -> 244; 119 -> 124
                120 -> 168; 121 -> 47; 122 -> 167; 123 -> 249; 124 -> 82; 125 -> 108; 126 -> 67; 127 -> 156
                128 -> 241; 129 -> 138; 130 -> 88; 131 -> 76; 132 -> 143; 133 -> 130; 134 -> 33; 135 -> 197
                136 -> 128; 137 -> 247; 138 -> 132; 139 -> 79; 140 -> 7; 141 -> 254; 142 -> 109; 143 -> 8
                144 -> 205; 145 -> 17; 146 -> 141; 147 -> 97; 148 -> 229; 149 -> 135; 150 -> 185; 151 -> 160
                152 -> 3; 153 -> 136; 154 -> 95; 155 -> 113; 156 -> 203; 157 -> 234; 158 -> 217; 159 -> 116
                160 -> 44; 161 -> 103; 162 -> 38; 163 -> 56; 164 -> 21; 165 -> 202; 166 -> 51; 167 -> 169
                168 -> 199; 169 -> 106; 170 -> 83; 171 -> 61; 172 -> 180; 173 -> 80; 174 -> 190; 175 -> 75
                176 -> 222; 177 -> 213; 178 -> 177; 179 -> 58; 180 -> 73; 181 -> 221; 182 -> 134; 183 -> 91
                184 -> 219; 185 -> 188; 186 -> 46; 187 -> 251; 188 -> 152; 189 -> 142; 190 -> 191; 191 -> 20
                192 -> 158; 193 -> 201; 194 -> 110; 195 -> 41; 196 -> 144; 197 -> 25; 198 -> 49; 199 -> 23
                200 -> 100; 201 -> 16; 202 -> 89; 203 -> 64; 204 -> 227; 205 -> 255; 206 -> 53; 207 -> 40
                208 -> 176; 209 -> 228; 210 -> 162; 211 -> 210; 212 -> 87; 213 -> 230; 214 -> 174; 215 -> 149
                216 -> 218; 217 -> 242; 218 -> 154; 219 -> 153; 220 -> 148; 221 -> 206; 222 -> 137; 223 -> 62
                224 -> 32; 225 -> 15; 226 -> 126; 227 -> 211; 228 -> 22; 229 -> 81; 230 -> 159; 231 -> 45
                232 -> 31; 233 -> 71; 234 -> 59; 235 -> 123; 236 -> 238; 237 -> 42; 238 -> 2; 239 -> 94
                240 -> 18; 241 -> 99; 242 -> 173; 243 -> 161; 244 -> 55; 245 -> 24; 246 -> 37; 247 -> 246
                248 -> 66; 249 -> 27; 250 -> 43; 251 -> 220; 252 -> 208; 253 -> 1; 254 -> 131
                else -> 65
            }
            val mixed = seed xor key
            // Subtraction wraps into 0..255. For example, a low byte of 10 with a shift of 30
            // gives -20, which becomes 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Uses the second byte of mixed, with the same wrap-around.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions keep separate running keys, each updated from the char just
            // decoded.
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and then xored with the output
                    // char. For example, key 1 becomes 32 before that xor.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Cached, so each slot is decoded only once.
            decodedStrings[slot] = String(chars).intern()
        }
        return decodedStrings[slot]!!
    }
}
