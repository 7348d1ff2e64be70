package com.jetbrains.ls.responses;

/**
 * The licence server's reply to a request to obtain a licence.
 */
public class ObtainLicenseResponse extends AbstractResponse {
}
