package com.jetbrains.rdserver.clipboard

import java.io.File

/** The address under which the backend asks the client for a file of the client's file system: its file URI. */
fun String.toRemoteFileAddress(): String = File(this).toURI().toString()
