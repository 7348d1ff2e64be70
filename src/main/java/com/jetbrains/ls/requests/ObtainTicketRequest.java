/*
 * Holds the fields of a ticket request for one project. The constructor stores each argument as a
 * final field, so nothing changes once the request is built, and it hands the three session values
 * up to AbstractRequest.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the licence server for a ticket for a project.
 */
public class ObtainTicketRequest extends AbstractRequest {
  private final String projectPath;
  private final int timeoutMinutes;
  private final int enforceQ;
  private final boolean strict;
  private final String projectPathValue;

  public ObtainTicketRequest(long key, String projectPath, int timeoutMinutes, int enforceQ, boolean strict,
                             String projectPathValue, String firstValue, String secondValue, String thirdValue) {
    super(firstValue, secondValue, thirdValue);
    this.projectPath = projectPath;
    this.timeoutMinutes = timeoutMinutes;
    this.enforceQ = enforceQ;
    this.strict = strict;
    this.projectPathValue = projectPathValue;
  }
}
