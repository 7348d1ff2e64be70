/*
 * Gives the diagnostics package one shared logger under its package category.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.Logger

internal val LOG: Logger = Logger.getInstance("#com.jetbrains.thinclient.diagnostics")
