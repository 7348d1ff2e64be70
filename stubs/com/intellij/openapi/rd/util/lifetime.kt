// Stand-in for the host's bridge from the application's life to an rd lifetime.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val applicationLifetime = LifetimeDefinition()

@Suppress("UnusedReceiverParameter")
val Application.lifetime: Lifetime
  get() = applicationLifetime
