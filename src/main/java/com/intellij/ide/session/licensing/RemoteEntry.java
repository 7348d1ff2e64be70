package com.intellij.ide.session.licensing;

import com.intellij.ide.licensing.AppServices;

/**
 * An entry a session sends to a licence server plug-in: the services it is for, its kind and its data.
 */
public record RemoteEntry(AppServices services, EntryKind kind, Object data, long key) {
  public RemoteEntry(AppServices services, long keyHigh, int keyLow) {
    this(services, null, null, keyHigh << 32 | (long) keyLow << 32 >>> 32);
  }
}
