// Stand-in for JCEF's request of the embedded browser and the response a handler describes.
package org.cef.network

import org.cef.handler.CefLoadHandler

abstract class CefRequest {
  abstract fun getURL(): String

  abstract fun getMethod(): String
}

class CefResponse {
  var error: CefLoadHandler.ErrorCode? = null
  var status: Int = 0
  var statusText: String? = null
  var mimeType: String? = null
  val headers = HashMap<String, String>()

  fun setHeaderMap(headerMap: Map<String, String>) {
    headers.clear()
    headers.putAll(headerMap)
  }
}
