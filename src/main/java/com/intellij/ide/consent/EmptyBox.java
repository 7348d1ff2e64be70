package com.intellij.ide.consent;

import com.intellij.ui.components.JBBox;

/**
 * The box a consent panel fills with its items; it starts empty.
 */
final class EmptyBox extends JBBox {
  EmptyBox(int axis) {
    super(axis);
  }
}
