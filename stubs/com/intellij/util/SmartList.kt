// Stand-in for the host's list that keeps few elements small.
package com.intellij.util

class SmartList<E> : java.util.ArrayList<E>()
