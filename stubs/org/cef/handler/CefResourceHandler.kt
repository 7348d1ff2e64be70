// Stand-in for JCEF's resource handler, which serves a request of the embedded browser, and its load error codes.
package org.cef.handler

import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

interface CefResourceHandler {
  fun processRequest(request: CefRequest, callback: CefCallback): Boolean

  fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef)

  fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean

  fun cancel()
}

interface CefLoadHandler {
  enum class ErrorCode(val code: Int) {
    ERR_NONE(0), ERR_FAILED(-2), ERR_ABORTED(-3), ERR_FILE_NOT_FOUND(-6), ERR_TIMED_OUT(-7);

    companion object {
      @JvmStatic
      fun findByCode(code: Int): ErrorCode? = entries.find { it.code == code }
    }
  }
}
