package com.intellij.ide.dialog;

/**
 * What the proxy sign-in dialog does for a request; it is chosen through hidden look-ups.
 */
interface ProxyAction {
}
