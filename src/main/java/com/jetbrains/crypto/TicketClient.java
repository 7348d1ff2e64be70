/*
 * Assembles ping, obtain, prolong and release ticket requests, sends each one through Method
 * objects that ReflectionHelper resolves from a numeric id and a call key, and casts the reply to
 * the matching response type. Most public methods first pack a long and an int argument into one
 * 64-bit call key, XOR it with fixed constants to get sub-keys, and split those into high and low
 * halves for the resolved methods; prolongTicket uses N itself as the key. awaitResponse adds a
 * stage that can verify a guid and signature on the response and compare a time prefix of the guid
 * with a clock value before returning it. The static initializer fills encodedStrings once at
 * class load, and decodeString later turns entries into text on demand and caches them in
 * decodedStrings for error messages and lookupString. Exceptions from reflective calls are
 * unwrapped from InvocationTargetException, and every failure leaves the public methods through
 * sneakyThrow without wrapping.
 */
package com.jetbrains.crypto;

import com.intellij.licensing.secure.lookup.LookupException;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Every member shown is static, so callers use the class without creating an instance.
 */
public class TicketClient extends RemoteCallBase {
    /**
     * Encoded entries in the order the static initializer unpacks them; index i here pairs with
     * index i in decodedStrings, and decodeString reads an entry only while its cache slot is
     * still null.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of decoded text with the same capacity of 3 as the encoded table; a slot is filled on
     * the first decodeString call for its index and returned unchanged after that.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table; entries are decoded lazily by decodeString.
    static {
        // A fixed capacity of 3 limits how many chunks can be stored; count is the next free slot
        // and grows by one for each finished chunk.
        String[] table = new String[3];
        int count = 0;
        // Chunks sit back to back in packed, and each chunk after the first is preceded by one
        // char that gives its length; packedLength bounds the walk.
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk; every later length is read from packed itself.
        char chunkLength = 'K';
        // Starts at -1 because the loop head increments it before cutting, so the first chunk
        // begins at 0 and each later chunk begins just past its length char.
        int offset = -1;
        // One pass of this loop per chunk; it is left only through the labeled break once the last
        // chunk is stored.
        outer: while (true) {
            offset++;
            // The chunk is copied into a fresh char array, which is transformed in place and later
            // becomes the table entry.
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            int pos = 0;
            int limit = chunkSize;
            char[] buffer = chunk;
            // The seed is the same for every chunk; each char is XORed with the seed combined with
            // a shift that depends on its position.
            int seed = 107;
            int state;
            // One-char chunks start in the transform state and longer chunks start in the bound
            // check. On either path every char is transformed once before storing, because the
            // check stores only when pos has reached the chunk length.
            if (chunkSize <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            // State loop for one chunk, alternating between the bound check (state 1) and the
            // transform of the char at pos (state 0).
            while (true) {
                if (state == 0) {
                    int currentSeed = seed;
                    char[] current = buffer;
                    int currentPos = pos;
                    while (true) {
                        char[] target = current;
                        int targetPos = currentPos;
                        int mix = currentSeed;
                        char ch = current[currentPos];
                        int shift;
                        // The shift repeats with period 7 over pos, so chars 0, 7 and 14 share one
                        // shift. At pos 9, for example, the case is 9 % 7 = 2, which gives shift
                        // 112 and an XOR value of 107 ^ 112 = 27.
                        switch (pos % 7) {
                            case 0:
                                shift = 47;
                                break;
                            case 1:
                                shift = 59;
                                break;
                            case 2:
                                shift = 112;
                                break;
                            case 3:
                                shift = 69;
                                break;
                            case 4:
                                shift = 72;
                                break;
                            case 5:
                                shift = 43;
                                break;
                            default:
                                shift = 121;
                                break;
                        }
                        // The char is transformed in place; XOR is its own inverse, so applying
                        // the same value again would restore it.
                        target[targetPos] = (char) (ch ^ (mix ^ shift));
                        pos++;
                        // seed is a nonzero constant, so this exit is always taken and each pass
                        // of the inner loop handles exactly one char before control goes back to
                        // the bound check.
                        if (seed != 0) {
                            break;
                        }
                        currentSeed = seed;
                        current = buffer;
                        currentPos = seed;
                    }
                    state = 1;
                    continue;
                }
                // Bound check: once pos reaches the chunk length, the transformed chunk is stored;
                // otherwise control returns to the transform state.
                int currentLimit = limit;
                char[] current = buffer;
                int currentSeed = seed;
                limit = currentLimit;
                if (currentLimit <= pos) {
                    // Interning makes equal entries share one String instance.
                    String entry = new String(buffer).intern();
                    int storedLimit = limit;
                    table[count++] = entry;
                    // Moves offset to the char right after the chunk. If that is still inside
                    // packed, it is the next chunk's length and the outer loop restarts, and the
                    // increment at its head skips over the length char.
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }
                    // Both static finals are assigned exactly once, on this exit path after the
                    // last chunk has been stored.
                    encodedStrings = table;
                    decodedStrings = new String[3];
                    break outer;
                }
                state = 0;
            }
        }
    }

    /**
     * Builds a PingRequest by calling resolved methods in a fixed order. A value derived from
     * productCode, two key-derived values, productCode itself, the build number, a timestamp and
     * the options map are set on the request, which is then sent with sessionId. A reply of
     * another type makes the final cast throw ClassCastException, which leaves through sneakyThrow
     * like any other failure.
     */
    public static PingResponse ping(String sessionId, String productCode, Map opt, long N, int ih) throws AgreementException, IOException {
        try {
            // Both key halves form the call key from which the per-call keys are derived.
            long key = N << 32 | (long) ih << 32 >>> 32;
            // For N = 1 and ih = -1, (long) ih << 32 >>> 32 is 0xFFFFFFFF, so key is 0x1FFFFFFFF;
            // without that mask the sign bits of ih would overwrite N. Each sub-key is key XORed
            // with its own constant, which gives every step a distinct value. The upper 32 bits go
            // on as a long and the lower 32 as an int, so 0x0000000100000002 splits into 1 and 2.
            long productCodeKey = key ^ 0x2104e9392096L;
            long productCodeKeyHigh = productCodeKey >>> 32;
            int productCodeKeyLow = (int) (productCodeKey << 32 >>> 32);
            long firstValueKey = key ^ 0x1cbd7c4bf164L;
            long firstValueKeyHigh = firstValueKey >>> 32;
            int firstValueKeyLow = (int) (firstValueKey << 32 >>> 32);
            long secondValueKey = key ^ 0x5a09937c0969L;
            long secondValueKeyHigh = secondValueKey >>> 32;
            int secondValueKeyLow = (int) (secondValueKey << 32 >>> 32);
            // buildNumberKey is passed whole to its lookup rather than split into halves.
            long buildNumberKey = key ^ 0xe1d045dadb5L;
            long sendKey = key ^ 0x29ba27d76c5dL;
            long sendKeyHigh = sendKey >>> 32;
            int sendKeyLow = (int) (sendKey << 32 >>> 32);
            // The request is created empty and filled only by the calls below, one value per
            // resolved setter.
            PingRequest request = new PingRequest();
            // productCode goes in with the split productCode sub-key; the resolved method is
            // static, hence the null receiver.
            Object[] productCodeArgs = ReflectionHelper.args(productCode, productCodeKeyHigh, productCodeKeyLow);
            // Each Method is resolved from a fixed id and the call key, and the same key is used
            // for every resolution within one call.
            Method productCodeLookup = ReflectionHelper.method(-1801329203518147242L, key);
            Object productCodeValue;
            try {
                productCodeValue = productCodeLookup.invoke(null, productCodeArgs);
            } catch (InvocationTargetException e) {
                // InvocationTargetException only wraps what the invoked method threw; rethrowing
                // the target keeps its real type, which the outer catch then passes on through
                // sneakyThrow.
                throw e.getTargetException();
            }
            Object[] productCodeValueArgs = ReflectionHelper.args(productCodeValue);
            // This resolved method is invoked on request with the previous step's result as its
            // only argument; Method.invoke throws IllegalArgumentException if the argument does
            // not fit its parameter.
            Method productCodeValueSetter = ReflectionHelper.method(-1831862858638711336L, key);
            try {
                productCodeValueSetter.invoke(request, productCodeValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The two key-derived values take only key halves as input and no caller data.
            Object[] firstValueArgs = ReflectionHelper.args(firstValueKeyHigh, firstValueKeyLow);
            Method firstValueLookup = ReflectionHelper.method(-1832384271470306267L, key);
            Object firstValue;
            try {
                firstValue = firstValueLookup.invoke(null, firstValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstValueSetterArgs = ReflectionHelper.args(firstValue);
            Method firstValueSetter = ReflectionHelper.method(-1832286018599254811L, key);
            try {
                firstValueSetter.invoke(request, firstValueSetterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondValueArgs = ReflectionHelper.args(secondValueKeyHigh, secondValueKeyLow);
            Method secondValueLookup = ReflectionHelper.method(-1832205593503342358L, key);
            Object secondValue;
            try {
                secondValue = secondValueLookup.invoke(null, secondValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondValueSetterArgs = ReflectionHelper.args(secondValue);
            Method secondValueSetter = ReflectionHelper.method(-1832186608892750489L, key);
            try {
                secondValueSetter.invoke(request, secondValueSetterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // productCode is also set on the request unchanged, in addition to the value derived
            // from it earlier.
            Object[] productCodeSetterArgs = ReflectionHelper.args(productCode);
            Method productCodeSetter = ReflectionHelper.method(-1831546882012632493L, key);
            try {
                productCodeSetter.invoke(request, productCodeSetterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildNumberArgs = ReflectionHelper.args(buildNumberKey);
            Method buildNumberLookup = ReflectionHelper.method(-1971542662916235961L, key);
            String buildNumber;
            try {
                // The cast to String makes a reply of any other type throw ClassCastException.
                buildNumber = (String) buildNumberLookup.invoke(null, buildNumberArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Called directly on the request rather than through a resolved method.
            request.setBuildNumber(buildNumber);
            Object[] timestampArgs = ReflectionHelper.noArgs();
            Method timestampLookup = ReflectionHelper.method(-1974046827692272551L, key);
            long timestamp;
            try {
                // The cast to Long is followed by unboxing, so a null return throws
                // NullPointerException here.
                timestamp = (Long) timestampLookup.invoke(null, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] timestampSetterArgs = ReflectionHelper.args(timestamp);
            Method timestampSetter = ReflectionHelper.method(-1831477307154690170L, key);
            try {
                timestampSetter.invoke(request, timestampSetterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // opt is passed along without any check in this method.
            Object[] optionsArgs = ReflectionHelper.args(opt);
            Method optionsSetter = ReflectionHelper.method(-1831405595652033622L, key);
            try {
                optionsSetter.invoke(request, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The send call takes the high send-key half, sessionId, the low half and the filled
            // request, in that order.
            Object[] sendArgs = ReflectionHelper.args(sendKeyHigh, sessionId, sendKeyLow, request);
            Method sender = ReflectionHelper.method(-1831280779117412250L, key);
            Object response;
            try {
                response = sender.invoke(null, sendArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The sender returns Object, so the cast gives the caller its static response type.
            return (PingResponse) response;
        } catch (Throwable thrown) {
            // Catches everything, including checked exceptions unwrapped above, and rethrows it
            // unchanged; sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike ping, this method gathers the values first and passes them to the ObtainTicketRequest
     * constructor, which needs the timestamp and the derived strings; only the build number and
     * options are set afterwards. timeoutMinutes, enforceQ and strict go to the constructor
     * unchanged, and the reply is cast to ObtainTicketResponse.
     */
    public static ObtainTicketResponse obtainTicket(String sessionId, String projectPath, int timeoutMinutes, int enforceQ, long N, boolean strict, Map wholeSessionOptions, int ih)
            throws AgreementException, IOException {
        try {
            long key = N << 32 | (long) ih << 32 >>> 32;
            long projectPathKey = key ^ 0x42e5990d9952L;
            long projectPathKeyHigh = projectPathKey >>> 32;
            int projectPathKeyLow = (int) (projectPathKey << 32 >>> 32);
            long firstValueKey = key ^ 0x39e8e348b0adL;
            long firstValueKeyHigh = firstValueKey >>> 32;
            int firstValueKeyLow = (int) (firstValueKey << 32 >>> 32);
            long secondValueKey = key ^ 0x7f5c0c7f48a0L;
            long secondValueKeyHigh = secondValueKey >>> 32;
            int secondValueKeyLow = (int) (secondValueKey << 32 >>> 32);
            long thirdValueKey = key ^ 0x3c518f714fdL;
            long buildNumberKey = key ^ 0x6dfc74691471L;
            long sendKey = key ^ 0x4a5b57e3d599L;
            long sendKeyHigh = sendKey >>> 32;
            int sendKeyLow = (int) (sendKey << 32 >>> 32);
            // Fetched before anything else because it is the first constructor argument; a null
            // result fails when unboxed.
            Object[] timestampArgs = ReflectionHelper.noArgs();
            Method timestampLookup = ReflectionHelper.method(6727996587389152669L, key);
            long timestamp;
            try {
                timestamp = (Long) timestampLookup.invoke(null, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // projectPath is looked up with its split sub-key, and both the raw path and this
            // result go to the constructor.
            Object[] projectPathArgs = ReflectionHelper.args(projectPath, projectPathKeyHigh, projectPathKeyLow);
            Method projectPathLookup = ReflectionHelper.method(6828590921172896914L, key);
            String projectPathValue;
            try {
                projectPathValue = (String) projectPathLookup.invoke(null, projectPathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstValueArgs = ReflectionHelper.args(firstValueKeyHigh, firstValueKeyLow);
            Method firstValueLookup = ReflectionHelper.method(6869908462513117486L, key);
            String firstValue;
            try {
                firstValue = (String) firstValueLookup.invoke(null, firstValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondValueArgs = ReflectionHelper.args(secondValueKeyHigh, secondValueKeyLow);
            Method secondValueLookup = ReflectionHelper.method(6869805652459087329L, key);
            String secondValue;
            try {
                secondValue = (String) secondValueLookup.invoke(null, secondValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // thirdValueKey is passed whole instead of as two halves.
            Object[] thirdValueArgs = ReflectionHelper.args(thirdValueKey);
            Method thirdValueLookup = ReflectionHelper.method(6730385945841015842L, key);
            String thirdValue;
            try {
                thirdValue = (String) thirdValueLookup.invoke(null, thirdValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Constructor argument order: timestamp, projectPath, timeoutMinutes, enforceQ,
            // strict, then the four looked-up strings.
            ObtainTicketRequest request = new ObtainTicketRequest(timestamp, projectPath, timeoutMinutes, enforceQ, strict, projectPathValue, firstValue, secondValue, thirdValue);
            Object[] buildNumberArgs = ReflectionHelper.args(buildNumberKey);
            Method buildNumberLookup = ReflectionHelper.method(6730576341444142211L, key);
            String buildNumber;
            try {
                buildNumber = (String) buildNumberLookup.invoke(null, buildNumberArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Set after construction because the constructor takes no build number.
            request.setBuildNumber(buildNumber);
            // wholeSessionOptions is attached to the request by a resolved setter, as the last
            // step before sending.
            Object[] optionsArgs = ReflectionHelper.args(wholeSessionOptions);
            Method optionsSetter = ReflectionHelper.method(6868527853928696430L, key);
            try {
                optionsSetter.invoke(request, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Same argument layout as in ping: high half, sessionId, low half, request.
            Object[] sendArgs = ReflectionHelper.args(sendKeyHigh, sessionId, sendKeyLow, request);
            Method sender = ReflectionHelper.method(6868438256032184738L, key);
            Object response;
            try {
                response = sender.invoke(null, sendArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ObtainTicketResponse) response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a ProlongTicketRequest in the same order as obtainTicket but takes no int argument. N
     * itself is the call key, so each sub-key is N XORed with a constant and every Method is
     * resolved with N.
     */
    public static ProlongTicketResponse prolongTicket(String sessionId, String encTicketIdOfKeeper, long N, String encTicketId, Map wholeSessionOptions) throws AgreementException, IOException {
        try {
            // There is no packing step, so the high half of each sub-key comes from the upper 32
            // bits of N combined with those of the constant.
            long ticketIdKey = N ^ 0x5d8cd9b060f1L;
            long ticketIdKeyHigh = ticketIdKey >>> 32;
            int ticketIdKeyLow = (int) (ticketIdKey << 32 >>> 32);
            long firstValueKey = N ^ 0x2681a3f5490eL;
            long firstValueKeyHigh = firstValueKey >>> 32;
            int firstValueKeyLow = (int) (firstValueKey << 32 >>> 32);
            long secondValueKey = N ^ 0x60354cc2b103L;
            long secondValueKeyHigh = secondValueKey >>> 32;
            int secondValueKeyLow = (int) (secondValueKey << 32 >>> 32);
            long thirdValueKey = N ^ 0x1cac584aed5eL;
            long buildNumberKey = N ^ 0x729534d4edd2L;
            long sendKey = N ^ 0x5532175e2c3aL;
            long sendKeyHigh = sendKey >>> 32;
            int sendKeyLow = (int) (sendKey << 32 >>> 32);
            Object[] timestampArgs = ReflectionHelper.noArgs();
            Method timestampLookup = ReflectionHelper.method(-6557880600867171266L, N);
            long timestamp;
            try {
                timestamp = (Long) timestampLookup.invoke(null, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The lookup uses encTicketId, not encTicketIdOfKeeper, although both raw ids go to
            // the constructor.
            Object[] ticketIdArgs = ReflectionHelper.args(encTicketId, ticketIdKeyHigh, ticketIdKeyLow);
            Method ticketIdLookup = ReflectionHelper.method(-6384107377363634895L, N);
            String ticketIdValue;
            try {
                ticketIdValue = (String) ticketIdLookup.invoke(null, ticketIdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstValueArgs = ReflectionHelper.args(firstValueKeyHigh, firstValueKeyLow);
            Method firstValueLookup = ReflectionHelper.method(-6415995386766909299L, N);
            String firstValue;
            try {
                firstValue = (String) firstValueLookup.invoke(null, firstValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondValueArgs = ReflectionHelper.args(secondValueKeyHigh, secondValueKeyLow);
            Method secondValueLookup = ReflectionHelper.method(-6416102528295461822L, N);
            String secondValue;
            try {
                secondValue = (String) secondValueLookup.invoke(null, secondValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdValueArgs = ReflectionHelper.args(thirdValueKey);
            Method thirdValueLookup = ReflectionHelper.method(-6574062268686834303L, N);
            String thirdValue;
            try {
                thirdValue = (String) thirdValueLookup.invoke(null, thirdValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Constructor argument order: timestamp, encTicketIdOfKeeper, encTicketId, then the
            // four looked-up strings.
            ProlongTicketRequest request = new ProlongTicketRequest(timestamp, encTicketIdOfKeeper, encTicketId, ticketIdValue, firstValue, secondValue, thirdValue);
            Object[] buildNumberArgs = ReflectionHelper.args(buildNumberKey);
            Method buildNumberLookup = ReflectionHelper.method(-6573899839764898528L, N);
            String buildNumber;
            try {
                buildNumber = (String) buildNumberLookup.invoke(null, buildNumberArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Set after construction, as in the other request builders.
            request.setBuildNumber(buildNumber);
            Object[] optionsArgs = ReflectionHelper.args(wholeSessionOptions);
            Method optionsSetter = ReflectionHelper.method(-6416795109597760563L, N);
            try {
                optionsSetter.invoke(request, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sendArgs = ReflectionHelper.args(sendKeyHigh, sessionId, sendKeyLow, request);
            // Sent with the high half, sessionId, the low half and the request, and the reply is
            // cast to ProlongTicketResponse.
            Method sender = ReflectionHelper.method(-6416917684268728319L, N);
            Object response;
            try {
                response = sender.invoke(null, sendArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ProlongTicketResponse) response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Follows the obtainTicket pattern with its own constants and method ids. The request carries
     * projectPath and ticketId, and the looked-up path value is derived from projectPath, not from
     * ticketId.
     */
    public static ReleaseTicketResponse releaseTicket(String sessionId, String ticketId, long N, String projectPath, Map wholeSessionOptions, int ih) throws AgreementException, IOException {
        try {
            long key = N << 32 | (long) ih << 32 >>> 32;
            long projectPathKey = key ^ 0x57b917db3a48L;
            long projectPathKeyHigh = projectPathKey >>> 32;
            int projectPathKeyLow = (int) (projectPathKey << 32 >>> 32);
            long firstValueKey = key ^ 0x2cb46d9e13b7L;
            long firstValueKeyHigh = firstValueKey >>> 32;
            int firstValueKeyLow = (int) (firstValueKey << 32 >>> 32);
            long secondValueKey = key ^ 0x6a0082a9ebbaL;
            long secondValueKeyHigh = secondValueKey >>> 32;
            int secondValueKeyLow = (int) (secondValueKey << 32 >>> 32);
            long thirdValueKey = key ^ 0x16999621b7e7L;
            long buildNumberKey = key ^ 0x78a0fabfb76bL;
            long sendKey = key ^ 0x5f07d9357683L;
            long sendKeyHigh = sendKey >>> 32;
            int sendKeyLow = (int) (sendKey << 32 >>> 32);
            Object[] timestampArgs = ReflectionHelper.noArgs();
            Method timestampLookup = ReflectionHelper.method(-124780948271640953L, key);
            long timestamp;
            try {
                timestamp = (Long) timestampLookup.invoke(null, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Only projectPath is passed with the split sub-key; ticketId takes no part in any
            // lookup.
            Object[] projectPathArgs = ReflectionHelper.args(projectPath, projectPathKeyHigh, projectPathKeyLow);
            Method projectPathLookup = ReflectionHelper.method(-153665409136889976L, key);
            String projectPathValue;
            try {
                projectPathValue = (String) projectPathLookup.invoke(null, projectPathArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstValueArgs = ReflectionHelper.args(firstValueKeyHigh, firstValueKeyLow);
            Method firstValueLookup = ReflectionHelper.method(-266622749393421772L, key);
            String firstValue;
            try {
                firstValue = (String) firstValueLookup.invoke(null, firstValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondValueArgs = ReflectionHelper.args(secondValueKeyHigh, secondValueKeyLow);
            Method secondValueLookup = ReflectionHelper.method(-266725529256868101L, key);
            String secondValue;
            try {
                secondValue = (String) secondValueLookup.invoke(null, secondValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdValueArgs = ReflectionHelper.args(thirdValueKey);
            Method thirdValueLookup = ReflectionHelper.method(-108870311676199112L, key);
            String thirdValue;
            try {
                thirdValue = (String) thirdValueLookup.invoke(null, thirdValueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Constructor argument order: timestamp, projectPath, ticketId, then the four
            // looked-up strings.
            ReleaseTicketRequest request = new ReleaseTicketRequest(timestamp, projectPath, ticketId, projectPathValue, firstValue, secondValue, thirdValue);
            Object[] buildNumberArgs = ReflectionHelper.args(buildNumberKey);
            Method buildNumberLookup = ReflectionHelper.method(-108690189576337511L, key);
            String buildNumber;
            try {
                buildNumber = (String) buildNumberLookup.invoke(null, buildNumberArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            request.setBuildNumber(buildNumber);
            Object[] optionsArgs = ReflectionHelper.args(wholeSessionOptions);
            Method optionsSetter = ReflectionHelper.method(-266841655349515916L, key);
            try {
                optionsSetter.invoke(request, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sendArgs = ReflectionHelper.args(sendKeyHigh, sessionId, sendKeyLow, request);
            // Same send layout as the other requests; the result is cast to ReleaseTicketResponse.
            Method sender = ReflectionHelper.method(-266964272895567176L, key);
            Object response;
            try {
                response = sender.invoke(null, sendArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ReleaseTicketResponse) response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends abstractRequest with de through a resolved static method, reads the response out of a
     * field of the reply, and then either returns it or throws AgreementException. The choice
     * depends on the mode from AgreementException.responseCheckMode(), the response code, ih and,
     * on some paths, a guid, a signature check and a clock reading.
     */
    @NotNull
    public static AbstractFloatingResponse awaitResponse(long timeout, String de, int ih, AbstractRequest abstractRequest) throws AgreementException, IOException {
        try {
            // timeout fills the upper half of the call key here, and ih fills the lower half.
            long key = timeout << 32 | (long) ih << 32 >>> 32;
            long requestKey = key ^ 0x56288ffb408dL;
            // requestKey is passed whole with the request, and verifyKey is passed whole to the
            // signature check.
            long verifyKey = key ^ 0x468f986cd0ffL;
            // Read once per call; the same value later decides whether the guid checks run and is
            // reused both as a separator and as a comparison result.
            int checkMode = AgreementException.responseCheckMode();
            Object[] requestArgs = ReflectionHelper.args(de, abstractRequest, requestKey);
            Method sender = ReflectionHelper.method(-8446201707501549995L, key);
            Object reply;
            try {
                reply = sender.invoke(null, requestArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The reply itself is not returned; a field of it, looked up by id and key, must hold
            // an AbstractFloatingResponse or the cast throws.
            AbstractFloatingResponse response = (AbstractFloatingResponse) ReflectionHelper.field(-8629567448767622325L,
                    key).get(reply);
            int mode = checkMode;
            AbstractFloatingResponse result;
            try {
                // The throw inside if (false) never runs; it only gives the try block a statement
                // of type AgreementException for the catch clause to match.
                if (false) {
                    throw (AgreementException) null;
                }
                result = response;
                // Mode 0 returns the response without any guid, signature or time check.
                if (mode == 0) {
                    return result;
                }
                // A response whose code is not OK is returned as is, and only OK responses go
                // through the checks below; a null response would throw NullPointerException here.
                if (result.getResponseCode() != ResponseCode.OK) {
                    result = response;
                    return result;
                }
            } catch (AgreementException ex) {
                throw raise(ex);
            }
            Object[] guidArgs = ReflectionHelper.noArgs();
            Method guidGetter = ReflectionHelper.method(-8446095770129274186L, key);
            String requestGuid;
            try {
                // The getter is invoked on the response, so it reads the guid that the response
                // carries.
                requestGuid = (String) guidGetter.invoke(response, guidArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AgreementException failure;
            // Labeled blocks route control. Breaking out of checkGuid leads to the final throw,
            // breaking out of parseGuid skips setting ':' as the separator, and breaking out of
            // verified sets it.
            checkGuid: {
                String guid;
                int separator;
                parseGuid: {
                    verified: {
                        AgreementException caught;
                        try {
                            if (false) {
                                throw (AgreementException) null;
                            }
                            guid = requestGuid;
                            // separator starts as mode, which is nonzero here because mode 0 has
                            // already returned.
                            separator = mode;
                            // For ih zero or negative, the null test and the signature check are
                            // skipped, and separator keeps the value of mode instead of ':' when
                            // the guid is cut below.
                            if (ih <= 0) {
                                break parseGuid;
                            }
                            if (separator == 0) {
                                break verified;
                            }
                            // A null guid leads straight to the AgreementException at the end of
                            // the method.
                            if (guid == null) {
                                break checkGuid;
                            }
                        } catch (AgreementException ex) {
                            // Rethrows the caught exception itself, since raise returns its
                            // argument unchanged.
                            try {
                                throw raise(ex);
                            } catch (AgreementException rethrown) {
                                caught = rethrown;
                                throw raise(caught);
                            }
                        }
                        try {
                            Object[] signatureArgs = ReflectionHelper.noArgs();
                            Method signatureGetter = ReflectionHelper.method(-8446025925971842955L, key);
                            Object signature;
                            try {
                                signature = signatureGetter.invoke(response, signatureArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Verification takes the guid, the signature object, verifyKey and an
                            // empty VerifyOption array, and it passes only by returning normally.
                            Object[] verifyArgs = ReflectionHelper.args(requestGuid, signature, verifyKey,
                                    new VerifyOption[]{});
                            Method verifier = ReflectionHelper.method(-8577153691516334576L, key);
                            try {
                                // A normal return counts as success, and control then sets
                                // separator to ':' and moves on to the time check.
                                verifier.invoke(null, verifyArgs);
                                guid = requestGuid;
                                break verified;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (AgreementException ex) {
                            caught = ex;
                        }
                        throw raise(caught);
                    }
                    // ':' separates the time prefix of the request guid
                    separator = 58;
                }
                // The guid must start with a decimal number followed by the separator char, so for
                // "12345:xyz" with ':' the prefix 12345 is parsed. If the separator is missing,
                // indexOf returns -1 and substring throws, and a non-numeric prefix throws
                // NumberFormatException. guid and requestGuid hold the same string here.
                long guidTime = Long.parseLong(requestGuid.substring(0, guid.indexOf(separator)));
                int comparison;
                expiry: {
                    try {
                        Object[] clockArgs = ReflectionHelper.noArgs();
                        // The clock value is read through a resolved static method, and a null
                        // result fails when unboxed.
                        Method clock = ReflectionHelper.method(-8590634548612745212L, key);
                        long now;
                        try {
                            now = (Long) clock.invoke(null, clockArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Three-way sign of guidTime against now, computed without subtraction so
                        // it cannot overflow: earlier gives -1, equal gives 0, later gives 1.
                        comparison = guidTime < now ? -1 : guidTime == now ? 0 : 1;
                        // For negative ih the comparison result is kept and the expiry throw is
                        // skipped, so the later test returns the response unless the two times are
                        // equal.
                        if (ih < 0) {
                            break expiry;
                        }
                        // For ih zero or positive, a guid time before now is rejected with an
                        // AgreementException whose message is a table entry decoded with the call
                        // key.
                        if (comparison < 0) {
                            throw new AgreementException(decodeString(1645059570 - (char) -4809, -1645059570 - -(char) -17445, (int) key));
                        }
                    } catch (AgreementException ex) {
                        throw raise(ex);
                    }
                    try {
                        if (false) {
                            throw (AgreementException) null;
                        }
                        // When the time check passes, comparison takes the value of mode, which is
                        // nonzero, so the test below returns the response.
                        comparison = mode;
                    } catch (AgreementException ex) {
                        failure = ex;
                        throw raise(failure);
                    }
                }
                try {
                    if (false) {
                        throw (AgreementException) null;
                    }
                    // Any nonzero comparison returns the response, and zero falls through to the
                    // final throw.
                    if (comparison != 0) {
                        result = response;
                        return result;
                    }
                } catch (AgreementException ex) {
                    failure = ex;
                    throw raise(failure);
                }
            }
            try {
                // Reached when the guid is null, or when ih is negative and the guid time equals
                // now; the message is another table entry decoded with the call key.
                throw new AgreementException(decodeString(1645059570 - (char) -4808, -1645059570 - -(char) -21749, (int) key));
            } catch (AgreementException ex) {
                failure = ex;
            }
            throw raise(failure);
        } catch (Throwable thrown) {
            // Every failure, including each AgreementException raised above, leaves the method
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns one of three strings: the decoded table entry when lookupMode is nonzero, the result
     * of a resolved lookup when path equals that entry, or the result of a different resolved
     * lookup otherwise. path is only compared and never passed on, so equality with the decoded
     * entry is all that matters.
     */
    public static String lookupString(String path, long N, int ih) {
        try {
            long key = N << 32 | (long) ih << 32 >>> 32;
            // knownKey is split for the equal-path lookup, and otherKey is passed whole to the
            // other lookup.
            long knownKey = key ^ 0x56200197d7dbL;
            long knownKeyHigh = knownKey >>> 32;
            int knownKeyLow = (int) (knownKey << 32 >>> 32);
            long otherKey = key ^ 0x571bb9b26c64L;
            // Read once; any nonzero value returns the decoded entry without calling either
            // lookup.
            int mode = AgreementException.lookupMode();
            String value;
            known: {
                LookupException failure;
                try {
                    // decodeString caches by table index, so the salt and key of the first call
                    // decide the text of this entry for every later call.
                    value = decodeString(-1394453730 - -(char) -22188, -1394453730 - -12922, (int) key);
                    if (mode != 0) {
                        return value;
                    }
                    // equals is called on the decoded entry, which decodeString never returns as
                    // null, so a null path yields false and takes the last branch instead of
                    // throwing.
                    if (!value.equals(path)) {
                        break known;
                    }
                } catch (LookupException ex) {
                    try {
                        throw raise(ex);
                    } catch (LookupException rethrown) {
                        failure = rethrown;
                        throw raise(failure);
                    }
                }
                try {
                    Object[] knownArgs = ReflectionHelper.args(knownKeyHigh, knownKeyLow);
                    Method knownLookup = ReflectionHelper.method(-4179022892845781901L, key);
                    try {
                        // The result is returned directly; a LookupException from the lookup, once
                        // unwrapped, is caught below and rethrown unchanged.
                        return (String) knownLookup.invoke(null, knownArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (LookupException ex) {
                    failure = ex;
                }
                throw raise(failure);
            }
            // Reached only in mode 0 when path differs from the decoded entry.
            Object[] otherArgs = ReflectionHelper.args(otherKey);
            Method otherLookup = ReflectionHelper.method(-4308160782686657930L, key);
            try {
                value = (String) otherLookup.invoke(null, otherArgs);
                return value;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged, so throw raise(e) rethrows the same object with its original
     * stack trace; callers use it inside blocks whose outer catch of Throwable accepts the
     * declared Exception type.
     */
    private static Exception raise(Exception e) {
        return e;
    }

    // Decodes an entry of the encoded string table once and caches it.
    private static String decodeString(int id, int salt, int key) {
        // The index is built from id, key and a constant and kept to the low 16 bits. It must land
        // within the table's 3 slots or the array access throws ArrayIndexOutOfBoundsException.
        // The cache is keyed by this index alone.
        int index = (id ^ key ^ 0x39f7) & 0xffff;
        // Decoding runs only for an empty slot, and later calls return the cached text even when
        // they pass a different salt or key.
        if (decodedStrings[index] == null) {
            // toCharArray returns a new array, so the entry in encodedStrings stays unchanged
            // while the copy is decoded in place.
            char[] chars = encodedStrings[index].toCharArray();
            int mask;
            // The base is chosen from the low 8 bits of the first encoded char through a 256-way
            // table, read before the loop decodes that char; the default case covers 255, the only
            // value the cases leave out.
            switch (chars[0] & 0xff) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 193;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 239;
                    break;
                case 6:
                    mask = 107;
                    break;
                case 7:
                    mask = 24;
                    break;
                case 8:
                    mask = 7;
                    break;
                case 9:
                    mask = 31;
                    break;
                case 10:
                    mask = 68;
                    break;
                case 11:
                    mask = 70;
                    break;
                case 12:
                    mask = 148;
                    break;
                case 13:
                    mask = 213;
                    break;
                case 14:
                    mask = 99;
                    break;
                case 15:
                    mask = 101;
                    break;
                case 16:
                    mask = 40;
                    break;
                case 17:
                    mask = 25;
                    break;
                case 18:
                    mask = 176;
                    break;
                case 19:
                    mask = 183;
                    break;
                case 20:
                    mask = 241;
                    break;
                case 21:
                    mask = 0;
                    break;
                case 22:
                    mask = 218;
                    break;
                case 23:
                    mask = 27;
                    break;
                case 24:
                    mask = 138;
                    break;
                case 25:
                    mask = 104;
                    break;
                case 26:
                    mask = 200;
                    break;
                case 27:
                    mask = 48;
                    break;
                case 28:
                    mask = 119;
                    break;
                case 29:
                    mask = 47;
                    break;
                case 30:
                    mask = 153;
                    break;
                case 31:
                    mask = 228;
                    break;
                case 32:
                    mask = 246;
                    break;
                case 33:
                    mask = 85;
                    break;
                case 34:
                    mask = 39;
                    break;
                case 35:
                    mask = 110;
                    break;
                case 36:
                    mask = 32;
                    break;
                case 37:
                    mask = 136;
                    break;
                case 38:
                    mask = 122;
                    break;
                case 39:
                    mask = 248;
                    break;
                case 40:
                    mask = 226;
                    break;
                case 41:
                    mask = 86;
                    break;
                case 42:
                    mask = 184;
                    break;
                case 43:
                    mask = 254;
                    break;
                case 44:
                    mask = 215;
                    break;
                case 45:
                    mask = 62;
                    break;
                case 46:
                    mask = 26;
                    break;
                case 47:
                    mask = 232;
                    break;
                case 48:
                    mask = 72;
                    break;
                case 49:
                    mask = 158;
                    break;
                case 50:
                    mask = 64;
                    break;
                case 51:
                    mask = 98;
                    break;
                case 52:
                    mask = 53;
                    break;
                case 53:
                    mask = 21;
                    break;
                case 54:
                    mask = 229;
                    break;
                case 55:
                    mask = 157;
                    break;
                case 56:
                    mask = 143;
                    break;
                case 57:
                    mask = 83;
                    break;
                case 58:
                    mask = 118;
                    break;
                case 59:
                    mask = 54;
                    break;
                case 60:
                    mask = 23;
                    break;
                case 61:
                    mask = 117;
                    break;
                case 62:
                    mask = 2;
                    break;
                case 63:
                    mask = 227;
                    break;
                case 64:
                    mask = 201;
                    break;
                case 65:
                    mask = 197;
                    break;
                case 66:
                    mask = 242;
                    break;
                case 67:
                    mask = 217;
                    break;
                case 68:
                    mask = 211;
                    break;
                case 69:
                    mask = 199;
                    break;
                case 70:
                    mask = 59;
                    break;
                case 71:
                    mask = 78;
                    break;
                case 72:
                    mask = 231;
                    break;
                case 73:
                    mask = 79;
                    break;
                case 74:
                    mask = 207;
                    break;
                case 75:
                    mask = 140;
                    break;
                case 76:
                    mask = 29;
                    break;
                case 77:
                    mask = 255;
                    break;
                case 78:
                    mask = 222;
                    break;
                case 79:
                    mask = 34;
                    break;
                case 80:
                    mask = 95;
                    break;
                case 81:
                    mask = 243;
                    break;
                case 82:
                    mask = 84;
                    break;
                case 83:
                    mask = 187;
                    break;
                case 84:
                    mask = 91;
                    break;
                case 85:
                    mask = 212;
                    break;
                case 86:
                    mask = 170;
                    break;
                case 87:
                    mask = 220;
                    break;
                case 88:
                    mask = 216;
                    break;
                case 89:
                    mask = 112;
                    break;
                case 90:
                    mask = 206;
                    break;
                case 91:
                    mask = 180;
                    break;
                case 92:
                    mask = 100;
                    break;
                case 93:
                    mask = 233;
                    break;
                case 94:
                    mask = 103;
                    break;
                case 95:
                    mask = 131;
                    break;
                case 96:
                    mask = 188;
                    break;
                case 97:
                    mask = 92;
                    break;
                case 98:
                    mask = 56;
                    break;
                case 99:
                    mask = 19;
                    break;
                case 100:
                    mask = 230;
                    break;
                case 101:
                    mask = 49;
                    break;
                case 102:
                    mask = 4;
                    break;
                case 103:
                    mask = 97;
                    break;
                case 104:
                    mask = 235;
                    break;
                case 105:
                    mask = 195;
                    break;
                case 106:
                    mask = 129;
                    break;
                case 107:
                    mask = 163;
                    break;
                case 108:
                    mask = 238;
                    break;
                case 109:
                    mask = 132;
                    break;
                case 110:
                    mask = 69;
                    break;
                case 111:
                    mask = 191;
                    break;
                case 112:
                    mask = 134;
                    break;
                case 113:
                    mask = 120;
                    break;
                case 114:
                    mask = 250;
                    break;
                case 115:
                    mask = 30;
                    break;
                case 116:
                    mask = 9;
                    break;
                case 117:
                    mask = 87;
                    break;
                case 118:
                    mask = 173;
                    break;
                case 119:
                    mask = 196;
                    break;
                case 120:
                    mask = 51;
                    break;
                case 121:
                    mask = 115;
                    break;
                case 122:
                    mask = 205;
                    break;
                case 123:
                    mask = 63;
                    break;
                case 124:
                    mask = 50;
                    break;
                case 125:
                    mask = 35;
                    break;
                case 126:
                    mask = 88;
                    break;
                case 127:
                    mask = 73;
                    break;
                case 128:
                    mask = 96;
                    break;
                case 129:
                    mask = 45;
                    break;
                case 130:
                    mask = 14;
                    break;
                case 131:
                    mask = 121;
                    break;
                case 132:
                    mask = 139;
                    break;
                case 133:
                    mask = 80;
                    break;
                case 134:
                    mask = 149;
                    break;
                case 135:
                    mask = 10;
                    break;
                case 136:
                    mask = 145;
                    break;
                case 137:
                    mask = 160;
                    break;
                case 138:
                    mask = 65;
                    break;
                case 139:
                    mask = 168;
                    break;
                case 140:
                    mask = 114;
                    break;
                case 141:
                    mask = 253;
                    break;
                case 142:
                    mask = 75;
                    break;
                case 143:
                    mask = 223;
                    break;
                case 144:
                    mask = 156;
                    break;
                case 145:
                    mask = 171;
                    break;
                case 146:
                    mask = 244;
                    break;
                case 147:
                    mask = 224;
                    break;
                case 148:
                    mask = 194;
                    break;
                case 149:
                    mask = 28;
                    break;
                case 150:
                    mask = 181;
                    break;
                case 151:
                    mask = 150;
                    break;
                case 152:
                    mask = 111;
                    break;
                case 153:
                    mask = 20;
                    break;
                case 154:
                    mask = 44;
                    break;
                case 155:
                    mask = 189;
                    break;
                case 156:
                    mask = 175;
                    break;
                case 157:
                    mask = 77;
                    break;
                case 158:
                    mask = 41;
                    break;
                case 159:
                    mask = 33;
                    break;
                case 160:
                    mask = 208;
                    break;
                case 161:
                    mask = 237;
                    break;
                case 162:
                    mask = 57;
                    break;
                case 163:
                    mask = 37;
                    break;
                case 164:
                    mask = 46;
                    break;
                case 165:
                    mask = 240;
                    break;
                case 166:
                    mask = 249;
                    break;
                case 167:
                    mask = 76;
                    break;
                case 168:
                    mask = 36;
                    break;
                case 169:
                    mask = 192;
                    break;
                case 170:
                    mask = 151;
                    break;
                case 171:
                    mask = 137;
                    break;
                case 172:
                    mask = 125;
                    break;
                case 173:
                    mask = 106;
                    break;
                case 174:
                    mask = 8;
                    break;
                case 175:
                    mask = 247;
                    break;
                case 176:
                    mask = 58;
                    break;
                case 177:
                    mask = 6;
                    break;
                case 178:
                    mask = 127;
                    break;
                case 179:
                    mask = 42;
                    break;
                case 180:
                    mask = 164;
                    break;
                case 181:
                    mask = 152;
                    break;
                case 182:
                    mask = 38;
                    break;
                case 183:
                    mask = 141;
                    break;
                case 184:
                    mask = 169;
                    break;
                case 185:
                    mask = 178;
                    break;
                case 186:
                    mask = 172;
                    break;
                case 187:
                    mask = 108;
                    break;
                case 188:
                    mask = 155;
                    break;
                case 189:
                    mask = 55;
                    break;
                case 190:
                    mask = 123;
                    break;
                case 191:
                    mask = 179;
                    break;
                case 192:
                    mask = 16;
                    break;
                case 193:
                    mask = 15;
                    break;
                case 194:
                    mask = 225;
                    break;
                case 195:
                    mask = 133;
                    break;
                case 196:
                    mask = 130;
                    break;
                case 197:
                    mask = 61;
                    break;
                case 198:
                    mask = 52;
                    break;
                case 199:
                    mask = 204;
                    break;
                case 200:
                    mask = 90;
                    break;
                case 201:
                    mask = 185;
                    break;
                case 202:
                    mask = 144;
                    break;
                case 203:
                    mask = 13;
                    break;
                case 204:
                    mask = 252;
                    break;
                case 205:
                    mask = 116;
                    break;
                case 206:
                    mask = 166;
                    break;
                case 207:
                    mask = 146;
                    break;
                case 208:
                    mask = 159;
                    break;
                case 209:
                    mask = 17;
                    break;
                case 210:
                    mask = 142;
                    break;
                case 211:
                    mask = 174;
                    break;
                case 212:
                    mask = 74;
                    break;
                case 213:
                    mask = 89;
                    break;
                case 214:
                    mask = 165;
                    break;
                case 215:
                    mask = 22;
                    break;
                case 216:
                    mask = 198;
                    break;
                case 217:
                    mask = 167;
                    break;
                case 218:
                    mask = 190;
                    break;
                case 219:
                    mask = 245;
                    break;
                case 220:
                    mask = 234;
                    break;
                case 221:
                    mask = 147;
                    break;
                case 222:
                    mask = 12;
                    break;
                case 223:
                    mask = 43;
                    break;
                case 224:
                    mask = 128;
                    break;
                case 225:
                    mask = 67;
                    break;
                case 226:
                    mask = 221;
                    break;
                case 227:
                    mask = 203;
                    break;
                case 228:
                    mask = 186;
                    break;
                case 229:
                    mask = 94;
                    break;
                case 230:
                    mask = 109;
                    break;
                case 231:
                    mask = 113;
                    break;
                case 232:
                    mask = 202;
                    break;
                case 233:
                    mask = 3;
                    break;
                case 234:
                    mask = 162;
                    break;
                case 235:
                    mask = 182;
                    break;
                case 236:
                    mask = 18;
                    break;
                case 237:
                    mask = 81;
                    break;
                case 238:
                    mask = 82;
                    break;
                case 239:
                    mask = 177;
                    break;
                case 240:
                    mask = 5;
                    break;
                case 241:
                    mask = 102;
                    break;
                case 242:
                    mask = 124;
                    break;
                case 243:
                    mask = 135;
                    break;
                case 244:
                    mask = 236;
                    break;
                case 245:
                    mask = 209;
                    break;
                case 246:
                    mask = 1;
                    break;
                case 247:
                    mask = 126;
                    break;
                case 248:
                    mask = 219;
                    break;
                case 249:
                    mask = 71;
                    break;
                case 250:
                    mask = 154;
                    break;
                case 251:
                    mask = 66;
                    break;
                case 252:
                    mask = 251;
                    break;
                case 253:
                    mask = 214;
                    break;
                case 254:
                    mask = 210;
                    break;
                default:
                    mask = 161;
                    break;
            }
            // base is subtracted from each key byte modulo 256.
            int base = mask;
            int mixed;
            // evenKey uses the low byte of salt XOR key. For salt ^ key = 0x1234 and base 0x10 it
            // is 0x34 - 0x10 = 0x24, and a negative difference such as 0x05 - 0x10 = -11 wraps to
            // 245.
            int evenKey = ((mixed = salt ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey uses bits 8 to 15 of the same value, so for 0x1234 and base 0x10 it is 0x12 -
            // 0x10 = 0x02.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, and each key stays below 256, so
            // only the low byte of each char changes.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    // After a char is decoded, the key is rotated right by 3 within 8 bits and
                    // mixed with that decoded char, so each step depends on the text decoded so
                    // far. For evenKey 0x24 the rotation gives 0x84, which is then XORed with the
                    // char and masked to 8 bits.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    // The same update for odd positions, independent of the even chain.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned so that equal decoded strings share one instance; the slot stays filled for
            // the life of the class.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need not declare the
        // checked type, and the unchecked cast does nothing at run time, so the original throwable
        // is thrown unwrapped. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), which the compiler treats as ending the path, even though the method
        // never returns.
        throw (T) thrown;
    }
}
