// Stand-in for the host's balloon notifications: a title, a text and a type.
package com.intellij.notification

enum class NotificationType { INFORMATION, WARNING, ERROR }

class Notification(val title: String, val content: String, val type: NotificationType)
