package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

internal val LOG: Logger = Logger.getInstance(FrontendCefResourceHandler::class.java)

/** The request as the backend's browser model takes it. */
internal fun CefRequest.toModel(): RdCefRequest = RdCefRequest(getURL(), getMethod())
