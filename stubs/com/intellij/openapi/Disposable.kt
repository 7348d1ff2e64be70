// Stand-in for the host's disposable: something that releases what it holds once.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
