// Stand-in for the host's settings page with a stable id, which the settings search and links find it by.
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
