// Stand-in for the host's plugin loader: reads every META-INF/plugin.xml on the class path
// and hands out the extensions and services it declares, the way the host finds them.
package com.intellij.ide.plugins

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

object PluginDescriptors {
  /** Every element under an `<extensions>`, `<actions>` or `<applicationListeners>` block, with its attributes. */
  val extensions: List<Pair<String, Map<String, String>>> by lazy {
    val result = ArrayList<Pair<String, Map<String, String>>>()
    val loader = PluginDescriptors::class.java.classLoader
    for (url in loader.getResources("META-INF/plugin.xml")) {
      val document = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
      val blocks = listOf("extensions", "actions", "applicationListeners").flatMap { tag ->
        document.getElementsByTagName(tag).let { list -> (0 until list.length).map { list.item(it) } }
      }
      for (block in blocks) {
        val children = block.childNodes
        for (j in 0 until children.length) {
          val element = children.item(j) as? Element ?: continue
          val attributes = (0 until element.attributes.length).associate {
            element.attributes.item(it).nodeName to element.attributes.item(it).nodeValue
          }
          result.add(element.tagName to attributes)
        }
      }
    }
    result
  }

  fun declared(tag: String): List<Map<String, String>> = extensions.filter { it.first == tag }.map { it.second }

  fun instantiate(className: String): Any {
    val constructor = Class.forName(className).getDeclaredConstructor()
    constructor.isAccessible = true
    return constructor.newInstance()
  }
}
