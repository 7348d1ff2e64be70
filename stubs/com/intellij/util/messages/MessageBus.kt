// Stand-in for the host's message bus: a topic carries each listener call to every handler subscribed to it; a
// connection's subscriptions end when it disconnects.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val listenerClass: Class<L>)

class MessageBus {
  private val handlers = ConcurrentHashMap<Topic<*>, MutableList<Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  /** A connection whose subscriptions end when the parent is disposed. */
  fun connect(parentDisposable: Disposable): MessageBusConnection =
    connect().also { connection -> Disposer.register(parentDisposable, Disposable { connection.disconnect() }) }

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

  internal fun unsubscribe(topic: Topic<*>, handler: Any) {
    handlers[topic]?.remove(handler)
  }
}

class MessageBusConnection(private val bus: MessageBus) {
  private val subscriptions = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    subscriptions.add(topic to handler)
    bus.subscribe(topic, handler)
  }

  fun disconnect() {
    subscriptions.forEach { (topic, handler) -> bus.unsubscribe(topic, handler) }
    subscriptions.clear()
  }
}
