package com.jetbrains.crypto;

/**
 * One value taken from a {@link LazyValue}, given back when its user is done.
 */
final class ValueHandle {
}
