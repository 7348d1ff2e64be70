/*
 * Builds an immutable model from a list of DOM nodes. parse walks the element nodes, compares each
 * tag name case-insensitively with strings produced by decrypt, keeps the trimmed text of four
 * matched elements, and has parseItems build a list of ModelItem from the children of a fifth.
 * Every tag name, attribute name and exception message used here comes from decrypt, which decodes
 * one entry of the static strings table into a cached, interned string, using a slot and a salt
 * combined with the low 32 bits of the scene value. The static initializer fills strings and
 * allocates cache before any parse call can run, which class initialization guarantees. A missing
 * text field makes parse throw, while a missing item list becomes an empty list.
 */
package com.jetbrains.crypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Model read from the child elements of an XML node.
 */
public class ParsedModel {
  /**
   * Like value, label and path, this holds the trimmed text of one matched child element; parse
   * throws before construction if it is still null, so it is never null in a built instance.
   */
  private final String key;
  private final String value;
  private final String label;
  private final String path;
  /**
   * Read-only view of the parsed items, or the shared empty list when no items element was found;
   * never null.
   */
  private final List<ModelItem> items;
  /**
   * Encoded entries filled by the static initializer, up to 15 of them; decrypt reads one by its
   * slot number.
   */
  private static final String[] strings;
  /**
   * Per-slot memo of decoded strings, the same length as strings; a cell stays null until decrypt
   * first decodes that slot.
   */
  private static final String[] cache;

  static {
    // Receives the extracted parts in order; count moves forward once per part.
    String[] decoded = new String[15];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The first part is 8 chars long ('\b' is char 8). The length of each later part is read from
    // the blob char that directly follows the part before it.
    int partLength = '\b';
    // Starts at -1 because the loop increments pos before reading, so the first part begins at
    // index 0.
    int pos = -1;
    // Combined by XOR with the seven-value pattern below; the first blob uses 100 and the second
    // uses 49.
    int mask = 100;
    boolean lastBlob = false;
    while (true) {
      pos++;
      // Copies partLength chars starting at pos; after the pos += partLength below, pos points at
      // the next length char.
      char[] chars = blob.substring(pos, pos + partLength).toCharArray();
      // each char is masked with the blob's key and a seven-step pattern
      int j = 0;
      do {
        int pattern;
        switch (j % 7) {
          case 0:
            pattern = 43;
            break;
          case 1:
            pattern = 110;
            break;
          case 2:
            pattern = 116;
            break;
          case 3:
            pattern = 114;
            break;
          case 4:
            pattern = 54;
            break;
          case 5:
            pattern = 42;
            break;
          default:
            pattern = 25;
            break;
        }
        // The pattern repeats every 7 chars, so for example j = 0 and j = 7 use the same value;
        // with mask 100 and j = 0 the char is XORed with 100 ^ 43 = 79.
        chars[j] = (char) (chars[j] ^ (mask ^ pattern));
        j++;
      } while (j < chars.length);
      // Interned, so equal decoded strings share one instance.
      decoded[count++] = new String(chars).intern();
      pos += partLength;
      // More of this blob remains: the char at pos gives the next part's length, and continue
      // re-enters the loop, whose pos++ steps past that length char.
      if (pos < blobLength) {
        partLength = blob.charAt(pos);
        continue;
      }
      // The second blob has been read, so extraction ends here.
      if (lastBlob) {
        break;
      }
      // Switches to the second blob. Its first part is 37 chars long ('%'), its mask is 49, and
      // pos is reset to -1 for the same pre-increment reason as before.
      blob = "";
      blobLength = "".length();
      partLength = '%';
      pos = -1;
      mask = 49;
      lastBlob = true;
    }
    // cache is sized like decoded, so every slot that decrypt can read from strings also has a
    // memo cell.
    strings = decoded;
    cache = new String[15];
  }

  /**
   * Private, so instances are made only by parse, which has already rejected null key, value,
   * label and path.
   */
  private ParsedModel(String key, String value, String label, String path, List<ModelItem> items) {
    this.key = key;
    this.value = value;
    this.label = label;
    this.path = path;
    // Wrapping the list stops callers of getItems from changing it. The list from parseItems is
    // created fresh and not kept anywhere else, so the view's contents do not change later.
    this.items = items == null ? Collections.<ModelItem>emptyList() : Collections.unmodifiableList(items);

  }


