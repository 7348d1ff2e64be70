package com.intellij.ide.dialog;

import com.intellij.openapi.ui.messages.MessagesService;

/**
 * Tells the user why the product component cannot be used.
 */
final class NoticeDialog {
  private final String text;

  NoticeDialog(String text, long key) {
    this.text = text;
  }

  void show() {
    MessagesService.getInstance().showMessageDialog(null, text, null, new String[]{"OK"}, null, null);
  }
}
