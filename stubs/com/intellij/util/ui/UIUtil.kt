// Stand-in for the host's UI helpers: theme and list colours, the CSS that styles HTML text like the labels,
// colours with alpha, and walking and laying out a component tree.
package com.intellij.util.ui

import com.intellij.util.containers.JBTreeTraverser
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Font
import javax.swing.UIManager

object UIUtil {
  /** Whether the look and feel is a dark one, told by the brightness of the panel background. */
  @JvmStatic
  fun isUnderDarcula(): Boolean {
    val background = UIManager.getColor("Panel.background") ?: return false
    return (background.red * 299 + background.green * 587 + background.blue * 114) / 1000 < 128
  }

  @JvmStatic
  fun getListBackground(): Color = UIManager.getColor("List.background") ?: Color.WHITE

  @JvmStatic
  fun getListBackground(selected: Boolean, focused: Boolean): Color =
    if (selected) UIManager.getColor("List.selectionBackground") ?: Color(0x2675bf) else getListBackground()

  @JvmStatic
  fun getListForeground(selected: Boolean, focused: Boolean): Color =
    (if (selected) UIManager.getColor("List.selectionForeground") else UIManager.getColor("List.foreground")) ?: Color.BLACK

  @JvmStatic
  fun getLabelDisabledForeground(): Color = UIManager.getColor("Label.disabledForeground") ?: Color.GRAY

  @JvmStatic
  fun getCssFontDeclaration(font: Font, fgColor: Color?, linkColor: Color?, liImg: String?): String {
    fun css(color: Color) = String.format("#%06x", color.rgb and 0xffffff)
    val body = "body, div, td, p {font-family:${font.family}; font-size:${font.size}pt;" + (fgColor?.let { " color:${css(it)};" } ?: "") + "}"
    val link = linkColor?.let { " a {color:${css(it)};}" } ?: ""
    val list = liImg?.let { " li {list-style-image:url($it);}" } ?: ""
    return "<style>$body$link$list</style>"
  }

  @JvmStatic
  fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))

  @JvmStatic
  fun uiTraverser(root: Component): JBTreeTraverser<Component> =
    JBTreeTraverser(root) { (it as? Container)?.components?.toList() ?: emptyList() }

  @JvmStatic
  fun layoutRecursively(component: Component) {
    if (component is Container) {
      component.doLayout()
      component.components.forEach(::layoutRecursively)
    }
  }
}
