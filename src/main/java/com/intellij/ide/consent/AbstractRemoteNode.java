package com.intellij.ide.consent;

/**
 * A node of a consent request's session that can be checked for validity through a hidden look-up.
 */
interface AbstractRemoteNode {
}
