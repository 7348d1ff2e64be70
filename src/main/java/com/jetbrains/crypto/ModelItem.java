package com.jetbrains.crypto;

/**
 * One item element of a parsed model: its id, its two optional attributes and its description.
 */
public final class ModelItem {
  private final String id;
  private final String name;
  private final String icon;
  private final String description;

  public ModelItem(String id, String name, String icon, String description) {
    this.id = id;
    this.name = name;
    this.icon = icon;
    this.description = description;
  }
}
