/*
 * Asks the running IDE application to exit.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager

suspend fun startExit() {
    // Not forced, exit treated as already confirmed, no restart.
    ApplicationManager.getApplication().exit(false, true, false)
}
