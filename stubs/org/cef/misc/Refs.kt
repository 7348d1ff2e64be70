// Stand-in for JCEF's references that a handler fills in.
package org.cef.misc

class IntRef(var value: Int = 0) {
  fun set(value: Int) {
    this.value = value
  }
}

class StringRef(var value: String? = null) {
  fun set(value: String?) {
    this.value = value
  }
}
