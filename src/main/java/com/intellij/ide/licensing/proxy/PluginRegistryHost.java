package com.intellij.ide.licensing.proxy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the licensing proxies that plug-ins register, by id.
 */
public final class PluginRegistryHost {
  final Map<String, FlagProbe> proxies = new LinkedHashMap<>();
}
