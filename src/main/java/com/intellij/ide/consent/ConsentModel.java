package com.intellij.ide.consent;

/**
 * The model a consent panel shows; its members are reached through hidden look-ups.
 */
interface ConsentModel {
}
