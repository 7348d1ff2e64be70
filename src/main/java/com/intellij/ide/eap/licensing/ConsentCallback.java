package com.intellij.ide.eap.licensing;

/**
 * What is told once the user has answered a consent request.
 */
public interface ConsentCallback {
}
