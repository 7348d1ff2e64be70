package com.intellij.ide.licensing;

/**
 * A pending consent request whose answer can be awaited through a hidden look-up.
 */
public interface ItemReference {
}
