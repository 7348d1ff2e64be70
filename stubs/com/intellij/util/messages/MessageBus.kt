// Stand-in for the host's message bus: a topic carries each listener call to every handler subscribed to it.
package com.intellij.util.messages

import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val listenerClass: Class<L>)

class MessageBus {
  private val handlers = ConcurrentHashMap<Topic<*>, MutableList<Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  fun simpleConnect(): MessageBusConnection = connect()

  fun <L : Any> syncPublisher(topic: Topic<L>): L {
    val publisher = Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      handlers[topic].orEmpty().forEach { method.invoke(it, *(args ?: emptyArray())) }
      null
    }
    return topic.listenerClass.cast(publisher)
  }

  internal fun subscribe(topic: Topic<*>, handler: Any) {
    handlers.computeIfAbsent(topic) { CopyOnWriteArrayList() }.add(handler)
  }
}

class MessageBusConnection(private val bus: MessageBus) {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) = bus.subscribe(topic, handler)
}
