// Stand-in for the host's separator with a caption: drawn like a group header, a caption with a line.
package com.intellij.ui

import java.awt.Insets

class SeparatorWithText : GroupHeaderSeparator(Insets(0, 0, 0, 0))
