package com.intellij.ide.licensing.proxy;

import java.util.Collection;

import com.intellij.ide.licensing.AppServices;
import com.intellij.ide.licensing.SessionModel;

/**
 * A registered licensing proxy: its services, its primary service and the session model it answers with.
 */
interface FlagProbe {
  Collection<AppServices> services(long keyHigh, int keyLow);

  AppServices primary(long key);

  SessionModel model(long key);
}
