// Stand-in for the rd protocol's project-view drag-and-drop kinds: copy or move, where in the target the items go,
// and what a target takes.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }

enum class RdDndTargetType { Default, ItemsOnly }
