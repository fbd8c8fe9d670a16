/*
 * Wraps a fixed FocusDirection into a predicate that asks FocusUtils.requestFocus to move focus
 * from each FocusEvent in that direction.
 */
package app.ui.focus

import androidx.compose.ui.focus.FocusDirection
import app.ui.nav.FocusEvent
import app.ui.nav.FocusUtils
import kotlin.jvm.internal.Lambda

class ModifierPredicate(val focusDirection: FocusDirection, val switchId: Int) : Lambda<Boolean>(1), (FocusEvent) -> Boolean {

  // An undecided request counts as handled
  override fun invoke(focusTarget: FocusEvent): Boolean {
    return FocusUtils.requestFocus(focusTarget, focusDirection.value) ?: true
  }
}
