package com.intellij.ide.consent;

/**
 * Hears the stage a consent request has reached.
 */
@FunctionalInterface
interface StageListener {
  void stageChanged(ConsentStage stage);
}
