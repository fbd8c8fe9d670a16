/*
 * Login screen state: the editable text, an error flag, the effects that failed, and the sink.
 */
package app.login.viewmodel

import app.reel.sink.Sink
import options.ItemList2
import runtime.MutableState2

data class LoginState(
    val text: MutableState2<String>,
    val hasError: Boolean,
    val failedEffects: ItemList2<*>,
    val sink: Sink,
) {
    /**
     * Prints under the name State instead of the class name.
     */
    override fun toString(): String =
        "State(text=$text, hasError=$hasError, failedEffects=$failedEffects, sink=$sink)"
}
