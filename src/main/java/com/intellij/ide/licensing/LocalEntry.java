package com.intellij.ide.licensing;

/**
 * A licence entry kept on this machine.
 */
class LocalEntry {
}
