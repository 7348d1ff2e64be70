// Stand-in for the host's browser launcher: opens a URL in the desktop's browser.
package com.intellij.ide

import java.awt.Desktop
import java.net.URI

object BrowserUtil {
  @JvmStatic
  fun browse(url: String) {
    if (Desktop.isDesktopSupported()) Desktop.getDesktop().browse(URI(url))
  }
}
