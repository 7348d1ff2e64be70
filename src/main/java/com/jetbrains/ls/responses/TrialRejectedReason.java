package com.jetbrains.ls.responses;

/**
 * Why the licence server refused a trial; the reasons are looked up by number.
 */
public enum TrialRejectedReason {
}
