package com.jetbrains.ls.responses;

/**
 * The licence server's reply to a request to obtain a trial.
 */
public class ObtainTrialResponse extends AbstractResponse {
}
