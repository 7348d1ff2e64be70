/*
 * Builds two highlight regions over a Swing hierarchy, one for components marked as backend
 * controls and one for LuxFrontendPanel instances, then fills them onto g in colors read from the
 * registry. The caller passes components one at a time to handleComponent with their ancestor
 * chain, and the nearest marked ancestor decides whether the component adds area, cuts a hole in
 * its parent's region or is ignored. Trees, tables and lists with no marked ancestor are inspected
 * through their cell renderers instead. paint draws whatever has accumulated, so it belongs after
 * all handleComponent calls. Registry keys and a client-property key come from a lazily decoded
 * string table in the companion.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Every rectangle is converted into drawComponent's coordinates before it is stored, so the shapes
 * line up on g only in that component's space.
 */
internal class AreaPainter(
  val drawComponent: Component,
  val g: Graphics2D,
) {

  /**
   * Union of backend-control rectangles, with lux controls nested inside them carved out again.
   */
  private val beControlShape: Area = Area()

  /**
   * Union of lux rectangles, with backend controls nested inside a lux parent carved out.
   */
  private val luxControlShape: Area = Area()

  /**
   * Outlines of lux controls that sit inside a backend parent; because their fill is subtracted
   * from beControlShape, this line keeps the backend parent visible around them.
   */
  private val beControlLine: GeneralPath = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // skip(1) drops the first element of parents, so the search starts one step up and the nearest
    // marked ancestor wins; find yields null when there is none, and both checks return false for
    // null.
    val parent = parents.skip(1).find {
      it.isLuxControl() || it.isBeControl()
    }
    val isBeControl = component.isBeControl()
    val isLuxControl = component.isLuxControl()
    val isBeControlParent = parent.isBeControl()
    val isLuxControlParent = parent.isLuxControl()
    when {
      // A control of the same kind as its nearest marked ancestor is already covered by the
      // ancestor's rectangle, so nothing is added.
      isBeControl && isBeControlParent || isLuxControl && isLuxControlParent -> Unit

      //If this component should be highlighted,
      //Mark it as backend/luxFrontend for a rectangle on the drawComponent
      isBeControl -> {
        val r = component.visibleBounds(drawComponent)
        beControlShape.add(Area(r))

        //Should not be inside current luxFrontendShape
        if (isLuxControlParent) {
          // A backend control inside a lux parent becomes a hole in the lux fill, filled by the
          // backend colour instead, so the two colours do not blend.
          luxControlShape.subtract(Area(r))
        }
      }

      isLuxControl -> {
        val r = component.visibleBounds(drawComponent)
        luxControlShape.add(Area(r))

        //Add parent backend highlight as a line
        if (isBeControlParent) {
          // false keeps each rectangle a separate subpath instead of joining it to the previous
          // outline.
          beControlLine.append(r, false)
          beControlShape.subtract(Area(r))
        }
      }

      isLuxControlParent -> {
        val r = component.visibleBounds(drawComponent)
        // Plain content directly under a lux control is removed from both regions, so it stays
        // unpainted.
        luxControlShape.subtract(Area(r))
        beControlShape.subtract(Area(r))
      }

      // Plain content under a backend control stays inside the backend fill.
      isBeControlParent -> {}

      else -> handleRenderersIfNeeded(component)
    }
  }

  ///swing specific stuff
  fun handleRenderersIfNeeded(component: JComponent) {
    //Check for renderers only in case if table, tree or list
    val preciseHighlighting = Registry.get(
      decodeString(1379904960 - (-26225).toChar().code, 1379904960 - (-23445).toChar().code, 5619197090626L.toInt())
    ).asBoolean()
    // When preciseHighlighting is off, each loop returns after its first row, so only the first
    // row's renderer decides the colour of the whole component.
    when {
      component is JTree -> {
        val count = component.rowCount
        for (row in 0 until count) {
          val nodeValue = component.getPathForRow(row).lastPathComponent
          // The renderer is asked for an unselected, unfocused, collapsed leaf, so its state does
          // not depend on the tree's current selection.
          val rendererComponent = component.cellRenderer.getTreeCellRendererComponent(component, nodeValue, false, false, true, row, false)
          // Bounds are set in the tree's own coordinates; handleRenderer later adds this x and y
          // to shift child rectangles into the host component.
          rendererComponent.bounds = component.getRowBounds(row)
          handleRenderer(component, rendererComponent, nodeValue, preciseHighlighting)
          if (!preciseHighlighting) return
        }
      }

      component is JTable -> {
        for (row in 0 until component.rowCount) {
          for (column in 0 until component.columnCount) {
            val cellValue = component.getValueAt(row, column)
            val rendererComponent = component.getCellRenderer(row, column).getTableCellRendererComponent(component, cellValue, false, false, row, column)
            rendererComponent.bounds = component.getCellRect(row, column, false)
            handleRenderer(component, rendererComponent, cellValue, preciseHighlighting)
          }
          // In a table the check sits after the column loop, so non-precise mode still visits
          // every cell of row 0.
          if (!preciseHighlighting) return
        }
      }

      component is JList<*> -> {
        for (i in 0 until component.model.size) {
          val nodeValue = component.model.getElementAt(i)
          // The unchecked cast lets the renderer accept the element value whatever the list's
          // declared type is.
          val rendererComponent = (component.cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(component, nodeValue, i, false, false)
          rendererComponent.bounds = component.getCellBounds(i, i)
          handleRenderer(component, rendererComponent, nodeValue, preciseHighlighting)
          if (!preciseHighlighting) return
        }
      }
    }
  }

  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    // Pre-order traversal lists outer components before nested ones, so first() below is the
    // outermost visible marked component of the renderer.
    val rendererComponents = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter(Component::isVisible).filter {
      it.isLuxControl() || it.isBeControl()
    }

    //Try to enumerate the renderer components themselves
    if (preciseHighlighting && !nodeValue.isBeControlData()) {
      // The renderer is not part of a showing hierarchy, so it is laid out here to give its
      // children real bounds before they are measured.
      UIUtil.layoutRecursively(rendererComponent)
      // Renderer bounds and visibleRect are both in the host's coordinates; a row scrolled out of
      // view gives an empty intersection and adds nothing.
      val visibleRect = rendererComponent.bounds.intersection(component.visibleRect)
      if (visibleRect.isEmpty) {
        return
      }

      for (c in rendererComponents) {
        val shape = if (c.isBeControl()) beControlShape else if (c.isLuxControl()) luxControlShape else null
        shape ?: continue
        // Child bounds are mapped into renderer coordinates and clipped to the renderer's size;
        // for example a child at (5,2) sized 100x10 inside an 80x16 renderer becomes (5,2,75,10).
        var r = SwingUtilities.convertRectangle(c, SwingUtilities.getLocalBounds(c), rendererComponent).intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (r.isEmpty) continue
        r.x += rendererComponent.x
        r.y += rendererComponent.y
        // After the shift by the renderer's position the rectangle is in host coordinates, and
        // this converts it into drawComponent's space.
        r = SwingUtilities.convertRectangle(component, r, drawComponent)
        shape.add(Area(r))
      }
    }
    else {
      //Highlight the whole visible area by the first highlighted renderer component or by the node value
      val r = component.visibleBounds(drawComponent)
      val first = rendererComponents.first()
      // A BeControl node value forces the backend colour even when the first marked renderer child
      // is a lux panel, because this check comes first.
      if (first.isBeControl() || nodeValue.isBeControlData()) {
        beControlShape.add(Area(r))
      }
      else if (first.isLuxControl()) {
        luxControlShape.add(Area(r))
      }
    }
  }

  private fun JComponent.visibleBounds(drawComponent: Component): Rectangle {
    // visibleRect is in the component's own coordinates; converting it makes it comparable with
    // every other stored rectangle.
    return SwingUtilities.convertRectangle(this, this.visibleRect, drawComponent)
  }

  fun paint() {
    val salt = 7365887319156L.toInt()
    // Each colour is built from a pair of registry values, a colour and an alpha, read again on
    // every paint call.
    val luxDelegateColor = getColor(
      Registry.get(decodeString(18349800 + (-11230).toChar().code, -18349800 + -(-15037).toChar().code, salt)),
      Registry.get(decodeString(18349800 + (-11231).toChar().code, 18349800 + (-23925).toChar().code, salt)),
    )
    val beDelegateColor = getColor(
      Registry.get(decodeString(18349800 + (-11232).toChar().code, 18349800 + (-7276).toChar().code, salt)),
      Registry.get(decodeString(18349800 + (-11225).toChar().code, -18349800 + -(-28669).toChar().code, salt)),
    )

    if (!luxControlShape.isEmpty) {
      g.color = luxDelegateColor
      g.fill(luxControlShape)
    }

    // The backend fill is painted after the lux fill, so any overlap left between the two shows
    // the backend colour.
    if (!beControlShape.isEmpty) {
      g.color = beDelegateColor
      g.fill(beControlShape)
    }

    //should paint line last, otherwise it will be hidden under filling
    g.color = UIUtil.toAlpha(beDelegateColor, 255)
    g.draw(beControlLine)
  }

  private fun Component?.isBeControl(): Boolean {
    return when {
      // Only the presence of the client property matters; its value is never read.
      this is JComponent && getClientProperty(
        decodeString(1557504810 - (-7130).toChar().code, -1557504810 - -(-9129).toChar().code, 121265664077950L.toInt())
      ) != null -> true
      else -> this is BeControlsAccessibleJPanel
    }
  }

  private fun Component?.isLuxControl(): Boolean {
    return this is LuxFrontendPanel
  }

  private fun Any?.isBeControlData(): Boolean {
    return this is BeControl
  }

  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    // asColor falls back to magenta when the registry value cannot be read as a colour; the alpha
    // value replaces the colour's own alpha.
    return UIUtil.toAlpha(color.asColor(JBColor.MAGENTA)!!, alpha.asInteger())
  }

  private companion object {
    /**
     * Filled once by the initializer and indexed by the slot computed in decodeString.
     */
    private val encodedStrings: Array<String?>
    /**
     * Per-slot cache, so each entry is decoded at most once.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(15)
      var count = 0
      // two blocks of length-prefixed chunks, each xor'ed with its own key
      for ((block, firstLength, blockKey) in listOf(Triple("", '\r', 113), Triple("", '\u0011', 65))) {
        var length = firstLength.code
        // Starting at -1 lets the increment at the top of the loop land on 0 the first time and
        // skip each length character afterwards.
        var position = -1
        while (true) {
          position++
          val chars = block.substring(position, position + length).toCharArray()
          var j = 0
          do {
            // The mask cycles with period 7 over the position inside the chunk and is combined
            // with the block's own key.
            val mask = when (j % 7) {
              0 -> 36
              1 -> 32
              2 -> 47
              3 -> 121
              4 -> 27
              5 -> 83
              else -> 50
            }
            chars[j] = (chars[j].code xor (blockKey xor mask)).toChar()
            j++
          } while (j < chars.size)
          strings[count++] = String(chars).intern()
          position += length
          if (position >= block.length) break
          length = block[position].code
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Decodes and caches a string constant from the table filled in the initializer
    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The id is mixed with the salt and a constant, and the low 16 bits select the table entry;
      // a caller's arguments must land on one of the 15 filled slots.
      val slot = (id xor salt xor 0xf77) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character picks a shift from this 256-entry table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 90; 1 -> 88; 2 -> 82; 3 -> 106; 4 -> 174; 5 -> 225; 6 -> 43; 7 -> 154
          8 -> 249; 9 -> 251; 10 -> 129; 11 -> 109; 12 -> 145; 13 -> 75; 14 -> 1; 15 -> 8
          16 -> 217; 17 -> 195; 18 -> 172; 19 -> 11; 20 -> 237; 21 -> 157; 22 -> 48; 23 -> 50
          24 -> 13; 25 -> 138; 26 -> 10; 27 -> 72; 28 -> 223; 29 -> 211; 30 -> 165; 31 -> 22
          32 -> 141; 33 -> 115; 34 -> 230; 35 -> 59; 36 -> 153; 37 -> 61; 38 -> 98; 39 -> 44
          40 -> 182; 41 -> 5; 42 -> 137; 43 -> 239; 44 -> 248; 45 -> 34; 46 -> 118; 47 -> 94
          48 -> 196; 49 -> 169; 50 -> 200; 51 -> 224; 52 -> 150; 53 -> 108; 54 -> 55; 55 -> 143
          56 -> 135; 57 -> 155; 58 -> 203; 59 -> 254; 60 -> 102; 61 -> 243; 62 -> 234; 63 -> 175
          64 -> 64; 65 -> 168; 66 -> 149; 67 -> 185; 68 -> 41; 69 -> 161; 70 -> 14; 71 -> 56
          72 -> 190; 73 -> 183; 74 -> 184; 75 -> 246; 76 -> 65; 77 -> 125; 78 -> 117; 79 -> 42
          80 -> 176; 81 -> 111; 82 -> 35; 83 -> 209; 84 -> 163; 85 -> 45; 86 -> 142; 87 -> 208
          88 -> 57; 89 -> 231; 90 -> 62; 91 -> 194; 92 -> 202; 93 -> 210; 94 -> 39; 95 -> 66
          96 -> 228; 97 -> 136; 98 -> 221; 99 -> 127; 100 -> 206; 101 -> 204; 102 -> 131; 103 -> 205
          104 -> 24; 105 -> 232; 106 -> 227; 107 -> 130; 108 -> 173; 109 -> 229; 110 -> 93; 111 -> 103
          112 -> 104; 113 -> 68; 114 -> 244; 115 -> 32; 116 -> 253; 117 -> 4; 118 -> 133; 119 -> 162
          120 -> 25; 121 -> 23; 122 -> 178; 123 -> 186; 124 -> 220; 125 -> 181; 126 -> 192; 127 -> 27
          128 -> 51; 129 -> 116; 130 -> 60; 131 -> 79; 132 -> 49; 133 -> 12; 134 -> 188; 135 -> 99
          136 -> 96; 137 -> 9; 138 -> 87; 139 -> 46; 140 -> 78; 141 -> 15; 142 -> 91; 143 -> 28
          144 -> 222; 145 -> 38; 146 -> 226; 147 -> 218; 148 -> 113; 149 -> 245; 150 -> 26; 151 -> 164
          152 -> 30; 153 -> 69; 154 -> 81; 155 -> 77; 156 -> 71; 157 -> 21; 158 -> 214; 159 -> 241
          160 -> 101; 161 -> 0; 162 -> 6; 163 -> 177; 164 -> 16; 165 -> 18; 166 -> 121; 167 -> 199
          168 -> 37; 169 -> 132; 170 -> 238; 171 -> 198; 172 -> 212; 173 -> 207; 174 -> 139; 175 -> 215
          176 -> 242; 177 -> 58; 178 -> 53; 179 -> 86; 180 -> 47; 181 -> 80; 182 -> 180; 183 -> 213
          184 -> 159; 185 -> 120; 186 -> 110; 187 -> 152; 188 -> 107; 189 -> 114; 190 -> 31; 191 -> 252
          192 -> 112; 193 -> 216; 194 -> 171; 195 -> 36; 196 -> 151; 197 -> 74; 198 -> 2; 199 -> 119
          200 -> 247; 201 -> 105; 202 -> 240; 203 -> 83; 204 -> 201; 205 -> 166; 206 -> 92; 207 -> 235
          208 -> 123; 209 -> 144; 210 -> 70; 211 -> 63; 212 -> 73; 213 -> 89; 214 -> 160; 215 -> 19
          216 -> 124; 217 -> 52; 218 -> 17; 219 -> 67; 220 -> 147; 221 -> 76; 222 -> 33; 223 -> 191
          224 -> 134; 225 -> 100; 226 -> 40; 227 -> 85; 228 -> 3; 229 -> 84; 230 -> 187; 231 -> 250
          232 -> 29; 233 -> 148; 234 -> 189; 235 -> 170; 236 -> 219; 237 -> 7; 238 -> 197; 239 -> 236
          240 -> 179; 241 -> 126; 242 -> 158; 243 -> 54; 244 -> 156; 245 -> 20; 246 -> 128; 247 -> 140
          248 -> 122; 249 -> 193; 250 -> 95; 251 -> 97; 252 -> 255; 253 -> 146; 254 -> 167
          else -> 233
        }
        // Two starting keys come from the low and second bytes of seed xor salt, each reduced by
        // the shift and wrapped back into 0..255.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys; after each character its key is rotated right
        // by 3 within 8 bits and xored with the decoded character, so each output depends on the
        // earlier characters of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
