/*
 * Turns an XML string into an object graph, turns an object graph back into tagged text, and pulls
 * single tagged values out of raw XML. mapXmlDocument parses the text with a DocumentBuilder
 * reached through a handle, then passes the root element on. mapElement picks a class for each
 * element, parses simple text values, or creates an instance and fills its fields from matching
 * child elements, recursing for nested objects and collection items. appendValue walks the same
 * structure the other way. Almost every step is a static field or method resolved through
 * ReflectionTable with a long key, and each method derives its sub-keys from its caller's key by
 * XOR with fixed constants.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Helper for converting XML documents to the corresponding DTO objects and DTO objects back to XML.
 * Simple value types are looked up in a table (simple class name -> class object).
 */
public class ResponseXmlMapper {
  // per-position xor mask used when unpacking the string table
  private static final int[] STRING_MASK = {122, 90, 98, 75, 9, 105, 63};

  // substitution table selected by the first character of an encrypted string
  private static final int[] KEY_TABLE = {
    255, 68, 116, 233, 45, 66, 231, 64, 130, 34,
    137, 90, 22, 43, 13, 6, 7, 180, 128, 243,
    36, 35, 19, 8, 196, 238, 87, 234, 166, 65,
    199, 24, 191, 9, 121, 131, 236, 109, 31, 145,
    227, 197, 186, 206, 51, 83, 223, 187, 126, 39,
    158, 107, 104, 141, 61, 194, 183, 171, 147, 169,
    156, 193, 120, 248, 72, 188, 23, 110, 38, 139,
    53, 167, 57, 176, 21, 136, 254, 161, 202, 119,
    69, 41, 33, 232, 242, 94, 244, 143, 226, 4,
    182, 154, 85, 113, 173, 149, 160, 55, 96, 56,
    224, 215, 103, 228, 155, 79, 253, 26, 138, 235,
    5, 247, 177, 47, 190, 86, 146, 108, 3, 240,
    73, 151, 152, 129, 229, 168, 122, 148, 204, 246,
    135, 164, 123, 1, 46, 239, 209, 217, 70, 114,
    18, 49, 32, 174, 112, 30, 211, 252, 210, 216,
    2, 75, 0, 60, 198, 97, 117, 12, 172, 58,
    208, 92, 162, 150, 125, 105, 157, 185, 179, 163,
    250, 203, 178, 88, 102, 50, 181, 115, 245, 63,
    111, 165, 237, 78, 44, 132, 67, 77, 54, 241,
    62, 230, 184, 25, 91, 251, 205, 15, 82, 106,
    134, 219, 28, 207, 40, 29, 153, 81, 16, 118,
    195, 101, 170, 140, 95, 192, 98, 214, 76, 14,
    175, 27, 37, 124, 212, 159, 17, 93, 80, 59,
    142, 20, 218, 222, 249, 144, 11, 200, 71, 48,
    42, 10, 221, 84, 127, 99, 133, 213, 189, 225,
    100, 74, 201, 220, 52, 89
  };

  /**
   * Wraps a DocumentBuilderProvider in a LazyValue, built once in the static initializer with the
   * key computed there.
   */
  private static final LazyValue<DocumentBuilder> documentBuilderHolder;

  /**
   * Keyed by Class.getSimpleName, so a primitive and its wrapper get separate entries, for example
   * "long" and "Long"; mapElement checks this map before building a class name from a tag.
   */
  private static final Map<String, Class<?>> primitiveTypesByName;

  // encrypted string table and the lazily decrypted values
  private static final String[] encryptedStrings;
  /**
   * Parallel to encryptedStrings; a slot stays null until decrypt is first called for that index,
   * and later calls return the cached interned string.
   */
  private static final String[] decryptedStrings;

