// Stand-in for the host's product names, which the idea.product.name setting gives.
package com.intellij.openapi.application

class ApplicationNamesInfo private constructor() {
  fun getFullProductName(): String = System.getProperty("idea.product.name", "IDE")

  companion object {
    private val instance = ApplicationNamesInfo()

    @JvmStatic
    fun getInstance(): ApplicationNamesInfo = instance
  }
}
