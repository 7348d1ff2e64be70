// Stand-in for the host's link listener: an activated link opens in the desktop's browser.
package com.intellij.ui

import java.awt.Desktop
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

open class BrowserHyperlinkListener : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    if (e.eventType == HyperlinkEvent.EventType.ACTIVATED && Desktop.isDesktopSupported()) {
      e.url?.let { Desktop.getDesktop().browse(it.toURI()) }
    }
  }
}
