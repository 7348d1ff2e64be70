package com.intellij.ide.session.licensing;

/**
 * A licence server plug-in that opens pages in the browser.
 */
public interface BrowsablePlugin {
}
