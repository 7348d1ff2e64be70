package com.intellij.ide.dialog;

/**
 * An entry of the proxy sign-in dialog that a dialog result is applied to.
 */
interface DialogEntry {
}
