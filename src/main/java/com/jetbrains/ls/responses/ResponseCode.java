package com.jetbrains.ls.responses;

/**
 * Whether the licence server granted a request.
 */
public enum ResponseCode {
  OK,
  ERROR
}
