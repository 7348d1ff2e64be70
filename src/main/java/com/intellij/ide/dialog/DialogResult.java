package com.intellij.ide.dialog;

/**
 * What the user chose in the connect dialog; it is read through hidden look-ups.
 */
interface DialogResult {
}
