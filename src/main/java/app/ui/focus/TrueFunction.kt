/*
 * A predicate that accepts every FocusEvent by returning true; INSTANCE is the shared object with
 * arity 1.
 */
package app.ui.focus

import app.ui.nav.FocusEvent
import kotlin.jvm.internal.Lambda

class TrueFunction(arity: Int) : Lambda<Boolean>(arity), (FocusEvent) -> Boolean {

    override fun invoke(focusTarget: FocusEvent): Boolean {
    return true
  }

  companion object {
    @JvmField val INSTANCE = TrueFunction(1)
  }
}
