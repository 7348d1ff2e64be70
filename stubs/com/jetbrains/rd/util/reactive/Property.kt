// Stand-in for the rd framework's reactive property: a value that is set and read.
package com.jetbrains.rd.util.reactive

class Property<T>(initial: T) {
  @Volatile
  var value: T = initial
    private set

  fun set(newValue: T) {
    value = newValue
  }
}
