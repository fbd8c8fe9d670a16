/*
 * Turns one picker event into editor work, with kind choosing the branch and each branch casting
 * the six untyped captured slots to its own types. Filter picks launch state handling and an
 * analytics publish on the captured scope, then forward a FilterEvent. Adjust picks launch an
 * apply chosen by session mode, forward an AdjustEvent, and track AdjustApplied only for confirmed
 * values.
 */
package app.ui3

import app.adjust.AdjustState
import app.adjust.ConfirmedValue
import app.adjust.PickedValue
import app.adjust.UnselectedValue
import app.analytics.events2.AdjustApplied
import app.analytics.events2.Analytics
import app.analytics.events2.MediaPlacement
import app.editor.AdjustEvent
import app.editor.AdjustSelection
import app.editor.FilterEvent
import app.editor.FilterMenuItem
import app.editor.ItemMarker
import app.editor.PublishMediaEvent
import app.editor.StateHandler
import app.editor.adjustApplyContinuation
import app.editor.alphaApplyContinuation
import app.editor.menu.Session2
import app.editor3.EditorRepository
import app.filter4.PickerEvent
import app.filter4.Selected
import app.media13.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DispatchLambda(
    val capturedState: Any?,
    val capturedCallback: Any?,
    val capturedScope: Any?,
    val capturedItem: Any?,
    val capturedHandler: Any?,
    val capturedFlow: Any?,
    // kind 0: seek update ; kind 1: cover node ; kind 2: filter pick ;
    // kind 3: adjust pick ; other kinds: lazy row items
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fills the slots in the order the adjust branch reads them: capturedState holds the session,
     * capturedScope the scope, capturedItem the repository, capturedHandler the marker and
     * capturedFlow the analytics.
     */
    constructor(
        session: Session2,
        scope: CoroutineScope,
        onEvent: (AdjustEvent) -> Unit,
        repository: EditorRepository,
        marker: ItemMarker,
        analytics: Analytics,
    ) : this(session, onEvent, scope, repository, marker, analytics, 3)

    override fun invoke(event: Any?): Any? {
        when (kind) {
            // The kinds not built yet (DispatchLambdaRoles.kt).
            0, 1 -> throw NoWhenBranchMatchedException()
            // Here the slots are read differently: capturedState is the scope, capturedScope the
            // FilterMenuItem, capturedItem the session and capturedHandler the repository.
            2 -> { // filter pick
                val ev = event as PickerEvent
                // Only Selected starts work, yet every event reaches the callback as a
                // FilterEvent.
                if (ev is Selected) {
                    // An item without a filter leaves f null, and StateHandler still runs with it.
                    val f = ev.item.filter?.let {
                        Filter(it, (capturedScope as FilterMenuItem).strength)
                    }
                    val session = capturedItem as Session2
                    val repository = capturedHandler as EditorRepository
                    val scope = capturedState as CoroutineScope
                    scope.launch { StateHandler(session, repository, f).handle() }
                    // The two coroutines are launched independently, so no order between handling
                    // and publishing is kept.
                    scope.launch(block = PublishMediaEvent(capturedFlow as Analytics, session, ev, null) as suspend CoroutineScope.() -> Unit)
                }
                (capturedCallback as (FilterEvent) -> Unit).invoke(FilterEvent(ev))
                return kotlin.Unit
            }
            3 -> { // adjust pick
                val ev = event as AdjustState
                val isConfirmed = ev is ConfirmedValue
                // Any other AdjustState gives NaN, which skips the apply but is still forwarded to
                // the callback.
                val value = when (ev) {
                    is ConfirmedValue -> ev.value
                    is UnselectedValue -> ev.value
                    is PickedValue -> ev.value
                    else -> Float.NaN
                }
                // Only picked values are applied as partial changes.
                val isPartial = !isConfirmed && ev !is UnselectedValue
                val session = capturedState as Session2
                val v = capturedHandler as ItemMarker
                if (!value.isNaN()) {
                    val scope = capturedScope as CoroutineScope
                    val itemId = capturedItem as EditorRepository
                    // Ordinal 1 goes to adjustApplyContinuation and 2 to alphaApplyContinuation;
                    // any other mode applies nothing.
                    when (session.mode.ordinal) {
                        1 -> scope.launch { itemId.adjustApplyContinuation(v as AdjustSelection, value, isPartial) }
                        2 -> scope.launch { itemId.alphaApplyContinuation(v as AdjustSelection, value, isPartial) }
                        else -> Unit
                    }
                }
                (capturedCallback as (AdjustEvent) -> Unit).invoke(AdjustEvent(ev))
                // Tracking comes after the callback, and is skipped when StateHandler maps the
                // mode to no media type.
                if (isConfirmed) {
                    val placement = MediaPlacement.FreeMedia
                    val mt = StateHandler.toMediaType(session.mode)
                    if (mt != null) {
                        // A confirmed value with a media type needs the marker to be an
                        // AdjustSelection, or this cast fails.
                        val adjustment = (v as AdjustSelection).selected.adjust
                        (capturedFlow as Analytics).track(AdjustApplied(placement, mt, adjustment))
                    }
                }
                return kotlin.Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
