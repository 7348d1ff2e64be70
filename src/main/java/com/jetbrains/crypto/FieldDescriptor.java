package com.jetbrains.crypto;

/**
 * A field of a reply class: the XML tag it is read from and the getter it is written with.
 */
final class FieldDescriptor {
}
