/*
 * Holds the dashboard items, the selected index, the app update snapshot and the sink; toString
 * prints all four.
 */
package app.navigation3

import app.flow8.UpdateSnapshot
import app.reel.sink.Sink
import options.ItemList

data class ScreenState(
    val items: ItemList<DashboardItemState>,
    val selectedIndex: Int,
    val appUpdateState: UpdateSnapshot,
    val sink: Sink,
) {
    override fun toString(): String =
        "State(items=$items, selectedIndex=$selectedIndex, appUpdateState=$appUpdateState, sink=$sink)"
}
