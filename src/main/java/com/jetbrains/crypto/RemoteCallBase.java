package com.jetbrains.crypto;

/**
 * The base of the clients that call the licence server.
 */
public abstract class RemoteCallBase {
}
