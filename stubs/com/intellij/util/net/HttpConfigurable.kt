// Stand-in for the host's proxy settings page: edits the JVM's HTTP proxy host and port.
package com.intellij.util.net

import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JOptionPane
import javax.swing.JPanel
import javax.swing.JTextField

object HttpConfigurable {
  /**
   * Edits only the JVM's proxy host and port, unlike the host's full proxy settings dialog.
   */
  @JvmStatic
  fun editConfigurable(parent: JComponent?): Boolean {
    val host = JTextField(System.getProperty("http.proxyHost").orEmpty(), 20)
    val port = JTextField(System.getProperty("http.proxyPort").orEmpty(), 6)
    val panel = JPanel().apply { add(JLabel("Proxy host:")); add(host); add(JLabel("Port:")); add(port) }
    if (JOptionPane.showConfirmDialog(parent, panel, "HTTP Proxy", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return false
    for ((name, field) in listOf("http.proxyHost" to host, "http.proxyPort" to port)) {
      if (field.text.isBlank()) System.clearProperty(name) else System.setProperty(name, field.text.trim())
    }
    return true
  }
}
