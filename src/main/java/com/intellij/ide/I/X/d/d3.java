package com.intellij.ide.I.X.d;

import javax.swing.JPanel;

/**
 * The component a licence dialog's content is wrapped into; it is made through a hidden look-up.
 */
public class d3 extends JPanel {
}
