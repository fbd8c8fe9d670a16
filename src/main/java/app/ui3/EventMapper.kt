/*
 * Adapts untyped UI events into typed callbacks. MenuItem turns the item of a MenuItemEvent into a
 * TextEditAction or an ItemSelectedAction, and Adjust wraps an AdjustInfo in a SelectedAdjust.
 */
package app.ui3

import app.adjust.AdjustInfo
import app.adjust.SelectedAdjust
import app.editor.menu.MenuItemEvent
import app.text2.TextEditItem
import reels.Action
import reels.ItemSelectedAction
import reels.TextEditAction

abstract class EventMapper : (Any?) -> Unit {
  class MenuItem(private val callback: (Action) -> Unit) : EventMapper() {
    override fun invoke(param: Any?) {
      // The cast throws ClassCastException when the parameter is null or is not a MenuItemEvent.
      val actionItem = (param as MenuItemEvent).item

      when (actionItem) {
        is TextEditItem -> callback.invoke(TextEditAction)
        else -> callback.invoke(ItemSelectedAction(actionItem))
      }
    }
  }

  class Adjust(private val callback: (SelectedAdjust) -> Unit) : EventMapper() {
    override fun invoke(param: Any?) {
      callback.invoke(SelectedAdjust(param as AdjustInfo))
    }
  }
}
