package com.intellij.ide.licensing;

/**
 * Decides whether a licence entry may be used; a refused entry ends in one of the {@link LicenseException}s.
 */
@FunctionalInterface
public interface LicenseValidator {
  boolean validate(Object entry);
}
