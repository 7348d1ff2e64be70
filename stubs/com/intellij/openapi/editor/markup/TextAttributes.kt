// Stand-in for the host's text attributes: the colours and font style of a piece of text.
package com.intellij.openapi.editor.markup

import java.awt.Color

class TextAttributes(var foregroundColor: Color? = null, var backgroundColor: Color? = null, var fontType: Int = 0)
