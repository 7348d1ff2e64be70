package com.intellij.ide.dialog;

import javax.swing.JLabel;

/**
 * The label that expands the subscription tips; it is made through a hidden look-up.
 */
public final class ExpandLabel extends JLabel {
}
