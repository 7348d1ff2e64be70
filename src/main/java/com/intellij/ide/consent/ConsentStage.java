package com.intellij.ide.consent;

/**
 * The stages of a consent request, which the code reaches through hidden look-ups, and the marker that the consent
 * checks read before they work; the marker is unset in this build until a session flag sets it.
 */
public enum ConsentStage {
  ;

  private static String token;

  public static String currentToken() {
    return token;
  }

  public static void updateToken(String value) {
    token = value;
  }
}
