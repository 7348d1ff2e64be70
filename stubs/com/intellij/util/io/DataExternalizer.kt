// Stand-in for the host's serializer of values to and from data streams.
package com.intellij.util.io

import java.io.DataInput
import java.io.DataOutput

interface DataExternalizer<T> {
  fun save(out: DataOutput, value: T)

  fun read(input: DataInput): T
}