  static {
    // Combines two constants by XOR into the key passed to the builder holder; the result is kept
    // as a long.
    long key = 0x4788b475003aL ^ 0x77eb5d4b9084L;
    String[] strings = new String[13];
    // The first call fills slots from index 0 and returns how many it wrote, so the second call
    // appends after them instead of overwriting; both tables have 13 slots.
    int count = unpackStrings("", 26, 23, strings, 0);
    unpackStrings("", 52, 81, strings, count);
    encryptedStrings = strings;
    decryptedStrings = new String[13];
    documentBuilderHolder = new LazyValue<>(1, key, new DocumentBuilderProvider());
    // Collectors.toMap throws IllegalStateException on a duplicate key; the 16 simple names listed
    // here are all distinct, so any class added later must not share a simple name with one
    // already present.
    primitiveTypesByName =
      Stream.of(String.class, Long.TYPE, Long.class,
                Integer.TYPE, Integer.class,
                Short.TYPE, Short.class,
                Float.TYPE, Float.class,
                Double.TYPE, Double.class,
                Byte.TYPE, Byte.class,
                Boolean.TYPE, Boolean.class,
                Date.class
      ).collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  /**
   * Splits a packed blob into length-prefixed chunks (the first length is given) and unmasks each chunk.
   */
  private static int unpackStrings(String packed, int firstLength, int key, String[] target, int count) {
    // Each chunk is a run of characters whose length is known in advance: the first length is a
    // parameter, and every later length is the single character stored just after the previous
    // chunk.
    int length = firstLength;
    int pos = 0;
    while (true) {
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        // Each character is XORed with the call's key combined with the mask entry for its
        // position modulo 7, so the mask repeats every seven characters within a chunk.
        chars[j] = (char) (chars[j] ^ (key ^ STRING_MASK[j % 7]));
      }
      target[count++] = new String(chars).intern();
      pos += length;
      // Stops once the read position reaches or passes the end, so the final chunk has no length
      // character after it.
      if (pos >= packed.length()) {
        return count;
      }
      // The length is read as a char value, so one chunk can hold at most 65535 characters; pos
      // then moves past that length character to the chunk's first character.
      length = packed.charAt(pos);
      pos++;
    }
  }

