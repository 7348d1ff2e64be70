package com.intellij.ide.I.G;

/**
 * A licence request that can be checked; the check is made through a hidden look-up.
 */
public interface u extends com.intellij.account.I.G {
}
