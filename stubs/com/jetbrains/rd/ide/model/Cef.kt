// Stand-in for the rd protocol's embedded-browser model: the backend serves the resource requests of a client
// browser's frames, and hands the response data in chunks.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class RdCefFrame(val id: String)

class RdCefRequest(val url: String, val method: String)

class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

class RdCefHeader(val name: String, val value: String)

class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  /** The next chunk of the data, at most the given number of bytes; a shorter chunk is the last one. */
  val nextDataChunk: RdCall<Int, ByteArray> = RdCall()

  override fun toString(): String = "RdCefResponse(status=$status, mimeType=$mimeType, length=$length)"
}

class RdCefBrowser {
  val resourceRequest: RdCall<RdCefResourceRequest, RdCefResponse> = RdCall()
}
