package com.intellij.ide.licensing;

/**
 * The licensing side of a remote session; its models run the session's licensing actions.
 */
public final class LicensingSession {
}
