// Stand-in for the host's virtual file: a file of the project by its path.
package com.intellij.openapi.vfs

abstract class VirtualFile {
  abstract val path: String
}
