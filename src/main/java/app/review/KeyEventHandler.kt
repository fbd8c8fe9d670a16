/*
 * Routes key events and pre-key events to two separate optional callbacks; an unset callback
 * reports the event as unhandled by returning false.
 */
package app.review

import app.ui.nav.NodeBase

class KeyEventHandler : NodeBase(), KeyEventReceiver {
    var keyEventCallback: ((KeyEventWrapper) -> Boolean)? = null
    var preKeyEventCallback: ((KeyEventWrapper) -> Boolean)? = null

    override fun onKeyEvent(keyEvent: KeyEventWrapper): Boolean {
        return keyEventCallback?.invoke(keyEvent) ?: false
    }

    override fun onPreKeyEvent(keyEvent: KeyEventWrapper): Boolean {
        return preKeyEventCallback?.invoke(keyEvent) ?: false
    }
}
