package com.intellij.account.model;

/**
 * What a licensing action ends in: a licence, a build it was checked against, or a failure. The storage keeps one.
 */
public interface ActionResult {
}
