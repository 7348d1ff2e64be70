package com.intellij.license.model;

/**
 * A licence entry that the licence server has refused.
 */
public class RejectedEntry {
}
