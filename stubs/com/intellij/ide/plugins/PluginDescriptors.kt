// Stand-in for the host's plugin loader: reads every META-INF/plugin.xml on the class path
// and hands out the plugins and the extensions and services they declare, the way the host finds them.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.w3c.dom.Document
import org.w3c.dom.Element

private class XmlPluginDescriptor(private val id: PluginId, private val productCode: String?) : IdeaPluginDescriptor {
  override fun getPluginId(): PluginId = id

  override fun getProductCode(): String? = productCode
}

object PluginDescriptors {
  private val documents: List<Document> by lazy {
    PluginDescriptors::class.java.classLoader.getResources("META-INF/plugin.xml").toList().map { url ->
      url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
    }
  }

  /** The plugins on the class path: each plugin.xml's id, and the code of its product descriptor if it has one. */
  val plugins: List<IdeaPluginDescriptor> by lazy {
    documents.map { document ->
      val code = (document.getElementsByTagName("product-descriptor").item(0) as? Element)?.getAttribute("code")
      XmlPluginDescriptor(PluginId(document.getElementsByTagName("id").item(0).textContent.trim()), code?.ifEmpty { null })
    }
  }

  /** Every element under an `<extensions>`, `<actions>` or `<applicationListeners>` block, with its attributes. */
  val extensions: List<Pair<String, Map<String, String>>> by lazy {
    val result = ArrayList<Pair<String, Map<String, String>>>()
    for (document in documents) {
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

  /** The coroutine scope the host hands to the extensions that take one; it lives as long as the host. */
  private val extensionScope = CoroutineScope(SupervisorJob())

  /** A new instance of the class (given the host's coroutine scope if it takes one), or the one instance of a Kotlin object. */
  fun instantiate(className: String): Any {
    val type = Class.forName(className)
    type.declaredFields.find { it.name == "INSTANCE" && type == it.type }?.let { return it.get(null) }
    type.declaredConstructors.find { it.parameterTypes.contentEquals(arrayOf(CoroutineScope::class.java)) }?.let {
      it.isAccessible = true
      return it.newInstance(extensionScope)
    }
    val constructor = type.getDeclaredConstructor()
    constructor.isAccessible = true
    return constructor.newInstance()
  }
}
