package com.intellij.ide.wizard.panels;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

/**
 * A wizard panel for one session model: a banner with its title where the panel enables it, above the main panel,
 * which is built when the panel is first shown.
 */
abstract class AbstractBannerPanel<M> extends JBPanel {
  protected final M model;
  private final long key;
  private final String title;
  private boolean built;

  AbstractBannerPanel(M model, long key) {
    this(model, key, null);
  }

  AbstractBannerPanel(M model, long key, String title) {
    super(new BorderLayout());
    this.model = model;
    this.key = key;
    this.title = title;
  }

  abstract JPanel createMainPanel(long key);

  protected boolean isBannerEnabled() {
    return title != null;
  }

  int getDefaultMode(long key, int mode) {
    return mode;
  }

  @Override
  public void addNotify() {
    super.addNotify();
    if (built) {
      return;
    }
    built = true;
    if (isBannerEnabled()) {
      JLabel banner = new JLabel(title);
      banner.setFont(JBFont.h1());
      banner.setBorder(JBUI.Borders.empty(12));
      add(banner, BorderLayout.NORTH);
    }
    add(createMainPanel(key), BorderLayout.CENTER);
  }
}
