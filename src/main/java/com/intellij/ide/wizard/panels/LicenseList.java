package com.intellij.ide.wizard.panels;

import javax.swing.DefaultListModel;

import com.intellij.ide.dialog.ComponentSource;
import com.intellij.ide.dialog.PluginListCellRenderer;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ui.components.JBList;

/**
 * The list of the products a licence dialog offers, drawn by the plugin list renderer.
 */
final class LicenseList extends JBList<ActionContext> {
  LicenseList(DefaultListModel<ActionContext> model, ComponentSource source, long key) {
    super(model);
    setCellRenderer(new PluginListCellRenderer(source, key));
  }
}
