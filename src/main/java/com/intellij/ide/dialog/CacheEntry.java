package com.intellij.ide.dialog;

/**
 * A session call failed because the licence server plug-in it needs is not there.
 */
final class CacheEntry extends Exception {
}
