// Stand-in for the host's marker of exceptions that steer control flow and are not logged.
package com.intellij.openapi.diagnostic

interface ControlFlowException
