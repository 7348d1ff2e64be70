// Stand-in for the host's XML helpers, over JDOM.
package com.intellij.openapi.util

import java.io.StringReader
import org.jdom.Element
import org.jdom.input.SAXBuilder

object JDOMUtil {
  @JvmStatic
  fun load(text: String): Element = SAXBuilder().build(StringReader(text)).rootElement
}