  /**
   * Converts the children of the items element into ModelItem values in document order. The scene
   * argument is parse's itemsKey, and only its low 32 bits reach decrypt. Text, comment and other
   * non-element nodes are skipped, and so are elements whose tag name does not match.
   */
  private static List<ModelItem> parseItems(long scene, NodeList itemNodes) {
    List<ModelItem> list = new ArrayList<ModelItem>();
    for (int i = 0; i < itemNodes.getLength(); i++) {
      Node node = itemNodes.item(i);
      if (!(node instanceof Element)) {
        continue;
      }
      Element element = (Element) node;
      // The tag comparison ignores case, as in parse.
      if (!decrypt(-2001176760 - -1288, -2001176760 - 12784, (int) scene).equalsIgnoreCase(element.getTagName())) {
        continue;
      }
      // Under the DOM contract getAttribute returns an empty string for an absent attribute, so an
      // element without this attribute passes the check below and is kept.
      String flag = element.getAttribute(decrypt(-2001176760 - -1289, 2001176760 + 11575, (int) scene));
      // a set flag that is not "true" skips the element
      if (flag != null && !flag.isEmpty() && !Boolean.parseBoolean(flag)) {
        continue;
      }
      String id = element.getAttribute(decrypt(-2001176760 - -1290, 2001176760 + 8677, (int) scene));
      String secondaryDescription = element.getAttribute(decrypt(-2001176760 - -1291, -2001176760 - 22582, (int) scene));
      // Skips the element only when getAttribute returned null. An attribute that is merely absent
      // comes back as an empty string, so an element with an empty id is still added.
      if (id == null || secondaryDescription == null) {
        continue;
      }
      // The two middle values are read directly and may be empty strings; secondaryDescription,
      // already fetched above, is passed last.
      list.add(new ModelItem(id,
          element.getAttribute(decrypt(-2001176760 - -1292, 2001176760 + 29962, (int) scene)),
          element.getAttribute(decrypt(-2001176760 - -1293, 2001176760 + 2386, (int) scene)),
          secondaryDescription));
    }

    return list;
  }

  /**
   * Fills the four text fields and the item list from the element nodes in nodes, then validates
   * them. When a tag appears more than once, the last occurrence wins; unmatched tags are ignored.
   * Every decrypt call casts scene to int, so only its low 32 bits affect which strings are
   * compared.
   */
  public static ParsedModel parse(long scene, NodeList nodes) throws Exception {
    // Derived keys for the two helpers: elementText does not use its key, while parseItems passes
    // the low 32 bits of itemsKey to decrypt.
    long textKey = scene ^ 0x12df1f62057L;
    long itemsKey = scene ^ 0x69884d7a69e6L;
    String key = null;
    String value = null;
    String label = null;
    String path = null;
    List<ModelItem> items = null;
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (!(node instanceof Element)) {
        continue;
      }
      Element element = (Element) node;
      String name = element.getTagName();
      // The branches are tested in order and only the first matching one applies, so each element
      // sets at most one field.
      if (decrypt(-977126850 - 9358, 977126850 - 13961, (int) scene).equalsIgnoreCase(name)) {
        key = elementText(element, textKey);
      } else if (decrypt(-977126850 - 9357, 977126850 - 14079, (int) scene).equalsIgnoreCase(name)) {
        value = elementText(element, textKey);
      } else if (decrypt(-977126850 - 9344, -977126850 - -16598, (int) scene).equalsIgnoreCase(name)) {
        label = elementText(element, textKey);
      } else if (decrypt(-977126850 - 9343, -977126850 - 9645, (int) scene).equalsIgnoreCase(name)) {
        path = elementText(element, textKey);
      } else if (decrypt(-977126850 - 9346, 977126850 - 14253, (int) scene).equalsIgnoreCase(name)) {
        // Only the direct children of this element are examined as items, not deeper descendants.
        // A repeated items element replaces the earlier list.
        items = parseItems(itemsKey, element.getChildNodes());
      }
    }

