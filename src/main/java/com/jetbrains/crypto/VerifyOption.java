package com.jetbrains.crypto;

/**
 * An option of the signature check of a licence server reply.
 */
public enum VerifyOption {
}
