// Stand-in for the host's HTML style sheets: the default one of Swing's HTML kit, and ones read from CSS text.
package com.intellij.util.ui

import java.io.StringReader
import javax.swing.text.html.HTMLEditorKit
import javax.swing.text.html.StyleSheet

object StyleSheetUtil {
  @JvmStatic
  fun getDefaultStyleSheet(): StyleSheet = StyleSheet().apply { addStyleSheet(HTMLEditorKit().styleSheet) }

  @JvmStatic
  fun loadStyleSheet(css: String): StyleSheet = StyleSheet().apply { loadRules(StringReader(css), null) }
}
