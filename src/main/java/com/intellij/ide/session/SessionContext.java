package com.intellij.ide.session;

/**
 * Context shared by the parts of a session. The code keeps arrays of it as markers and a counter in it
 * that its checks read and advance.
 */
public class SessionContext {
  private static int counter;

  public static int getCounter() {
    return counter;
  }

  public static void setCounter(int value) {
    counter = value;
  }

  public static int flag() {
    return counter;
  }

  public static int currentMode() {
    return counter;
  }
}
