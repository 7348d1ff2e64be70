/*
 * Makes a new XML parser from the platform's default factory on each call, so no two callers share
 * one parser.
 */
package com.jetbrains.crypto;

import java.util.function.Supplier;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Makes the XML parsers that read licence server replies.
 */
final class DocumentBuilderProvider implements Supplier<DocumentBuilder> {
  @Override
  public DocumentBuilder get() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // Supplier.get cannot throw checked exceptions, so a factory that cannot be configured is
      // rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }
}
