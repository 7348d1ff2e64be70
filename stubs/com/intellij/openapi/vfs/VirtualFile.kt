// Stand-in for the host's virtual file: a file of the project.
package com.intellij.openapi.vfs

abstract class VirtualFile
