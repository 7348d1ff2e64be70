package com.intellij.ide.licensing;

/**
 * The properties of the WMI query that reads the machine's identity on Windows; they are looked up by number.
 */
enum WmiProperties {
}
