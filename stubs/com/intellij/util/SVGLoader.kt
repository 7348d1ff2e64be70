// Stand-in for the host's image loader: this host has no SVG renderer, so it reads the formats ImageIO knows and
// returns null for the others.
package com.intellij.util

import java.awt.Image
import java.io.InputStream
import java.net.URL
import javax.imageio.ImageIO

object SVGLoader {
  @JvmStatic
  fun load(url: URL, scale: Float): Image? = url.openStream().use { load(it, scale) }

  @JvmStatic
  fun load(stream: InputStream, scale: Float): Image? = ImageIO.read(stream)
}
