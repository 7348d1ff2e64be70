// Stand-in for the host's HiDPI scale context, at a scale of one.
package com.intellij.ui.scale

class ScaleContext private constructor() {
  companion object {
    @JvmStatic
    fun create(): ScaleContext = ScaleContext()

    @JvmStatic
    fun create(component: java.awt.Component?): ScaleContext = ScaleContext()
  }
}
