/*
 * Persists one ActionResult to a file and restores it. save writes two 0xFF bytes, then text whose
 * content depends on the result's runtime type. readText skips those two bytes and rebuilds
 * characters from the little-endian byte pairs that writeString emits. load reads that text back
 * and passes it to a parse step, and parseRef chooses by prefix between createEntry (a
 * LicensedResponse) and createStub (a LicenseRecord). read derives a BuildInfo from the same file
 * or, when the file cannot be read, from filtered fallback values; helpers are called through
 * Method and Field objects that ReflectionHelper resolves from numeric ids and the caller's key.
 */
package com.intellij.ide.licensing;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.account.model.ActionResult;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.LicenseStatus;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Implements Storage for one file whose path lives in an instance field. Every public operation
 * takes a long key; the key both picks the reflective members it calls and, XORed with per-call
 * constants, supplies the mask arguments handed to those members. All instance fields are final
 * and set only in the constructor, so the changing state is the file itself and the shared decode
 * cache.
 */
public final class CachedFile implements Storage {
  private static final Logger LOG;
  @NotNull
  private final ActionContext owner;
  /**
   * None of the instance fields is read by name outside the constructor; the methods below reach
   * instance state only through ReflectionHelper.field ids.
   */
  private final Date created;
  private final Date modified;
  private final String title;
  private final String kind;
  private final String location;
  /**
   * Twenty-slot table filled once by the static initializer; decode reads a slot and caches its
   * plaintext in the slot with the same index in decodedStrings.
   */
  private static final String[] encodedStrings;
  /**
   * Starts all null; decode writes a slot, without locking, the first time it is asked for it, and
   * returns that value from then on.
   */
  private static final String[] decodedStrings;

