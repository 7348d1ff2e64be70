// Stand-in for the host's splash screen: this host shows none, so there is nothing to hide before a dialog shows.
package com.intellij.platform.ide.bootstrap

import java.awt.Window

fun hideSplashBeforeShow(window: Window) {}

fun hideSplash() {}
