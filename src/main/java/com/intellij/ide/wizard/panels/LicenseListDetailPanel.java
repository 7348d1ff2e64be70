package com.intellij.ide.wizard.panels;

import javax.swing.JPanel;

/**
 * The details of the licence selected in a licence list; it is made through a hidden look-up.
 */
final class LicenseListDetailPanel extends JPanel {
}