  static {
    // Only its low 32 bits are used, as the seed when the logger name is decoded at the end of
    // this block.
    long seed = 73245969979095L;
    // Builds the encoded string table from two sources, each with its own key
    String[] chunks = new String[20];
    int chunkCount = 0;
    String source = "";
    int sourceLength = "".length();
    // Length of the first chunk of the first source; later lengths are read from the source text
    // itself.
    int chunkLength = 4;
    // Starts at -1 because the loop increments before slicing, so the first chunk begins at offset
    // 0.
    int position = -1;
    int xorKey = 56;
    boolean secondSource = false;
    while (true) {
      position++;
      // Each chunk is copied into its own char array and transformed in place before it becomes a
      // string.
      char[] chars = source.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period seven over a chunk's positions and is combined with the
        // per-source xorKey; for example, position 9 takes case 2, so that char is XORed with
        // xorKey ^ 113.
        switch (index % 7) {
          case 0:
            mask = 118;
            break;
          case 1:
            mask = 118;
            break;
          case 2:
            mask = 113;
            break;
          case 3:
            mask = 35;
            break;
          case 4:
            mask = 28;
            break;
          case 5:
            mask = 62;
            break;
          default:
            mask = 13;
            break;
        }
        // Each character is changed on its own, with no carry from one character to the next;
        // applying the same XOR twice restores the input.
        chars[index] ^= xorKey ^ mask;
        index++;
      } while (index < chars.length);
      // Chunks are stored in order, first source before second, and are interned so equal chunks
      // share one instance.
      chunks[chunkCount++] = new String(chars).intern();
      // After a chunk, position sits on the char that follows it, and that char's code is the next
      // chunk's length. The loop's own increment then steps past it; for example, a length char at
      // offset 4 means the next chunk starts at offset 5.
      if ((position += chunkLength) < sourceLength) {
        chunkLength = source.charAt(position);
        continue;
      }
      // When the second pass ends the loop stops; otherwise it switches to the second source,
      // which starts with a fixed chunk length of 22 and xorKey 42.
      if (secondSource) {
        break;
      }
      source = "";
      sourceLength = "".length();
      chunkLength = 22;
      position = -1;
      xorKey = 42;
      secondSource = true;
    }
    // Assigned only after both passes finish.
    encodedStrings = chunks;
    // Same size as the encoded table, so every slot index is valid in both arrays.
    decodedStrings = new String[20];
    // Must run after both tables are assigned, because decode reads them. The (int) cast keeps
    // only the low 32 bits of seed.
    LOG = Logger.getInstance(decode(-402253830 - 18154, 402253830 + (char) -30746, (int) seed));
  }

  /**
   * Stores the arguments as given; the Date references are kept, not copied, so later changes to
   * the caller's Date objects show through. title may be null, and the key parameter is not used
   * here.
   */
  public CachedFile(@NotNull ActionContext owner,
                    Date created,
                    Date modified,
                    @Nullable String title,
                    @NonNls long key,
                    @NonNls String kind,
                    @NonNls String location) {
    this.owner = owner;
    this.kind = kind;
    this.location = location;
    this.created = created;
    this.modified = modified;
    this.title = title;
  }

  /**
   * Reads the path from a String field resolved by id and asks the file system whether it exists.
   * A null path or a failed lookup surfaces as an unchecked throw via rethrow, not as false.
   */
  @Override
  public boolean exists2(long key) {
    try {
      return new File((String) ReflectionHelper.field(-2857985752106465562L, key).get(this)).exists();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Uses the same kind of path lookup as exists2 and returns FileUtil.delete's boolean result;
   * failures in the lookup are rethrown unchecked.
   */
  @Override
  public boolean delete(long key) {
    try {
      return FileUtil.delete(new File((String) ReflectionHelper.field(8709744999865362031L, key)
          .get(this)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Overwrites the file: FileOutputStream truncates it, the two 0xFF bytes come first, and the
   * body depends on the result's type, tested in the order BuildInfo, LicensedResponse,
   * StreamException. A result of none of these types leaves only the two marker bytes. Any failure
   * inside the inner try, including an exception unwrapped from a reflective call, is logged with
   * its message and wrapped in SaveException, which then leaves through rethrow.
   */
  @Override
  public void save(long key, ActionResult result) throws StorageException {
    try {
      // Each mask is the key XORed with a fixed constant and is passed as the first argument of
      // the matching reflective call.
      long labelMask = key ^ 0x3e014845026eL;
      long writeMask = key ^ 0x2feee5c66f58L;
      long serializeMask = key ^ 0x674867f61f05L;
      long packedMask = key ^ 0x3092036a8fe9L;
      // packedMask is split for a call that takes a long and an int: packedHigh is the top 32 bits
      // shifted down and packedLow the bottom 32 bits. Example: 0x123480000001L gives packedHigh
      // 0x1234 and packedLow 0x80000001, which is negative as an int. Receivers rebuild the value
      // with (long) low << 32 >>> 32 to drop the sign extension.
      long packedHigh = packedMask >>> 32;
      int packedLow = (int) (packedMask << 32 >>> 32);
      // Read once per call; several branches below are taken only when it returns non-null.
      int[] flags = FlowGuard.flags();
      try {
        // try-with-resources closes and flushes the buffered stream before a return or the outer
        // catch runs, so a failure while closing is also reported as a save failure.
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(
            (String) ReflectionHelper.field(-3361307632542609430L, key).get(this)))) {
          // Two marker bytes precede the written text
          stream.write(255);
          stream.write(255);
          // matches is reused for each type test in turn, so each later block sees only the test
          // meant for it.
          boolean matches = result instanceof BuildInfo;
          if (flags != null) {
            // BuildInfo case: a label string is fetched from the result with a single mask
            // argument, written after a decoded prefix, and then save returns.
            if (matches) {
              BuildInfo buildInfo = (BuildInfo) result;
              Object[] labelArguments = ReflectionHelper.args(labelMask);
              Method labelMethod = ReflectionHelper.method(-3199180218632870506L, key);
              String text;
              try {
                // Reflective calls wrap whatever the target throws in InvocationTargetException;
                // unwrapping it lets the real exception reach the catch and log message below.
                text = (String) labelMethod.invoke(buildInfo, labelArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] writeArguments = ReflectionHelper.args(writeMask, stream,
                  decode(-259387530 - 31189, -259387530 - 5617, (int) key) + text);
              Method write = ReflectionHelper.method(-3361105149464064803L, key);
              try {
                write.invoke(null, writeArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // Returning inside the resource block still closes the stream first.
              return;
            }
            matches = result instanceof LicensedResponse;
          }
          if (key >= 0L && flags != null) {
            // LicensedResponse case: a decoded marker string is written, and the result is turned
            // into bytes by a static call taking the mask and the response. Those bytes go to an
            // encoder obtained from a static factory, and the encoded value is written.
            if (matches) {
              Object[] markerArguments = ReflectionHelper.args(writeMask, stream,
                  decode(-259387530 - 31190, 259387530 + 16465, (int) key));
              Method writeMarker = ReflectionHelper.method(-3361105149464064803L, key);
              try {
                writeMarker.invoke(null, markerArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] encoderArguments = ReflectionHelper.noArgs();
              Method encoderFactory = ReflectionHelper.method(-3368255741416813100L, key);
              Object encoder;
              try {
                // The factory and write calls are static, hence the null receivers; only encode
                // below runs on an object.
                encoder = encoderFactory.invoke(null, encoderArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The argument list matches serialize(long, LicensedResponse).
              Object[] serializeArguments = ReflectionHelper.args(serializeMask, (LicensedResponse) result);
              Method serializeMethod = ReflectionHelper.method(-3361174944929654305L, key);
              byte[] bytes;
              try {
                bytes = (byte[]) serializeMethod.invoke(null, serializeArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] encodeArguments = ReflectionHelper.args(bytes);
              Method encode = ReflectionHelper.method(-3361253967533074177L, key);
              Object encoded;
              try {
                encoded = encode.invoke(encoder, encodeArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] writeArguments = ReflectionHelper.args(writeMask, stream, encoded);
              Method write = ReflectionHelper.method(-3361105149464064803L, key);
              try {
                write.invoke(null, writeArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return;
            }
            matches = result instanceof StreamException;
          }
          // StreamException case: a decoded marker is written, then a value obtained from the
          // result itself using the split packed mask.
          if (matches) {
            Object[] markerArguments = ReflectionHelper.args(writeMask, stream,
                decode(-259387530 - 31187, -259387530 - 5620, (int) key));
            Method writeMarker = ReflectionHelper.method(-3361105149464064803L, key);
            try {
              writeMarker.invoke(null, markerArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] valueArguments = ReflectionHelper.args(packedHigh, packedLow);
            Method valueMethod = ReflectionHelper.method(-3436585918441586197L, key);
            Object value;
            try {
              value = valueMethod.invoke(result, valueArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] writeArguments = ReflectionHelper.args(writeMask, stream, value);
            Method write = ReflectionHelper.method(-3361105149464064803L, key);
            try {
              write.invoke(null, writeArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      } catch (Throwable e) {
        // The logger is a static field resolved by id, read with a null receiver.
        Logger logger = (Logger) ReflectionHelper.field(-3361821191315213941L, key).get(null);
        String message = e.getMessage();
        // Only the exception's message is logged, not its stack trace; a null message prints as
        // null.
        logger.info(decode(-259387530 - 31188, 259387530 + 30682, (int) key) + message);
        // Callers receive SaveException for any failure raised in the inner try, whatever its
        // cause.
        throw new SaveException(this, e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes three strings with DataOutputStream.writeUTF, each preceded by a two-byte length: a
   * token read from the response, its version text, and the text of an asset object. createEntry
   * reads three strings in this same order, so adding or reordering fields must change both.
   * writeUTF throws on null, so the token must be non-null, and a string whose encoding exceeds
   * 65535 bytes raises UTFDataFormatException.
   */
  private static byte[] serialize(long key, LicensedResponse response) throws IOException {
    try {
      long tokenMask = key ^ 0x3f80428dfecaL;
      // Split into high and low halves the same way as in save.
      long tokenHigh = tokenMask >>> 32;
      int tokenLow = (int) (tokenMask << 32 >>> 32);
      long versionMask = key ^ 0x76c8374285a1L;
      long assetMask = key ^ 0x78d50b768cf7L;
      int[] flags = FlowGuard.flags();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (DataOutputStream out = new DataOutputStream(bytes)) {
        Object[] tokenArguments = ReflectionHelper.args(tokenHigh, tokenLow);
        Method tokenMethod = ReflectionHelper.method(-3701033149470813292L, key);
        String token;
        try {
          token = (String) tokenMethod.invoke(response, tokenArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        out.writeUTF(token);
        Object[] versionArguments = ReflectionHelper.args(versionMask);
        Method versionMethod = ReflectionHelper.method(-3700950963721585304L, key);
        String version;
        try {
          version = (String) versionMethod.invoke(response, versionArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String versionText = version;
        if (flags != null) {
          // When flags is non-null, a null version becomes the empty string, because writeUTF
          // cannot write null.
          versionText = versionText != null ? version : "";
        }
        out.writeUTF(versionText);
        Object[] assetArguments = ReflectionHelper.args(assetMask);
        Method assetMethod = ReflectionHelper.method(-3700862377263772096L, key);
        Object asset;
        try {
          asset = assetMethod.invoke(response, assetArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The asset's text comes from a no-argument call on the asset object.
        Object[] assetTextArguments = ReflectionHelper.noArgs();
        Method assetTextMethod = ReflectionHelper.method(-3578056382985805865L, key);
        String assetValue;
        try {
          assetValue = (String) assetTextMethod.invoke(asset, assetTextArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        String assetText = assetValue;
        if (flags != null) {
          // Same null-to-empty rule as the version, applied only when flags is non-null.
          assetText = assetText != null ? assetValue : "";
        }
        out.writeUTF(assetText);
      }
      // The DataOutputStream is closed by this point, so every byte is already in the array.
      return bytes.toByteArray();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * When flags is non-null, text starting with the first decoded prefix goes, minus that prefix,
   * to a call shaped like createEntry (split mask, remaining text, two instance fields). Text
   * starting with the second prefix goes to a call shaped like createStub. Text with neither
   * prefix yields null, and a null text throws NullPointerException, which is rethrown unchecked.
   */
  @Nullable
  private ActionResult parseRef(String text, long key) {
    try {
      long entryMask = key ^ 0x135a5dddac83L;
      long entryHigh = entryMask >>> 32;
      int entryLow = (int) (entryMask << 32 >>> 32);
      long stubMask = key ^ 0x5c0868cadb44L;
      int[] flags = FlowGuard.flags();
      // The stored text starts with one of two prefixes
      boolean startsWith = text.startsWith(decode(1145420730 + 27515, 1145420730 + (char) -17630, (int) key));
      if (flags != null) {
        if (startsWith) {
          // The prefix is cut off by its decoded length, so the remainder starts right after it.
          Object[] entryArguments = ReflectionHelper.args(entryHigh, entryLow,
              text.substring(decode(1145420730 + 27515, 1145420730 + (char) -17630, (int) key).length()),
              ReflectionHelper.field(7191674406320710904L, key).get(this),
              ReflectionHelper.field(7191554641363906250L, key).get(this));
          Method entryFactory = ReflectionHelper.method(7191212185171328870L, key);
          try {
            return (LicensedResponse) entryFactory.invoke(this, entryArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Tested only when the first prefix did not match, so text that starts with both goes to
        // the first builder.
        startsWith = text.startsWith(decode(1145420730 + 27514, -1145420730 - 30351, (int) key));
      }
      if (startsWith) {
        Object[] stubArguments = ReflectionHelper.args(stubMask,
            text.substring(decode(1145420730 + 27514, -1145420730 - 30351, (int) key).length()),
            ReflectionHelper.field(7191674406320710904L, key).get(this),
            ReflectionHelper.field(7191554641363906250L, key).get(this));
        Method stubFactory = ReflectionHelper.method(7191191627084432985L, key);
        try {
          return (LicenseRecord) stubFactory.invoke(this, stubArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Neither prefix matched.
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Writes each char as two bytes, low byte first
  private static void writeString(long key, OutputStream o, String s) throws IOException {
    // Each character becomes exactly two bytes with no length or terminator, so the end of the
    // file marks the end of the text, and readText depends on that. Example: 'A' (0x0041) writes
    // 41 00 and U+20AC writes AC 20; an empty string writes nothing. When flags is null the loop
    // stops after the first character.
    int[] flags = FlowGuard.flags();
    int i = 0;
    while (i < s.length()) {
      char tmp = s.charAt(i);
      byte low = (byte) (tmp & 0xFF);
      byte high = (byte) (tmp >> 8 & 0xFF);
      o.write(low);
      o.write(high);
      i++;
      if (flags == null) {
        break;
      }
    }
  }

  /**
   * Reads the whole file as text and then parses it. A missing file gives null without logging;
   * any other failure in reading or parsing is logged at info level with its message and also
   * gives null. Because reflective calls are unwrapped, a FileNotFoundException raised inside the
   * reader reaches the first catch rather than arriving as InvocationTargetException.
   */
  @Override
  @Nullable
  public ActionResult load(long key) {
    try {
      long readMask = key ^ 0x54814038992bL;
      long parseMask = key ^ 0x710454d70d1fL;
      try {
        Object[] readArguments = ReflectionHelper.args(readMask);
        Method readMethod = ReflectionHelper.method(7987090393451699604L, key);
        Object text;
        try {
          text = readMethod.invoke(this, readArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The text goes first and the mask second, matching the order of parseRef's parameters.
        Object[] parseArguments = ReflectionHelper.args(text, parseMask);
        Method parseMethod = ReflectionHelper.method(7985562014107711905L, key);
        try {
          return (ActionResult) parseMethod.invoke(this, parseArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (FileNotFoundException e) {
        // No cached file
      } catch (Throwable t) {
        ((Logger) ReflectionHelper.field(7986875806462643716L, key).get(null)).info(t.getMessage());
      }
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Tries the file first: its text is tokenized and the first token parsed into a BuildInfo. If
   * reading fails with IOException, it falls back to a value from an instance field, then an
   * environment variable, then a looked-up property, passes each through the same filter, and
   * parses whichever was found. Other failures on the file path give null. Exceptions thrown
   * inside the fallback escape the sibling catch clauses and are rethrown unchecked.
   */
  @Override
  @Nullable
  public BuildInfo read(long key) {
    try {
      long readMask = key ^ 0x1cefb0aafdadL;
      long tokensMask = key ^ 0x3005672b91ddL;
      long tokensHigh = tokensMask >>> 32;
      int tokensLow = (int) (tokensMask << 32 >>> 32);
      long filterMask = key ^ 0x6cdd56bd7845L;
      long parseMask = key ^ 0x12fe8c56b930L;
      int[] flags = FlowGuard.flags();
      try {
        Object[] readArguments = ReflectionHelper.args(readMask);
        Method readMethod = ReflectionHelper.method(743533793801795858L, key);
        Object text;
        try {
          text = readMethod.invoke(this, readArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The mask is split because the tokenizing call takes (long, int, String), as parseTokens
        // does.
        Object[] tokenArguments = ReflectionHelper.args(tokensHigh, tokensLow, text);
        Method tokenParser = ReflectionHelper.method(743786636880511358L, key);
        try {
          return (BuildInfo) tokenParser.invoke(null, tokenArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (IOException e) {
        // Without a readable file, fall back to other sources of the value
        Object[] filterArguments = ReflectionHelper.args(filterMask,
            ReflectionHelper.field(743686770762251080L, key).get(this));
        Method filter = ReflectionHelper.method(743873309014733248L, key);
        String value;
        try {
          // A static call taking the mask and the raw field value, the shape of filterValue.
          value = (String) filter.invoke(null, filterArguments);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        // candidate is an Object so it can hold the filtered String first and the parsed result
        // afterwards.
        Object candidate = value;
        fallback: {
          // The environment is consulted only when flags is non-null and the field's value was
          // missing or rejected by the filter.
          if (flags != null && candidate == null) {
            Object[] environmentArguments = ReflectionHelper.args(filterMask,
                EnvironmentUtil.getValue(decode(-536600580 + -(char) -11954, 536600580 + (char) -8884,
                    (int) key)));
            Method environmentFilter = ReflectionHelper.method(743873309014733248L, key);
            try {
              value = (String) environmentFilter.invoke(null, environmentArguments);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            candidate = value;
            // With a negative key the labeled block ends here, skipping both the property lookup
            // and the parse.
            if (key < 0L) {
              break fallback;
            }
            if (candidate == null) {
              // The property lookup is a static call with a decoded name and a null second
              // argument; its result goes through the same filter.
              Object[] propertyArguments = ReflectionHelper.args(decode(-536600580 + -(char) -11955,
                  536600580 + (char) -3435, (int) key), null);
              Method propertyLookup = ReflectionHelper.method(631242542918838284L, key);
              Object property;
              try {
                property = propertyLookup.invoke(null, propertyArguments);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
              Object[] propertyFilterArguments = ReflectionHelper.args(filterMask, property);
              Method propertyFilter = ReflectionHelper.method(743873309014733248L, key);
              try {
                value = (String) propertyFilter.invoke(null, propertyFilterArguments);
              } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
              }
            }
            // Reassigned whether or not the property branch ran, so candidate holds the latest
            // filtered value.
            candidate = value;
          }
          // Reached directly after the first filter when flags is null, or after the fallbacks
          // when flags is non-null and the key is non-negative.
          Object[] parseArguments = ReflectionHelper.args(parseMask, candidate);
          Method parse = ReflectionHelper.method(743817603071947247L, key);
          try {
            candidate = parse.invoke(null, parseArguments);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        }
        return (BuildInfo) candidate;
      } catch (Throwable t) {
        // A non-IO failure on the file path, such as a token that fails to parse, ends in null
        // rather than an exception.
        return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Returns the stripped value if it starts with one of the accepted prefixes
  private static String filterValue(long key, String value) {
    // When flags is non-null, null in gives null out, surrounding whitespace is removed with
    // String.strip, and the result is kept only if it starts, ignoring case, with either decoded
    // prefix. The prefix itself is not removed; a value with leading spaces and a trailing newline
    // is tested, and returned, without them. When flags is null the input is returned unchanged,
    // null included.
    int[] flags = FlowGuard.flags();
    String stripped = value;
    if (flags != null) {
      if (stripped == null) {
        return null;
      }
      stripped = value.strip();
    }
    if (flags == null) {
      return stripped;
    }
    // Either match returns the same stripped value, so the order of the two checks only decides
    // which one runs first.
    if (StringUtilRt.startsWithIgnoreCase(stripped, decode(-1229043390 - 4701, -1229043390 - 10544, (int) key))
        || StringUtilRt.startsWithIgnoreCase(stripped, decode(-1229043390 - 4702, 1229043390 - 7577, (int) key))) {
      return stripped;
    }
    return null;
  }

  /**
   * Rebuilds the 64-bit key from its halves, splits the text on decoded delimiter characters, and
   * parses only the first token; later tokens are ignored. Text with no tokens gives null. When
   * keyHigh is non-negative, the first token must start with a decoded prefix, which is cut off
   * before parsing; otherwise the result is null.
   */
  @Nullable
  private static BuildInfo parseTokens(long keyHigh, int keyLow, String text) {
    try {
      // keyLow is widened with sign extension, so << 32 >>> 32 clears the upper half before the
      // OR. Example: keyHigh 0x1234 and keyLow -1 rebuild to 0x1234FFFFFFFFL, not -1L.
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long parseMask = key ^ 0x22fbeb7d28edL;
      int[] flags = FlowGuard.flags();
      // StringTokenizer treats every character of the delimiter string as a separator and skips
      // runs of them, so empty fields never appear as tokens.
      StringTokenizer parser = new StringTokenizer(text, decode(-2027390760 - -26279, 2027390760 - 24244, (int) key));
      if (flags != null) {
        Object[] hasMoreArguments = ReflectionHelper.noArgs();
        Method hasMore = ReflectionHelper.method(-7239306810259552679L, key);
        boolean more;
        try {
          more = (Boolean) hasMore.invoke(parser, hasMoreArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Empty or all-delimiter text has no tokens; returning here avoids the
        // NoSuchElementException that nextToken would throw.
        if (!more) {
          return null;
        }
      }
      Object[] nextArguments = ReflectionHelper.noArgs();
      Method next = ReflectionHelper.method(-7239391068896577494L, key);
      String token;
      try {
        token = (String) next.invoke(parser, nextArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyHigh >= 0L && flags != null && token == null) {
        return null;
      }
      int offset = -2027390760 - -26278;
      if (keyHigh >= 0L) {
        String prefix = decode(offset, 2027390760 - 22412, (int) key);
        if (flags != null && !token.startsWith(prefix)) {
          return null;
        }
        // The substring used for parsing starts right after the prefix.
        offset = prefix.length();
      }
      Object[] parseArguments = ReflectionHelper.args(parseMask, token.substring(offset));
      Method parse = ReflectionHelper.method(-7237387756905521102L, key);
      try {
        return (BuildInfo) parse.invoke(null, parseArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads the entire file into a String, the inverse of writeString. With a positive key and
   * non-null flags, it skips two leading bytes and turns each following (low, high) byte pair into
   * one char. A final unpaired byte is dropped, and a file of two bytes or fewer yields an empty
   * string. A missing file throws FileNotFoundException through rethrow.
   */
  private String readText(long key) throws IOException {
    try {
      int[] flags = FlowGuard.flags();
      try (InputStream in = new BufferedInputStream(new FileInputStream(
          (String) ReflectionHelper.field(-577774368379425064L, key).get(this)))) {
        // Skip the two marker bytes
        in.read();
        in.read();
        StringBuilder sb = new StringBuilder();
        while (true) {
          // A -1 on the first byte of a pair means end of file.
          int chA = in.read();
          if (chA == -1) {
            break;
          }
          int chB = in.read();
          // With a key of zero or less, pairs are never appended; reading skips to the end of the
          // file or stops at once, depending on flags.
          if (key <= 0L) {
            if (flags != null) {
              continue;
            }
            break;
          }
          if (flags == null || chB == -1) {
            break;
          }
          // Example: bytes AC 20 give (0x20 << 8) + 0xAC = 0x20AC; both values lie in 0..255, so +
          // acts as a bitwise OR here.
          sb.append((char) ((chB << 8) + chA));
        }
        return sb.toString();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a LicenseRecord from the link id and both dates, plus text obtained from an instance
   * field's object, passing the split record mask as its first and fourth arguments. If that
   * lookup or the constructor throws LicenseStatus, the message is logged at info, with a detail
   * string appended after a decoded separator when present, and null is returned. Other exceptions
   * are rethrown unchecked.
   */
  private LicenseRecord createStub(long key, String linkId, Date exp, Date modified) {
    try {
      long textMask = key ^ 0x10238a6813ffL;
      long recordMask = key ^ 0x4ef40bbc4c0dL;
      long recordHigh = recordMask >>> 32;
      int recordLow = (int) (recordMask << 32 >>> 32);
      long detailMask = key ^ 0x653d322f1452L;
      int[] flags = FlowGuard.flags();
      try {
        // The object the text comes from is read from an instance field resolved by id.
        Object source = ReflectionHelper.field(-5148646772746364829L, key).get(this);
        Object[] textArguments = ReflectionHelper.args(textMask);
        Method textMethod = ReflectionHelper.method(-4987341209796215811L, key);
        String text;
        try {
          text = (String) textMethod.invoke(source, textArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new LicenseRecord(recordHigh, linkId, text, recordLow, exp, modified);
      } catch (LicenseStatus ls) {
        Object[] detailArguments = ReflectionHelper.args(detailMask);
        Method detailMethod = ReflectionHelper.method(-5042805352593397648L, key);
        String detail;
        try {
          detail = (String) detailMethod.invoke(ls, detailArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // new StringBuilder(String) throws on a null message, so a LicenseStatus without a message
        // escapes through rethrow instead of being logged.
        StringBuilder b = new StringBuilder(ls.getMessage());
        Object target;
        resolveLogger: {
          if (flags == null) {
            return null;
          }
          target = detail;
          if (key <= 0L) {
            break resolveLogger;
          }
          if (detail != null) {
            b.append(decode(747492210 - (char) -10503, 747361140 + (char) -19644, (int) key)).append(detail);
          }
          // The logger is a static field, hence the null receiver.
          target = ReflectionHelper.field(-5148678465364174753L, key).get(null);
        }
        ((Logger) target).info(b.toString());
        return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Turns linkId back into bytes with a decoder from a static factory, then reads three strings
   * from them: token, version and asset text, the order serialize writes. It builds a
   * LicensedResponse with a static factory from the version, the token, an instance field, the
   * entry mask, both dates and the asset text wrapped in EncodedAsset. LicenseStatus is logged
   * with its detail and gives null; any other failure logs a fixed decoded message and gives null.
   */
  private LicensedResponse createEntry(long keyHigh, int keyLow, String linkId, Date created, Date modified) {
    try {
      // Same reassembly of the key from its halves as in parseTokens.
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long entryMask = key ^ 0x68f983f05c83L;
      long detailMask = key ^ 0x2a6f07386395L;
      int[] flags = FlowGuard.flags();
      try {
        Object[] decoderArguments = ReflectionHelper.noArgs();
        Method decoderFactory = ReflectionHelper.method(-3551900862176467257L, key);
        Object decoder;
        try {
          decoder = decoderFactory.invoke(null, decoderArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] decodeArguments = ReflectionHelper.args(linkId);
        Method decodeBytes = ReflectionHelper.method(-3509481796443608460L, key);
        byte[] data;
        try {
          data = (byte[]) decodeBytes.invoke(decoder, decodeArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LicensedResponse resp;
        // Each readUTF needs a two-byte length followed by that many bytes; a truncated array
        // raises EOFException, which the generic catch below turns into null.
        try (DataInputStream stringIn = new DataInputStream(new ByteArrayInputStream(data))) {
          String authToken = stringIn.readUTF();
          String version = stringIn.readUTF();
          String buildNum = stringIn.readUTF();
          Object[] entryArguments = ReflectionHelper.args(version, authToken,
              ReflectionHelper.field(-3509682503215829084L, key).get(this), entryMask, created, modified,
              new EncodedAsset(buildNum));
          Method entryFactory = ReflectionHelper.method(-3546723607125084702L, key);
          try {
            resp = (LicensedResponse) entryFactory.invoke(null, entryArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return resp;
      } catch (LicenseStatus ls) {
        Object[] detailArguments = ReflectionHelper.args(detailMask);
        Method detailMethod = ReflectionHelper.method(-3620027213431431241L, key);
        String detail;
        try {
          detail = (String) detailMethod.invoke(ls, detailArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        StringBuilder b = new StringBuilder(ls.getMessage());
        Object target;
        resolveLogger: {
          // With flags null the method returns without logging.
          if (flags == null) {
            return null;
          }
          target = detail;
          if (keyHigh <= 0L) {
            break resolveLogger;
          }
          if (detail != null) {
            b.append(decode(429647460 - 23205, -429647460 - -13527, (int) key)).append(detail);
          }
          target = ReflectionHelper.field(-3509580209930850408L, key).get(null);
        }
        ((Logger) target).info(b.toString());
      } catch (Throwable e) {
        ((Logger) ReflectionHelper.field(-3509580209930850408L, key).get(null))
            .info(decode(429647460 - 23208, 429647460 - 13232, (int) key));
      }
      // Reached after a LicenseStatus or any other failure has been logged.
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes and caches one entry of the string table
  private static String decode(int index, int salt, int seed) {
    // Only the low 16 bits of index ^ seed ^ 0x47c8 pick the slot, and the result must fall inside
    // the twenty entries, so callers must choose index and seed to ensure that. Once a slot is
    // filled it is returned as is, whatever salt later calls pass.
    int stringIndex = (index ^ seed ^ 0x47c8) & 0xffff;
    if (decodedStrings[stringIndex] == null) {
      char[] charArray = encodedStrings[stringIndex].toCharArray();
      // The low byte of the first encoded char is mapped through a fixed 256-entry table to get i,
      // which offsets both starting key bytes below.
      int i = charArray[0] & 255;
      switch (i) {
        case 0: {
          i = 131;
          break;
        }
        case 1: {
          i = 166;
          break;
        }
        case 2: {
          i = 232;
          break;
        }
        case 3: {
          i = 33;
          break;
        }
        case 4: {
          i = 214;
          break;
        }
        case 5: {
          i = 48;
          break;
        }
        case 6: {
          i = 36;
          break;
        }
        case 7: {
          i = 101;
          break;
        }
        case 8: {
          i = 15;
          break;
        }
        case 9: {
          i = 138;
          break;
        }
        case 10: {
          i = 235;
          break;
        }
        case 11: {
          i = 119;
          break;
        }
        case 12: {
          i = 52;
          break;
        }
        case 13: {
          i = 20;
          break;
        }
        case 14: {
          i = 93;
          break;
        }
        case 15: {
          i = 116;
          break;
        }
        case 16: {
          i = 55;
          break;
        }
        case 17: {
          i = 190;
          break;
        }
        case 18: {
          i = 73;
          break;
        }
        case 19: {
          i = 230;
          break;
        }
        case 20: {
          i = 63;
          break;
        }
        case 21: {
          i = 123;
          break;
        }
        case 22: {
          i = 94;
          break;
        }
        case 23: {
          i = 143;
          break;
        }
        case 24: {
          i = 25;
          break;
        }
        case 25: {
          i = 67;
          break;
        }
        case 26: {
          i = 40;
          break;
        }
        case 27: {
          i = 181;
          break;
        }
        case 28: {
          i = 218;
          break;
        }
        case 29: {
          i = 72;
          break;
        }
        case 30: {
          i = 95;
          break;
        }
        case 31: {
          i = 19;
          break;
        }
        case 32: {
          i = 175;
          break;
        }
        case 33: {
          i = 60;
          break;
        }
        case 34: {
          i = 57;
          break;
        }
        case 35: {
          i = 37;
          break;
        }
        case 36: {
          i = 172;
          break;
        }
        case 37: {
          i = 6;
          break;
        }
        case 38: {
          i = 24;
          break;
        }
        case 39: {
          i = 118;
          break;
        }
        case 40: {
          i = 4;
          break;
        }
        case 41: {
          i = 81;
          break;
        }
        case 42: {
          i = 91;
          break;
        }
        case 43: {
          i = 252;
          break;
        }
        case 44: {
          i = 140;
          break;
        }
        case 45: {
          i = 136;
          break;
        }
        case 46: {
          i = 217;
          break;
        }
        case 47: {
          i = 168;
          break;
        }
        case 48: {
          i = 199;
          break;
        }
        case 49: {
          i = 222;
          break;
        }
        case 50: {
          i = 44;
          break;
        }
        case 51: {
          i = 205;
          break;
        }
        case 52: {
          i = 169;
          break;
        }
        case 53: {
          i = 177;
          break;
        }
        case 54: {
          i = 16;
          break;
        }
        case 55: {
          i = 193;
          break;
        }
        case 56: {
          i = 196;
          break;
        }
        case 57: {
          i = 255;
          break;
        }
        case 58: {
          i = 229;
          break;
        }
        case 59: {
          i = 249;
          break;
        }
        case 60: {
          i = 152;
          break;
        }
        case 61: {
          i = 96;
          break;
        }
        case 62: {
          i = 71;
          break;
        }
        case 63: {
          i = 89;
          break;
        }
        case 64: {
          i = 61;
          break;
        }
        case 65: {
          i = 68;
          break;
        }
        case 66: {
          i = 45;
          break;
        }
        case 67: {
          i = 228;
          break;
        }
        case 68: {
          i = 9;
          break;
        }
        case 69: {
          i = 86;
          break;
        }
        case 70: {
          i = 201;
          break;
        }
        case 71: {
          i = 50;
          break;
        }
        case 72: {
          i = 92;
          break;
        }
        case 73: {
          i = 176;
          break;
        }
        case 74: {
          i = 174;
          break;
        }
        case 75: {
          i = 11;
          break;
        }
        case 76: {
          i = 27;
          break;
        }
        case 77: {
          i = 137;
          break;
        }
        case 78: {
          i = 150;
          break;
        }
        case 79: {
          i = 248;
          break;
        }
        case 80: {
          i = 84;
          break;
        }
        case 81: {
          i = 212;
          break;
        }
        case 82: {
          i = 161;
          break;
        }
        case 83: {
          i = 184;
          break;
        }
        case 84: {
          i = 153;
          break;
        }
        case 85: {
          i = 247;
          break;
        }
        case 86: {
          i = 227;
          break;
        }
        case 87: {
          i = 185;
          break;
        }
        case 88: {
          i = 98;
          break;
        }
        case 89: {
          i = 139;
          break;
        }
        case 90: {
          i = 64;
          break;
        }
        case 91: {
          i = 39;
          break;
        }
        case 92: {
          i = 234;
          break;
        }
        case 93: {
          i = 197;
          break;
        }
        case 94: {
          i = 237;
          break;
        }
        case 95: {
          i = 22;
          break;
        }
        case 96: {
          i = 38;
          break;
        }
        case 97: {
          i = 127;
          break;
        }
        case 98: {
          i = 77;
          break;
        }
        case 99: {
          i = 158;
          break;
        }
        case 100: {
          i = 151;
          break;
        }
        case 101: {
          i = 148;
          break;
        }
        case 102: {
          i = 47;
          break;
        }
        case 103: {
          i = 26;
          break;
        }
        case 104: {
          i = 121;
          break;
        }
        case 105: {
          i = 43;
          break;
        }
        case 106: {
          i = 2;
          break;
        }
        case 107: {
          i = 7;
          break;
        }
        case 108: {
          i = 53;
          break;
        }
        case 109: {
          i = 242;
          break;
        }
        case 110: {
          i = 17;
          break;
        }
        case 111: {
          i = 108;
          break;
        }
        case 112: {
          i = 183;
          break;
        }
        case 113: {
          i = 128;
          break;
        }
        case 114: {
          i = 120;
          break;
        }
        case 115: {
          i = 23;
          break;
        }
        case 116: {
          i = 30;
          break;
        }
        case 117: {
          i = 12;
          break;
        }
        case 118: {
          i = 107;
          break;
        }
        case 119: {
          i = 49;
          break;
        }
        case 120: {
          i = 186;
          break;
        }
        case 121: {
          i = 221;
          break;
        }
        case 122: {
          i = 245;
          break;
        }
        case 123: {
          i = 35;
          break;
        }
        case 124: {
          i = 135;
          break;
        }
        case 125: {
          i = 142;
          break;
        }
        case 126: {
          i = 246;
          break;
        }
        case 127: {
          i = 88;
          break;
        }
        case 128: {
          i = 167;
          break;
        }
        case 129: {
          i = 21;
          break;
        }
        case 130: {
          i = 220;
          break;
        }
        case 131: {
          i = 202;
          break;
        }
        case 132: {
          i = 125;
          break;
        }
        case 133: {
          i = 191;
          break;
        }
        case 134: {
          i = 250;
          break;
        }
        case 135: {
          i = 204;
          break;
        }
        case 136: {
          i = 164;
          break;
        }
        case 137: {
          i = 133;
          break;
        }
        case 138: {
          i = 14;
          break;
        }
        case 139: {
          i = 241;
          break;
        }
        case 140: {
          i = 110;
          break;
        }
        case 141: {
          i = 74;
          break;
        }
        case 142: {
          i = 18;
          break;
        }
        case 143: {
          i = 114;
          break;
        }
        case 144: {
          i = 13;
          break;
        }
        case 145: {
          i = 5;
          break;
        }
        case 146: {
          i = 209;
          break;
        }
        case 147: {
          i = 32;
          break;
        }
        case 148: {
          i = 238;
          break;
        }
        case 149: {
          i = 78;
          break;
        }
        case 150: {
          i = 109;
          break;
        }
        case 151: {
          i = 141;
          break;
        }
        case 152: {
          i = 66;
          break;
        }
        case 153: {
          i = 42;
          break;
        }
        case 154: {
          i = 194;
          break;
        }
        case 155: {
          i = 124;
          break;
        }
        case 156: {
          i = 62;
          break;
        }
        case 157: {
          i = 97;
          break;
        }
        case 158: {
          i = 253;
          break;
        }
        case 159: {
          i = 129;
          break;
        }
        case 160: {
          i = 83;
          break;
        }
        case 161: {
          i = 154;
          break;
        }
        case 162: {
          i = 251;
          break;
        }
        case 163: {
          i = 206;
          break;
        }
        case 164: {
          i = 31;
          break;
        }
        case 165: {
          i = 29;
          break;
        }
        case 166: {
          i = 130;
          break;
        }
        case 167: {
          i = 182;
          break;
        }
        case 168: {
          i = 105;
          break;
        }
        case 169: {
          i = 224;
          break;
        }
        case 170: {
          i = 188;
          break;
        }
        case 171: {
          i = 231;
          break;
        }
        case 172: {
          i = 70;
          break;
        }
        case 173: {
          i = 41;
          break;
        }
        case 174: {
          i = 223;
          break;
        }
        case 175: {
          i = 76;
          break;
        }
        case 176: {
          i = 82;
          break;
        }
        case 177: {
          i = 46;
          break;
        }
        case 178: {
          i = 102;
          break;
        }
        case 179: {
          i = 211;
          break;
        }
        case 180: {
          i = 187;
          break;
        }
        case 181: {
          i = 240;
          break;
        }
        case 182: {
          i = 80;
          break;
        }
        case 183: {
          i = 163;
          break;
        }
        case 184: {
          i = 111;
          break;
        }
        case 185: {
          i = 117;
          break;
        }
        case 186: {
          i = 213;
          break;
        }
        case 187: {
          i = 208;
          break;
        }
        case 188: {
          i = 210;
          break;
        }
        case 189: {
          i = 65;
          break;
        }
        case 190: {
          i = 144;
          break;
        }
        case 191: {
          i = 203;
          break;
        }
        case 192: {
          i = 100;
          break;
        }
        case 193: {
          i = 162;
          break;
        }
        case 194: {
          i = 1;
          break;
        }
        case 195: {
          i = 159;
          break;
        }
        case 196: {
          i = 75;
          break;
        }
        case 197: {
          i = 178;
          break;
        }
        case 198: {
          i = 219;
          break;
        }
        case 199: {
          i = 54;
          break;
        }
        case 200: {
          i = 58;
          break;
        }
        case 201: {
          i = 200;
          break;
        }
        case 202: {
          i = 207;
          break;
        }
        case 203: {
          i = 147;
          break;
        }
        case 204: {
          i = 34;
          break;
        }
        case 205: {
          i = 160;
          break;
        }
        case 206: {
          i = 132;
          break;
        }
        case 207: {
          i = 198;
          break;
        }
        case 208: {
          i = 192;
          break;
        }
        case 209: {
          i = 104;
          break;
        }
        case 210: {
          i = 146;
          break;
        }
        case 211: {
          i = 69;
          break;
        }
        case 212: {
          i = 0;
          break;
        }
        case 213: {
          i = 115;
          break;
        }
        case 214: {
          i = 254;
          break;
        }
        case 215: {
          i = 112;
          break;
        }
        case 216: {
          i = 79;
          break;
        }
        case 217: {
          i = 165;
          break;
        }
        case 218: {
          i = 243;
          break;
        }
        case 219: {
          i = 90;
          break;
        }
        case 220: {
          i = 113;
          break;
        }
        case 221: {
          i = 157;
          break;
        }
        case 222: {
          i = 106;
          break;
        }
        case 223: {
          i = 244;
          break;
        }
        case 224: {
          i = 236;
          break;
        }
        case 225: {
          i = 122;
          break;
        }
        case 226: {
          i = 134;
          break;
        }
        case 227: {
          i = 3;
          break;
        }
        case 228: {
          i = 179;
          break;
        }
        case 229: {
          i = 145;
          break;
        }
        case 230: {
          i = 155;
          break;
        }
        case 231: {
          i = 225;
          break;
        }
        case 232: {
          i = 226;
          break;
        }
        case 233: {
          i = 126;
          break;
        }
        case 234: {
          i = 189;
          break;
        }
        case 235: {
          i = 233;
          break;
        }
        case 236: {
          i = 51;
          break;
        }
        case 237: {
          i = 85;
          break;
        }
        case 238: {
          i = 103;
          break;
        }
        case 239: {
          i = 156;
          break;
        }
        case 240: {
          i = 170;
          break;
        }
        case 241: {
          i = 8;
          break;
        }
        case 242: {
          i = 59;
          break;
        }
        case 243: {
          i = 28;
          break;
        }
        case 244: {
          i = 180;
          break;
        }
        case 245: {
          i = 173;
          break;
        }
        case 246: {
          i = 171;
          break;
        }
        case 247: {
          i = 56;
          break;
        }
        case 248: {
          i = 149;
          break;
        }
        case 249: {
          i = 215;
          break;
        }
        case 250: {
          i = 195;
          break;
        }
        case 251: {
          i = 99;
          break;
        }
        case 252: {
          i = 216;
          break;
        }
        case 253: {
          i = 239;
          break;
        }
        case 254: {
          i = 87;
          break;
        }
        default: {
          i = 10;
          break;
        }
      }
      // salt ^ seed supplies two bytes: the low byte seeds even positions and the next byte odd
      // positions, each reduced by i modulo 256. Example: salt ^ seed = 0x1234 and i = 0x40 give
      // first = 0x34 - 0x40 + 256 = 0xF4 and second = 0x12 - 0x40 + 256 = 0xD2.
      int all = salt ^ seed;
      int first = (all & 0xff) - i;
      if (first < 0) {
        first += 256;
      }
      int second = ((all & 0xffff) >>> 8) - i;
      if (second < 0) {
        second += 256;
      }
      // After each use, the key byte is rotated right by three within eight bits and XORed with
      // the char just produced. Each output therefore depends on all earlier chars of the same
      // parity, and the loop must run front to back. Example: first = 0xF4 rotates to 0x9E before
      // that XOR.
      for (int j = 0; j < charArray.length; j++) {
        if (j % 2 == 0) {
          charArray[j] ^= first;
          first = ((first >>> 3 | first << 5) ^ charArray[j]) & 255;
        } else {
          charArray[j] ^= second;
          second = ((second >>> 3 | second << 5) ^ charArray[j]) & 255;
        }
      }
      // Interned so repeated decodes return one shared instance.
      decodedStrings[stringIndex] = new String(charArray).intern();
    }
    return decodedStrings[stringIndex];
  }

  /**
   * Throws its argument unchanged, checked or not: T is erased, so the cast is unchecked and the
   * compiler lets checked exceptions out without a throws clause. It never returns; the
   * RuntimeException return type lets callers write throw rethrow(t), so the compiler treats that
   * path as ending. A null argument ends in NullPointerException from the throw.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
