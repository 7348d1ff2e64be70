package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/** A panel that the frontend draws for a component the backend shows through LUX. */
open class LuxFrontendPanel : JPanel()
