package com.jetbrains.crypto;

/**
 * The licence server's answer could not be agreed with: a malformed key, a bad signature or an unexpected reply.
 * It also holds the mode the checks of the crypto code read; no mode is set in this build.
 */
public class AgreementException extends Exception {
  private static int mode;

  public AgreementException(String message) {
    super(message);
  }

  public static int currentFlag() {
    return mode;
  }

  public static int currentState() {
    return mode;
  }

  public static int lookupMode() {
    return mode;
  }

  public static int responseCheckMode() {
    return mode;
  }
}
