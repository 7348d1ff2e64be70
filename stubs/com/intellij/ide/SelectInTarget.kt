// Stand-in for the host's "select in" target: a view that can show a file.
package com.intellij.ide

interface SelectInTarget
