// Stand-in for the host's settings-tree parts: pages that have a parent and children, and pages that have a weight
// among their siblings.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable

interface HierarchicalConfigurable : Configurable {
  fun getParentId(): String?

  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}

interface Weighted {
  fun getWeight(): Int
}
