/*
 * Kind 0 wraps the field controller in a DisposeAction. Any other kind ignores its argument and
 * calls the controller's tap handler.
 */
package app.stories

import effects.DisposeAction
import textfield.FieldController

class EventHandler(
    val holder: FieldController,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> DisposeAction(holder, 4)
            else -> {
                holder.handleTap()
                Unit
            }
        }
    }
}