  private static DocumentBuilder createDocumentBuilder(long key) {
    // The factory is configured before newDocumentBuilder, because settings made afterwards do not
    // affect a builder that has already been created.
    var dbf = DocumentBuilderFactory.newDefaultInstance();
    dbf.setIgnoringComments(true);
    dbf.setIgnoringElementContentWhitespace(true);
    try {
      // Each feature URI comes from decrypt and is switched on or off; if the factory rejects one,
      // the ParserConfigurationException is rethrown as IllegalStateException below.
      dbf.setFeature(decrypt(-1423944480 - -13058, -1423944480 - -26561, (int) key), true);
      dbf.setFeature(decrypt(-1423944480 - -13059, -1423944480 - -28580, (int) key), false);
      dbf.setFeature(decrypt(-1423944480 - -13056, 1423944480 - 18715, (int) key), false);
      dbf.setFeature(decrypt(-1423944480 - -13057, 1423944480 - 29359, (int) key), true);
      dbf.setFeature(decrypt(-1423944480 - -13062, -1423944480 - -19037, (int) key), false);
      // XInclude processing and entity-reference expansion are both turned off on top of the
      // feature flags.
      dbf.setXIncludeAware(false);
      dbf.setExpandEntityReferences(false);

      return dbf.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Parses xml-document {@code doc} and tries to deserialize it into an object of the class indicated by the name of the root tag.
   */
  public static Object mapXmlDocument(String doc, String baseClassPackage, long key) {
    try {
      // Every nested call gets its own key, derived from the caller's key by XOR with a fixed
      // constant, so a wrong caller key corrupts every lookup further down.
      long handleKey = key ^ 0x482c83042365L;
      long builderKey = key ^ 0x6fdf31c716e8L;
      long releaseKey = key ^ 0x5bc33330101L;
      long mapKey = key ^ 0x6720628db787L;
      try {
        // get(null) reads a static field; its value is the object the handle is fetched from.
        Object holder = ReflectionTable.field(-7621953325065197837L, key).get(null);
        ValueHandle handle = (ValueHandle) invoke(ReflectionTable.method(-7622019643042742209L, key), holder,
          ReflectionTable.args(handleKey));
        Document document;
        try {
          DocumentBuilder docBuilder = (DocumentBuilder) invoke(ReflectionTable.method(-7621844279560676168L, key),
            handle, ReflectionTable.args(builderKey));
          // Parses the whole string in memory; a malformed document raises SAXException, which is
          // wrapped further down.
          document = docBuilder.parse(new InputSource(new StringReader(doc)));
        } finally {
          // Runs in finally, so the handle is released whether or not parsing succeeds.
          invoke(ReflectionTable.method(-7621857128375475249L, key), handle, ReflectionTable.args(releaseKey));
        }
        // Passes the root element with mapKey split into its upper bits and its low 32 bits, which
        // matches mapElement's (Element, String, long, int) parameters.
        return invoke(ReflectionTable.method(-7620993932677653729L, key), null,
          ReflectionTable.args(document.getDocumentElement(), baseClassPackage, mapKey >>> 32,
            (int) (mapKey << 32 >>> 32)));
      } catch (Exception e) {
        // Checked exceptions from parsing or reflection become RuntimeException here; the outer
        // catch then rethrows whatever reaches it without a throws clause.
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards the value, a decrypted string and a derived key to a static method resolved through
   * ReflectionTable, and returns that method's result unchanged.
   */
  public static Object invokeStatic(String value, long key) {
    try {
      Object[] args = ReflectionTable.args(value,
        decrypt(-1386458460 + -(char) -2611, -1386589530 - -(char) -511, (int) key), key ^ 0x3d64028d47d7L);
      return invoke(ReflectionTable.method(-3319287233715397660L, key), null, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Object mapElement(Element elt, String baseClassPackage, long keyHigh, int keyLow)
    throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
    try {
      // Rebuilds the 64-bit key from its halves; the shift pair on keyLow drops sign extension.
      // For example, keyHigh 0x1234 and keyLow -1 give 0x123400000000 | 0xFFFFFFFF =
      // 0x1234FFFFFFFF.
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long simpleTypeKey = key ^ 0x79f9a40ac863L;
      long decodeKey = key ^ 0x6cf894645882L;
      long parseKey = key ^ 0x16ee7e3d959dL;
      long fieldsKey = key ^ 0x1064604fd377L;
      long tagKey = key ^ 0x58f3d8fa82d3L;
      long collectionKey = key ^ 0x6616b2aa2891L;
      // The child halves are this call's own key split again, so every recursive call rebuilds
      // exactly the same key.
      long childKeyHigh = key >>> 32;
      int childKeyLow = (int) (key << 32 >>> 32);
      long typeKey = key ^ 0x413e961e05c2L;
      long setterKey = key ^ 0x69dfe21b323eL;

      String nodeName = elt.getNodeName();
      Class<?> cls;
      // A tag found in the static map (for example "Long") uses the mapped class directly; any
      // other tag is turned into a class name together with baseClassPackage and loaded, and an
      // unknown name ends in ClassNotFoundException.
      if (((Map<?, ?>) ReflectionTable.field(2430778071972484919L, key).get(null)).containsKey(nodeName)) {
        cls = (Class<?>) ((Map<?, ?>) ReflectionTable.field(2430778071972484919L, key).get(null)).get(nodeName);
      } else {
        String className = (String) invoke(ReflectionTable.method(2430265553612133388L, key), null,
          ReflectionTable.args(nodeName, baseClassPackage));
        cls = Class.forName(className);
      }

      //primitive types
      boolean isPrimitiveType = (Boolean) invoke(ReflectionTable.method(2430351025183831090L, key), null,
        ReflectionTable.args(simpleTypeKey, cls));
      // Simple types have no child structure: the element's whole text content is decoded and then
      // parsed into the target class.
      if (isPrimitiveType) {
        Object str = invoke(ReflectionTable.method(2430462487830877464L, key), null,
          ReflectionTable.args(elt.getTextContent(), decodeKey));
        return invoke(ReflectionTable.method(2430489184351075971L, key), null,
          ReflectionTable.args(str, cls, parseKey));
      }

      //all others - indexable "records"
      Object instance = cls.newInstance();
      // The descriptors come back as a raw list and are cast one by one, so every entry must be a
      // FieldDescriptor.
      List<?> fields = (List<?>) invoke(ReflectionTable.method(2823123943069559691L, key), null,
        ReflectionTable.args(cls, fieldsKey >>> 32, (int) (fieldsKey << 32 >>> 32)));
      for (Object field : fields) {
        FieldDescriptor descr = (FieldDescriptor) field;
        Node neighbor = null;
        // Only the first child whose name equals the descriptor's tag is used; later duplicates
        // are ignored, and when no child matches, the field keeps the value the constructor gave
        // it.
        for (Node child = elt.getFirstChild(); child != null; child = child.getNextSibling()) {
          String childName = child.getNodeName();
          String baseTag = (String) invoke(ReflectionTable.method(2822640988408856253L, key), descr,
            ReflectionTable.args(tagKey));
          if (childName.equals(baseTag)) {
            neighbor = child;
            break;
          }
        }
        if (neighbor == null) {
          continue;
        }

        Object result;
        boolean isCollection = (Boolean) invoke(ReflectionTable.method(2430015323303605149L, key), null,
          ReflectionTable.args(descr, collectionKey));
        if (isCollection) {
          //items of a multi-valued field
          ArrayList<Object> list = new ArrayList<>();
          // Only Element children become items, so text and whitespace nodes between them are
          // skipped; an element with no element children gives an empty list.
          for (Node item = neighbor.getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item instanceof Element) {
              list.add(invoke(ReflectionTable.method(2430726936798620824L, key), null,
                ReflectionTable.args((Element) item, baseClassPackage, childKeyHigh, childKeyLow)));
            }
          }
          result = list;
        } else {
          // The field type decides between parsing text in place and recursing into a nested
          // element.
          Object fieldType = invoke(ReflectionTable.method(2430069527142220203L, key), descr,
            ReflectionTable.args(typeKey));
          boolean isSimpleField = (Boolean) invoke(ReflectionTable.method(2430351025183831090L, key), null,
            ReflectionTable.args(simpleTypeKey, fieldType));
          if (isSimpleField) {
            String str = (String) invoke(ReflectionTable.method(2430462487830877464L, key), null,
              ReflectionTable.args(neighbor.getTextContent(), decodeKey));
            Object type = invoke(ReflectionTable.method(2430069527142220203L, key), descr,
              ReflectionTable.args(typeKey));
            result = invoke(ReflectionTable.method(2430489184351075971L, key), null,
              ReflectionTable.args(str, type, parseKey));
          } else {
            //object field
            Node child = neighbor.getChildNodes().item(0);
            if (child == null) {
              throw new RuntimeException(decrypt(-849595740 + -(char) -31202, -849595740 - 14322, (int) key) + neighbor);
            }
            result = invoke(ReflectionTable.method(2430726936798620824L, key), null,
              ReflectionTable.args((Element) neighbor.getChildNodes().item(0), baseClassPackage, childKeyHigh,
                childKeyLow));
          }
        }
        Object setter = invoke(ReflectionTable.method(2430119738871278690L, key), descr,
          ReflectionTable.args(setterKey));
        invoke(ReflectionTable.method(2881780511042021658L, key), setter, ReflectionTable.args(instance, new Object[]{}));
      }
      return instance;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Rebuilds the key from its two halves and passes the instance, a static field's value and a
   * derived key to a resolved static method, returning its result as a String.
   */
  static public String describeValue(long keyHigh, Object instance, int keyLow) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      Object[] args = ReflectionTable.args(instance, ReflectionTable.field(-308131148456607705L, key).get(null),
        key ^ 0xff1cdae366fL);
      return (String) invoke(ReflectionTable.method(-308206638119059507L, key), null, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Splits the derived key into the (long, int) pair that leads appendValue's parameter list and
   * forwards the value and formatter after it.
   */
  static public String formatValue(Object value, ValueFormatter valueFormatter, long key) {
    try {
      long appendKey = key ^ 0x5befb652663fL;
      Object[] args = ReflectionTable.args(appendKey >>> 32, (int) (appendKey << 32 >>> 32), value, valueFormatter);
      return (String) invoke(ReflectionTable.method(-3615667149045336610L, key), null, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Renders one value: the class name, then either the encoded text of a simple value or, for each
   * field the formatter accepts, the field name, its rendered content and a closing marker, and
   * finally a closing marker with the class name.
   */
  static private String appendValue(long keyHigh, int keyLow, Object value, ValueFormatter valueFormatter) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long simpleTypeKey = key ^ 0x48da1db24237L;
      long toStringKey = key ^ 0x78ddaf875d10L;
      long encodeKey = key ^ 0x4ffd88542fd5L;
      long fieldsKey = key ^ 0x2147d9f75923L;
      long getterKey = key ^ 0x5cbb3d2ec3dcL;
      long nameKey = key ^ 0x69d061420887L;
      long collectionKey = key ^ 0x57350b12a2c5L;
      long childKeyHigh = key >>> 32;
      int childKeyLow = (int) (key << 32 >>> 32);
      long typeKey = key ^ 0x701d2fa68f96L;
      try {
        StringBuilder builder = new StringBuilder();
        // A null value fails here with NullPointerException; null field values are filtered out
        // before they recurse.
        Class<?> cls = value.getClass();
        String className = (String) invoke(ReflectionTable.method(-6058442211138560126L, key), null,
          ReflectionTable.args(cls.getName()));
        builder.append("").append(className).append("");
        boolean isSimpleValue = (Boolean) invoke(ReflectionTable.method(-6057792011787944346L, key), null,
          ReflectionTable.args(simpleTypeKey, cls));
        if (isSimpleValue) {
          Object valueString = invoke(ReflectionTable.method(-6058328132899557702L, key), null,
            ReflectionTable.args(value, toStringKey));
          builder.append((String) invoke(ReflectionTable.method(-6058288584580237625L, key), null,
            ReflectionTable.args(valueString, encodeKey)));
        } else {
          List<?> fields = (List<?>) invoke(ReflectionTable.method(-5946456406164561441L, key), null,
            ReflectionTable.args(cls, fieldsKey >>> 32, (int) (fieldsKey << 32 >>> 32)));
          for (Object field : fields) {
            FieldDescriptor descriptor = (FieldDescriptor) field;
            // The formatter decides per descriptor whether the field is written at all.
            boolean accepted = (Boolean) invoke(ReflectionTable.method(-6058190216812893293L, key), valueFormatter,
              ReflectionTable.args(descriptor));
            if (!accepted) {
              continue;
            }
            Object getter = invoke(ReflectionTable.method(-5946929701112268483L, key), descriptor,
              ReflectionTable.args(getterKey >>> 32, (int) (getterKey << 32 >>> 32)));
            Object valueToDescribe = invoke(ReflectionTable.method(-5932906224668040370L, key), getter,
              ReflectionTable.args(value, new Object[0]));
            // Null values and Class objects produce no output at all, not even the field name.
            if (valueToDescribe == null || valueToDescribe instanceof Class) {
              continue;
            }

            builder.append("");
            String fieldName = (String) invoke(ReflectionTable.method(-5946941573774592791L, key), descriptor,
              ReflectionTable.args(nameKey));
            builder.append(fieldName).append("");

            boolean isCollection = (Boolean) invoke(ReflectionTable.method(-6058160444219262519L, key), null,
              ReflectionTable.args(descriptor, collectionKey));
            if (isCollection) {
              // Each collection item is rendered recursively, wrapped in its own class name, and
              // placed one after another inside the field.
              for (Object item : (Collection<?>) valueToDescribe) {
                builder.append((String) invoke(ReflectionTable.method(-6057963763250228255L, key), null,
                  ReflectionTable.args(childKeyHigh, childKeyLow, item, valueFormatter)));
              }
            } else {
              Object fieldType = invoke(ReflectionTable.method(-6058073225522787329L, key), descriptor,
                ReflectionTable.args(typeKey));
              boolean isSimpleField = (Boolean) invoke(ReflectionTable.method(-6057792011787944346L, key), null,
                ReflectionTable.args(simpleTypeKey, fieldType));
              // Simple fields go through the same to-string and encode steps as a top-level simple
              // value, so mapElement can decode and parse them back.
              if (isSimpleField) {
                Object valueString = invoke(ReflectionTable.method(-6058328132899557702L, key), null,
                  ReflectionTable.args(valueToDescribe, toStringKey));
                builder.append((String) invoke(ReflectionTable.method(-6058288584580237625L, key), null,
                  ReflectionTable.args(valueString, encodeKey)));
              } else {
                builder.append((String) invoke(ReflectionTable.method(-6057963763250228255L, key), null,
                  ReflectionTable.args(childKeyHigh, childKeyLow, valueToDescribe, valueFormatter)));
              }
            }

            // The closing part repeats the field name, so the opening and closing names match for
            // each field.
            builder.append(decrypt(1961069340 - 25675, -1961069340 - -26827, (int) key));
            String closingName = (String) invoke(ReflectionTable.method(-5946941573774592791L, key), descriptor,
              ReflectionTable.args(nameKey));
            builder.append(closingName).append("");
          }
        }
        builder.append(decrypt(1961069340 - 25676, -1961069340 - -11484, (int) key)).append(className).append("");
        return builder.toString();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * True when the declared type is Collection or any subtype; for example an ArrayList field gives
   * true, while a String[] field gives false, because arrays do not implement Collection.
   */
  static private boolean isCollectionType(FieldDescriptor elt, long key) {
    try {
      long typeKey = key ^ 0x272824b42d53L;
      Class<?> collectionClass = Collection.class;
      Class<?> cls = (Class<?>) invoke(ReflectionTable.method(659831541764614458L, key), elt,
        ReflectionTable.args(typeKey));
      return collectionClass.isAssignableFrom(cls);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String afterSeparator(String elementName) {
    return elementName.substring(elementName.lastIndexOf("") + 1);
  }

  private static String joinWithSeparator(String name, String prefix) {
    return prefix + "" + name;
  }

  /**
   * True for any enum, and also for any class stored as a value in a static map read through
   * ReflectionTable.
   */
  private static boolean isEnumLike(long key, Class<?> cls) {
    try {
      if (cls.isEnum()) {
        return true;
      }
      return ((Map<?, ?>) ReflectionTable.field(-1596347677649379500L, key).get(null)).containsValue(cls);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Dates use the shared DateFormats format so parseTyped can read them back with the same
   * pattern; every other value falls back to toString, and a null value throws
   * NullPointerException.
   */
  private static String toStringValue(@NotNull Object value, long key) {
    try {
      if (value instanceof Date) {
        return DateFormats.getFormat().format(value);
      }
      return value.toString();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Handles String, enums and the same number, boolean and Date types as primitiveTypesByName. For
   * example, "42" with Integer.TYPE returns a boxed Integer 42, while "4x" throws
   * NumberFormatException.
   */
  @SuppressWarnings("unchecked")
  public static Object parseTyped(String value, Class<?> elementType, long key) {
    try {
      if (String.class.equals(elementType)) {
        return value;
      }
      else if (elementType.isEnum()) {
        // The text must equal an enum constant's name exactly, or Enum.valueOf throws
        // IllegalArgumentException.
        return Enum.valueOf((Class) elementType, value);
      }

      if (Long.TYPE.equals(elementType) || Long.class.equals(elementType)) {
        return Long.parseLong(value);
      }
      else if (Integer.TYPE.equals(elementType) || Integer.class.equals(elementType)) {
        return Integer.parseInt(value);
      }
      else if (Short.TYPE.equals(elementType) || Short.class.equals(elementType)) {
        return Short.parseShort(value);
      }
      else if (Float.TYPE.equals(elementType) || Float.class.equals(elementType)) {
        return Float.parseFloat(value);
      }
      else if (Double.TYPE.equals(elementType) || Double.class.equals(elementType)) {
        return Double.parseDouble(value);
      }
      else if (Byte.TYPE.equals(elementType) || Byte.class.equals(elementType)) {
        return Byte.parseByte(value);
      }
      else if (Boolean.TYPE.equals(elementType) || Boolean.class.equals(elementType)) {
        // parseBoolean never fails: only "true", in any letter case, gives true, and any other
        // text gives false.
        return Boolean.parseBoolean(value);
      }
      else if (Date.class.equals(elementType)) {
        // A ParseException is swallowed so the failure can be reported as a RuntimeException that
        // includes the rejected text.
        try {
          return DateFormats.getFormat().parse(value);
        }
        catch (ParseException ignored) {
        }
        throw new RuntimeException(decrypt(-1285141350 - 4988, 1285141350 + 16140, (int) key) + value + "");
      }
      else {
        // Any other type is rejected with a message naming both the class and the value.
        final String className = elementType.getName();
        throw new RuntimeException(decrypt(-1285141350 - 4987, 1285141350 + 14453, (int) key) + className
          + decrypt(-1285141350 - 4990, -1285141350 - 16339, (int) key) + value);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String encodeValue(String value, long key) {
    try {
      long subKey = key ^ 0x3434614f78feL;
      // Null passes straight through, so absent values stay absent rather than becoming text.
      if (value == null) {
        return null;
      }
      // The work is done by a method called on a static object, with the sub-key split into its
      // upper and lower halves.
      Object target = ReflectionTable.field(-8917618079190302475L, key).get(null);
      Object[] args = ReflectionTable.args(value, subKey >>> 32, (int) (subKey << 32 >>> 32));
      return (String) invoke(ReflectionTable.method(-8917684326463937467L, key), target, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static String decodeValue(String value, long key) {
    try {
      // Mirrors encodeValue but passes its sub-key whole, ahead of the value, in the argument
      // list.
      long subKey = key ^ 0x206377af1f5aL;
      if (value == null) {
        return null;
      }
      Object target = ReflectionTable.field(8736230920812117494L, key).get(null);
      Object[] args = ReflectionTable.args(subKey, value);
      return (String) invoke(ReflectionTable.method(8736418023046504959L, key), target, args);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * First tries extraction with a fixed element name; if that finds nothing, it falls back to the
   * single String-typed field declared on AbstractResponse. If there is no such field, or more
   * than one, it returns null.
   */
  public static String findStringField(String fieldName, long keyHigh, int keyLow){
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      long extractKey = key ^ 0x67c6d15b6eb1L;
      String result = (String) invoke(ReflectionTable.method(-4721091550375474036L, key), null,
        ReflectionTable.args(extractKey >>> 32, fieldName,
          decrypt(1982433750 - 22166, -1982433750 - -20974, (int) key), (int) (extractKey << 32 >>> 32)));
      if(result != null){
        return result;
      }

      String stringFieldName = null;
      // getDeclaredFields covers only fields declared in AbstractResponse itself, not inherited
      // ones.
      for(Field field : AbstractResponse.class.getDeclaredFields()){
        Class<?> type = (Class<?>) invoke(ReflectionTable.method(-5078042571099919585L, key), field,
          ReflectionTable.noArgs());
        if(!String.class.equals(type)){
          continue;
        }
        if(stringFieldName != null){
          return null; // more than one String field: ambiguous
        }
        stringFieldName = (String) invoke(ReflectionTable.method(-4722983726055786795L, key), field,
          ReflectionTable.noArgs());
      }
      if(stringFieldName == null){
        return null;
      }
      return (String) invoke(ReflectionTable.method(-4721091550375474036L, key), null,
        ReflectionTable.args(extractKey >>> 32, fieldName, stringFieldName, (int) (extractKey << 32 >>> 32)));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses the first ResponseCode-typed field declared on AbstractResponse. Its name selects the
   * element, and the extracted text is converted by a resolved method. Any Throwable gives null,
   * so a failure looks the same as an absent code.
   */
  public static ResponseCode findResponseCode(String fieldName, long key){
    long extractKey = key ^ 0x558d3e98705dL;
    try {
      for(Field field : AbstractResponse.class.getDeclaredFields()){
        Object type = invoke(ReflectionTable.method(-6382980128430606861L, key), field, ReflectionTable.noArgs());
        if(!ResponseCode.class.equals(type)){
          continue;
        }
        Object name = invoke(ReflectionTable.method(-6874563304526878663L, key), field, ReflectionTable.noArgs());
        String text = (String) invoke(ReflectionTable.method(-6874918053721238944L, key), null,
          ReflectionTable.args(extractKey >>> 32, fieldName, name, (int) (extractKey << 32 >>> 32)));
        if(text == null){
          return null;
        }
        return (ResponseCode) invoke(ReflectionTable.method(-6874975552523263362L, key), null,
          ReflectionTable.args(text));
      }
      return null;
    }catch(Throwable e){
      return null;
    }
  }

  /**
   * Returns the text between the first opening tag and the next closing tag after it, or null if
   * either is missing. For example, an opening tag at index 10 that is 6 characters long, with a
   * closing tag at 20, gives substring(16, 20). With nested same-name tags, the result stops at
   * the first closing one.
   */
  private static String extractBetween(long keyHigh, String xml, String elementName, int keyLow) {
    try {
      long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
      String openTag = "" + elementName + "";
      int pos = xml.indexOf(openTag);
      if (pos >= 0) {
        int p2 = xml.indexOf(decrypt(-1485678450 - -1383, 1485678450 + 13171, (int) key) + elementName + "",
          pos + openTag.length());
        // The closing search starts after the opening tag, so any match is already past pos; in
        // practice this test only rejects the not-found value -1.
        if (p2 > pos) {
          return xml.substring(pos + openTag.length(), p2);
        }
      }
      return null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Invokes {@code method} and rethrows the exception thrown by the target itself.
   */
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decrypt(int id, int seed, int key) {
    // The low 16 bits of id ^ key ^ constant select the slot, so only ids that map to 0..12 are
    // valid; any other index throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0xffff8974) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // KEY_TABLE has 256 entries, so the first character's low byte always gives a valid index.
      int shift = KEY_TABLE[chars[0] & 0xff];
      int mixed = seed ^ key;
      // Both starting keys are bytes of seed ^ key minus the shift, wrapped into 0..255; for
      // example, a low byte of 5 with shift 9 gives -4, which becomes 252.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys. After each character, its key is rotated
      // right by 3 within one byte and XORed with the decoded character; for example, key 0x10
      // becomes 0x02 and, after 'A' (0x41), 0x43.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T)t;
  }
}