    // The checks run in field order, so when several fields are missing the exception reports the
    // first one. An element that matched but has no usable first child also leaves its field null
    // and fails here.
    if (key == null) {
      throw new Exception(decrypt(-977126850 - 9345, 977126850 + 12124, (int) scene));
    }
    if (value == null) {
      throw new Exception(decrypt(-977126850 - 9348, 977126850 - 2830, (int) scene));
    }
    if (label == null) {
      throw new Exception(decrypt(-977126850 - 9347, -977126850 - -216, (int) scene));
    }
    if (path == null) {
      throw new Exception(decrypt(-977126850 - 9350, -977126850 - 6857, (int) scene));
    }
    // items may still be null at this point; the constructor replaces null with an empty list.
    return new ParsedModel(key, value, label, path, items);
  }

  /**
   * Returns the trimmed value of an element's first child node, or null.
   */
  private static String elementText(Element element, long scene) {
    // Only the first child is read. Text split across several nodes, or preceded by a comment,
    // yields only that first node's value, and a first child that is an element gives null because
    // element nodes have no node value. The scene argument is not used.
    Node child = element.getFirstChild();
    String text = child == null ? null : child.getNodeValue();
    return text != null ? text.trim() : null;
  }

  /**
   * Like the other getters, this ignores its scene argument and returns the stored field, which
   * parse has checked for null.
   */
  public String getLabel(long scene) {
    return label;
  }

  public String getPath(long scene) {
    return path;
  }

  public String getValue(long scene) {
    return value;
  }

  /**
   * Neither scene nor sceneLow affects the result.
   */
  public String getKey(long scene, int sceneLow) {
    return key;
  }

  /**
   * Returns the unmodifiable view, so add, remove or set on it throws
   * UnsupportedOperationException.
   */
  public List<ModelItem> getItems(long scene) {
    return items;
  }

  /**
   * Maps index and key to a slot of strings. On the first request for that slot, it decodes the
   * entry with two running byte keys derived from salt, key and the entry's first char, then
   * memoizes the result in cache. Later calls that reach the same slot return the cached string,
   * whatever salt they pass.
   */
  private static String decrypt(int index, int salt, int key) {
    // Slot is the low 16 bits of index ^ key ^ 0x13c5; it must land in 0..14, the array length, or
    // the lookup throws ArrayIndexOutOfBoundsException.
    int slot = (index ^ key ^ 0x13c5) & 0xffff;
    if (cache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int offset;
      // The low byte of the entry's first char picks an offset from a fixed table of 256 entries:
      // cases 0 to 254 plus the default for 255.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 129;
          break;
        case 1:
          offset = 101;
          break;
        case 2:
          offset = 199;
          break;
        case 3:
          offset = 188;
          break;
        case 4:
          offset = 185;
          break;
        case 5:
          offset = 241;
          break;
        case 6:
          offset = 76;
          break;
        case 7:
          offset = 50;
          break;
        case 8:
          offset = 156;
          break;
        case 9:
          offset = 0;
          break;
        case 10:
          offset = 28;
          break;
        case 11:
          offset = 92;
          break;
        case 12:
          offset = 251;
          break;
        case 13:
          offset = 165;
          break;
        case 14:
          offset = 186;
          break;
        case 15:
          offset = 41;
          break;
        case 16:
          offset = 109;
          break;
        case 17:
          offset = 231;
          break;
        case 18:
          offset = 137;
          break;
        case 19:
          offset = 9;
          break;
        case 20:
          offset = 21;
          break;
        case 21:
          offset = 17;
          break;
        case 22:
          offset = 62;
          break;
        case 23:
          offset = 221;
          break;
        case 24:
          offset = 48;
          break;
        case 25:
          offset = 54;
          break;
        case 26:
          offset = 32;
          break;
        case 27:
          offset = 226;
          break;
        case 28:
          offset = 238;
          break;
        case 29:
          offset = 213;
          break;
        case 30:
          offset = 115;
          break;
        case 31:
          offset = 114;
          break;
        case 32:
          offset = 153;
          break;
        case 33:
          offset = 250;
          break;
        case 34:
          offset = 123;
          break;
        case 35:
          offset = 187;
          break;
        case 36:
          offset = 235;
          break;
        case 37:
          offset = 126;
          break;
        case 38:
          offset = 15;
          break;
        case 39:
          offset = 200;
          break;
        case 40:
          offset = 14;
          break;
        case 41:
          offset = 122;
          break;
        case 42:
          offset = 29;
          break;
        case 43:
          offset = 174;
          break;
        case 44:
          offset = 58;
          break;
        case 45:
          offset = 81;
          break;
        case 46:
          offset = 248;
          break;
        case 47:
          offset = 155;
          break;
        case 48:
          offset = 215;
          break;
        case 49:
          offset = 175;
          break;
        case 50:
          offset = 246;
          break;
        case 51:
          offset = 230;
          break;
        case 52:
          offset = 217;
          break;
        case 53:
          offset = 33;
          break;
        case 54:
          offset = 46;
          break;
        case 55:
          offset = 89;
          break;
        case 56:
          offset = 195;
          break;
        case 57:
          offset = 98;
          break;
        case 58:
          offset = 63;
          break;
        case 59:
          offset = 203;
          break;
        case 60:
          offset = 252;
          break;
        case 61:
          offset = 201;
          break;
        case 62:
          offset = 24;
          break;
        case 63:
          offset = 218;
          break;
        case 64:
          offset = 102;
          break;
        case 65:
          offset = 176;
          break;
        case 66:
          offset = 66;
          break;
        case 67:
          offset = 112;
          break;
        case 68:
          offset = 19;
          break;
        case 69:
          offset = 121;
          break;
        case 70:
          offset = 233;
          break;
        case 71:
          offset = 178;
          break;
        case 72:
          offset = 36;
          break;
        case 73:
          offset = 143;
          break;
        case 74:
          offset = 170;
          break;
        case 75:
          offset = 40;
          break;
        case 76:
          offset = 85;
          break;
        case 77:
          offset = 139;
          break;
        case 78:
          offset = 228;
          break;
        case 79:
          offset = 30;
          break;
        case 80:
          offset = 23;
          break;
        case 81:
          offset = 135;
          break;
        case 82:
          offset = 96;
          break;
        case 83:
          offset = 49;
          break;
        case 84:
          offset = 134;
          break;
        case 85:
          offset = 146;
          break;
        case 86:
          offset = 51;
          break;
        case 87:
          offset = 197;
          break;
        case 88:
          offset = 214;
          break;
        case 89:
          offset = 26;
          break;
        case 90:
          offset = 191;
          break;
        case 91:
          offset = 131;
          break;
        case 92:
          offset = 104;
          break;
        case 93:
          offset = 95;
          break;
        case 94:
          offset = 11;
          break;
        case 95:
          offset = 117;
          break;
        case 96:
          offset = 244;
          break;
        case 97:
          offset = 53;
          break;
        case 98:
          offset = 179;
          break;
        case 99:
          offset = 61;
          break;
        case 100:
          offset = 210;
          break;
        case 101:
          offset = 239;
          break;
        case 102:
          offset = 190;
          break;
        case 103:
          offset = 59;
          break;
        case 104:
          offset = 145;
          break;
        case 105:
          offset = 5;
          break;
        case 106:
          offset = 16;
          break;
        case 107:
          offset = 161;
          break;
        case 108:
          offset = 34;
          break;
        case 109:
          offset = 44;
          break;
        case 110:
          offset = 75;
          break;
        case 111:
          offset = 184;
          break;
        case 112:
          offset = 94;
          break;
        case 113:
          offset = 8;
          break;
        case 114:
          offset = 163;
          break;
        case 115:
          offset = 182;
          break;
        case 116:
          offset = 38;
          break;
        case 117:
          offset = 90;
          break;
        case 118:
          offset = 205;
          break;
        case 119:
          offset = 99;
          break;
        case 120:
          offset = 247;
          break;
        case 121:
          offset = 142;
          break;
        case 122:
          offset = 12;
          break;
        case 123:
          offset = 35;
          break;
        case 124:
          offset = 27;
          break;
        case 125:
          offset = 167;
          break;
        case 126:
          offset = 65;
          break;
        case 127:
          offset = 160;
          break;
        case 128:
          offset = 206;
          break;
        case 129:
          offset = 86;
          break;
        case 130:
          offset = 10;
          break;
        case 131:
          offset = 144;
          break;
        case 132:
          offset = 249;
          break;
        case 133:
          offset = 189;
          break;
        case 134:
          offset = 229;
          break;
        case 135:
          offset = 148;
          break;
        case 136:
          offset = 108;
          break;
        case 137:
          offset = 204;
          break;
        case 138:
          offset = 87;
          break;
        case 139:
          offset = 103;
          break;
        case 140:
          offset = 88;
          break;
        case 141:
          offset = 78;
          break;
        case 142:
          offset = 47;
          break;
        case 143:
          offset = 227;
          break;
        case 144:
          offset = 223;
          break;
        case 145:
          offset = 128;
          break;
        case 146:
          offset = 7;
          break;
        case 147:
          offset = 152;
          break;
        case 148:
          offset = 208;
          break;
        case 149:
          offset = 236;
          break;
        case 150:
          offset = 194;
          break;
        case 151:
          offset = 73;
          break;
        case 152:
          offset = 220;
          break;
        case 153:
          offset = 80;
          break;
        case 154:
          offset = 100;
          break;
        case 155:
          offset = 196;
          break;
        case 156:
          offset = 79;
          break;
        case 157:
          offset = 130;
          break;
        case 158:
          offset = 125;
          break;
        case 159:
          offset = 43;
          break;
        case 160:
          offset = 166;
          break;
        case 161:
          offset = 136;
          break;
        case 162:
          offset = 149;
          break;
        case 163:
          offset = 240;
          break;
        case 164:
          offset = 37;
          break;
        case 165:
          offset = 60;
          break;
        case 166:
          offset = 141;
          break;
        case 167:
          offset = 105;
          break;
        case 168:
          offset = 169;
          break;
        case 169:
          offset = 216;
          break;
        case 170:
          offset = 13;
          break;
        case 171:
          offset = 242;
          break;
        case 172:
          offset = 254;
          break;
        case 173:
          offset = 118;
          break;
        case 174:
          offset = 120;
          break;
        case 175:
          offset = 6;
          break;
        case 176:
          offset = 172;
          break;
        case 177:
          offset = 111;
          break;
        case 178:
          offset = 106;
          break;
        case 179:
          offset = 157;
          break;
        case 180:
          offset = 69;
          break;
        case 181:
          offset = 171;
          break;
        case 182:
          offset = 253;
          break;
        case 183:
          offset = 138;
          break;
        case 184:
          offset = 64;
          break;
        case 185:
          offset = 31;
          break;
        case 186:
          offset = 119;
          break;
        case 187:
          offset = 180;
          break;
        case 188:
          offset = 209;
          break;
        case 189:
          offset = 164;
          break;
        case 190:
          offset = 71;
          break;
        case 191:
          offset = 74;
          break;
        case 192:
          offset = 97;
          break;
        case 193:
          offset = 159;
          break;
        case 194:
          offset = 224;
          break;
        case 195:
          offset = 232;
          break;
        case 196:
          offset = 193;
          break;
        case 197:
          offset = 158;
          break;
        case 198:
          offset = 177;
          break;
        case 199:
          offset = 140;
          break;
        case 200:
          offset = 237;
          break;
        case 201:
          offset = 173;
          break;
        case 202:
          offset = 93;
          break;
        case 203:
          offset = 4;
          break;
        case 204:
          offset = 234;
          break;
        case 205:
          offset = 45;
          break;
        case 206:
          offset = 168;
          break;
        case 207:
          offset = 113;
          break;
        case 208:
          offset = 211;
          break;
        case 209:
          offset = 133;
          break;
        case 210:
          offset = 132;
          break;
        case 211:
          offset = 56;
          break;
        case 212:
          offset = 39;
          break;
        case 213:
          offset = 91;
          break;
        case 214:
          offset = 255;
          break;
        case 215:
          offset = 162;
          break;
        case 216:
          offset = 207;
          break;
        case 217:
          offset = 243;
          break;
        case 218:
          offset = 70;
          break;
        case 219:
          offset = 42;
          break;
        case 220:
          offset = 147;
          break;
        case 221:
          offset = 202;
          break;
        case 222:
          offset = 3;
          break;
        case 223:
          offset = 212;
          break;
        case 224:
          offset = 20;
          break;
        case 225:
          offset = 18;
          break;
        case 226:
          offset = 2;
          break;
        case 227:
          offset = 198;
          break;
        case 228:
          offset = 67;
          break;
        case 229:
          offset = 22;
          break;
        case 230:
          offset = 52;
          break;
        case 231:
          offset = 84;
          break;
        case 232:
          offset = 82;
          break;
        case 233:
          offset = 150;
          break;
        case 234:
          offset = 219;
          break;
        case 235:
          offset = 116;
          break;
        case 236:
          offset = 151;
          break;
        case 237:
          offset = 1;
          break;
        case 238:
          offset = 83;
          break;
        case 239:
          offset = 124;
          break;
        case 240:
          offset = 25;
          break;
        case 241:
          offset = 55;
          break;
        case 242:
          offset = 183;
          break;
        case 243:
          offset = 77;
          break;
        case 244:
          offset = 225;
          break;
        case 245:
          offset = 245;
          break;
        case 246:
          offset = 192;
          break;
        case 247:
          offset = 181;
          break;
        case 248:
          offset = 57;
          break;
        case 249:
          offset = 110;
          break;
        case 250:
          offset = 154;
          break;
        case 251:
          offset = 68;
          break;
        case 252:
          offset = 72;
          break;
        case 253:
          offset = 107;
          break;
        case 254:
          offset = 127;
          break;
        default:
          offset = 222;
          break;
      }

      // Both keys come from salt ^ key: evenKey from bits 0 to 7 and oddKey from bits 8 to 15.
      // Each has the offset subtracted and is wrapped into 0..255. For example, a low byte of 10
      // with offset 129 gives 10 - 129 = -119, and adding 256 makes it 137.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys. After a char is XORed, its key is
      // rotated right by 3 within the byte and XORed with the decoded char, so each output depends
      // on every earlier char of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // Stored interned, so repeated calls for this slot return the same instance without decoding
      // again.
      cache[slot] = new String(chars).intern();
    }

    return cache[slot];
  }
}
