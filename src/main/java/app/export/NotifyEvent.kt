/*
 * Wraps a ConnectedAction as an EditorEffect whose toString prints it as Notify.
 */
package app.export

data class NotifyEvent(
    val notification: ConnectedAction
) : EditorEffect {
    override fun toString(): String = "Notify(notification=$notification)"
}
