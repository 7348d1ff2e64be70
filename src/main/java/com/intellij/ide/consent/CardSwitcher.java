package com.intellij.ide.consent;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Shows the card of the stage a consent request has reached.
 */
final class CardSwitcher implements StageListener {
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void stageChanged(ConsentStage stage) {
    layout.show(cards, stage.name());
  }
}
