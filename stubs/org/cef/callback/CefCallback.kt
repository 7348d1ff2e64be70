// Stand-in for JCEF's callback, by which a handler of the embedded browser lets a request go on or cancels it.
package org.cef.callback

interface CefCallback {
  fun Continue()

  fun cancel()
}
