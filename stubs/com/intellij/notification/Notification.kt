// Stand-in for the host's balloon notifications: a title, a text, a type and actions. The notifications that are
// shown stay with the notifications manager until they expire.
package com.intellij.notification

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

enum class NotificationType { INFORMATION, WARNING, ERROR }

abstract class NotificationAction(val text: String)

open class Notification(val title: String, val content: String, val type: NotificationType) {
  /**
   * The group id is dropped in this stub, while the host's Notification keeps it.
   */
  constructor(groupId: String, title: String, content: String, type: NotificationType) : this(title, content, type)

  val actions: MutableList<NotificationAction> = ArrayList()

  /**
   * The project is dropped here, while the host passes it on to the bus.
   */
  fun notify(project: Project?) = Notifications.Bus.notify(this)

  fun addAction(action: NotificationAction): Notification = apply { actions.add(action) }

  fun expire() {
    NotificationsManager.getNotificationsManager().shown.remove(this)
  }
}

object Notifications {
  object Bus {
    @JvmStatic
    fun notify(notification: Notification) {
      NotificationsManager.getNotificationsManager().shown.add(notification)
    }
  }
}

class NotificationsManager private constructor() {
  internal val shown = CopyOnWriteArrayList<Notification>()

  fun <T : Notification> getNotificationsOfType(type: Class<T>, project: Project?): Array<T> {
    val matching = shown.filter { type.isInstance(it) }
    @Suppress("UNCHECKED_CAST")
    val result = java.lang.reflect.Array.newInstance(type, matching.size) as Array<T>
    matching.forEachIndexed { index, notification -> result[index] = type.cast(notification) }
    return result
  }

  companion object {
    private val instance = NotificationsManager()

    @JvmStatic
    fun getNotificationsManager(): NotificationsManager = instance
  }
}
