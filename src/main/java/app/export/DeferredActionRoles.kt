package app.export

import androidx.lifecycle.LifecycleOwner
import app.flow6.StateRefreshCoroutine
import app.flow6.StoryItem
import app.media.ExportSequence
import app.permission.PermissionRequestState
import app.reel.sink.Sink
import app.ui2.ReloadAction
import app.ui4.ItemMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// DeferredAction's kinds 1 and 2 (the export-sequence and story-item actions) and the constructor that orders their
// fields, which wait on app.media.ExportSequence and app.ui4.ItemMarker (no file defines them) and the listed
// ReloadAction and StateRefreshCoroutine. DeferredAction.kt keeps kind 0. This file stays on the left-out list.
// Runs one of several captured actions, selected by id.
class DeferredAction(
    private val f1: Any,
    private val f2: Any,
    private val f3: Any,
    private val f4: Any,
    private val id: Int,
) : Function0<Any?> {

    /**
     * Reorders the arguments for ids 1 and 2: scope goes to f1, handler1 to f2, item to f3 and
     * handler2 to f4, matching their casts.
     */
    constructor(
        handler1: Function1<*, Unit>,
        item: Any,
        scope: CoroutineScope,
        handler2: ItemMarker,
        id: Int,
    ) : this(scope, handler1, item, handler2, id)

    /**
     * Each branch casts the fields to what its id expects, so a field set built for a different id
     * fails with ClassCastException.
     */
    override fun invoke(): Any? {
        return when (id) {
            1 -> {
                val handler1 = f2 as Function1<ExportSequence, Unit>
                // The handler runs synchronously with the item, before the reload coroutine
                // starts.
                handler1(f3 as ExportSequence)

                val scope = f1 as CoroutineScope
                val handler2 = f4 as ItemMarker

                scope.launch {
                    ReloadAction(handler2).run()
                }
                Unit
            }
            2 -> {
                val handler1 = f2 as Function1<StoryItem, Unit>
                // The handler runs synchronously, before the refresh coroutine starts.
                handler1(f3 as StoryItem)

                val scope = f1 as CoroutineScope
                val handler2 = f4 as ItemMarker

                scope.launch {
                    StateRefreshCoroutine(handler2).run()
                }
                Unit
            }
            else -> throw IllegalArgumentException("Unknown id: $id")
        }
    }
}
