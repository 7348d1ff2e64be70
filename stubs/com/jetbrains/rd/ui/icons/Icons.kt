// Stand-in for the rd UI's icons: an icon model's image, read from its path on the class path.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon
import javax.swing.ImageIcon

fun IconModel.fromModel(): Icon? = IconModel::class.java.classLoader.getResource(path.removePrefix("/"))?.let(::ImageIcon)
