// Stand-in for the host's HTML builder: chunks of raw text or elements with children, written out as HTML.
package com.intellij.openapi.util.text

abstract class HtmlChunk {
  abstract fun write(builder: StringBuilder)

  fun wrapWith(element: Element): Element = element.child(this)

  override fun toString(): String = StringBuilder().also { write(it) }.toString()

  class Element internal constructor(private val tag: String, private val children: List<HtmlChunk> = emptyList()) : HtmlChunk() {
    fun child(chunk: HtmlChunk): Element = Element(tag, children + chunk)

    fun addRaw(html: String): Element = child(raw(html))

    // Only the tag and its children are written: this stub's elements carry no attributes, unlike
    // the host's.
    override fun write(builder: StringBuilder) {
      builder.append('<').append(tag).append('>')
      children.forEach { it.write(builder) }
      builder.append("</").append(tag).append('>')
    }
  }

  private class Raw(private val html: String) : HtmlChunk() {
    override fun write(builder: StringBuilder) {
      builder.append(html)
    }
  }

  companion object {
    @JvmStatic
    fun tag(name: String): Element = Element(name)

    @JvmStatic
    fun raw(html: String): HtmlChunk = Raw(html)

    @JvmStatic
    fun body(): Element = tag("body")

    @JvmStatic
    fun html(): Element = tag("html")
  }
}

class HtmlBuilder {
  private val chunks = ArrayList<HtmlChunk>()

  fun append(chunk: HtmlChunk): HtmlBuilder = apply { chunks.add(chunk) }

  fun wrapWith(element: HtmlChunk.Element): HtmlChunk.Element = chunks.fold(element) { parent, chunk -> parent.child(chunk) }
}
