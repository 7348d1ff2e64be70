// Stand-in for the host's UI helpers: theme colours and the CSS that styles HTML text like the labels.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Font
import javax.swing.UIManager

object UIUtil {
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
}
