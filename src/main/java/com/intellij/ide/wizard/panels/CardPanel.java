package com.intellij.ide.wizard.panels;

import javax.swing.JPanel;

/**
 * A card of a banner panel; the cards are made through hidden look-ups.
 */
class CardPanel extends JPanel {
}
