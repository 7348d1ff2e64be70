package com.intellij.ide.consent;

/**
 * The session of a consent panel's request; its members are reached through hidden look-ups.
 */
interface RemoteSessionNode extends AbstractRemoteNode {
}
