// Stand-in for the host's component manager: the service look-up of applications and projects.
package com.intellij.openapi.components

interface ComponentManager {
  fun <T : Any> getService(serviceClass: Class<T>): T?
}

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T
}
