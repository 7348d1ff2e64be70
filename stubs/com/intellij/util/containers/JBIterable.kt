// Stand-in for the host's lazy iterables and tree traversers, over Kotlin sequences.
package com.intellij.util.containers

class JBIterable<E>(private val items: Sequence<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = items.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(items.drop(count))

  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(items.filter(condition))
}

/** Walks a tree from a root, with the children the given function names. */
class JBTreeTraverser<T>(private val root: T, private val children: (T) -> Iterable<T>) {
  fun preOrderDfsTraversal(): JBIterable<T> = JBIterable(sequence {
    val stack = ArrayDeque(listOf(root))
    while (stack.isNotEmpty()) {
      val node = stack.removeLast()
      yield(node)
      children(node).reversed().forEach(stack::addLast)
    }
  })
}
