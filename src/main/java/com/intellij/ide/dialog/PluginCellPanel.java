package com.intellij.ide.dialog;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A cell of the plugin list: a group header above the plugin's row.
 */
final class PluginCellPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  PluginCellPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
