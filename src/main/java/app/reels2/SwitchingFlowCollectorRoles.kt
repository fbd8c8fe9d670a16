/*
 * SwitchingFlowCollector is one FlowCollector whose kind decides how each emitted value is handled
 * and what first, second and third hold. Most kinds map the value and emit the result to the
 * downstream collector kept in one of the fields. Kinds 1, 5 and 8 act on hosts, state or a
 * tracker instead of emitting. A kind with no branch ignores its values.
 */
package app.reels2

import android.media.MediaFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.reel.model.Reel
import app.reels6.ReelsRepository
import changes.NoPrevious
import codec.CodecSelection
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import decoding.DecoderSource
import dialog.DialogSpec
import editor.EditorUiState
import editor.SelectionMatched
import entries.ListEntry
import errors.ErrorReport
import filtering.FilterEngine
import filtering.FilterOptions
import filterstate.FilterState
import flowops.NoValue
import formatting.describeFormat
import host.DialogHost
import host.MessageHost
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import loading.ItemResolver
import matching.isSameItem
import media.MediaReference
import nav.AppNavigator
import nav.BackStackEntry
import picker.MediaPickCancelled
import picker.MediaPickResult
import picker.MediaPicked
import playback.PlaybackTarget
import prompt.MessagePrompt
import prompt.PromptContent
import prompt.PromptEvent
import prompt.ShowPrompt
import routing.buildRoute
import routing.routeArguments
import screens.CategoryArguments
import screens.ScreenCallbacks
import selection.AllSelection
import selection.FilteredSelection
import selection.SelectionMode
import selection.SelectionResolver
import selection.SingleSelection
import app.itemsource.ItemSource
import taskui.CompletedUiState
import taskui.FailedUiState
import taskui.IdleUiState
import taskui.StartedUiState
import taskui.TaskUiMapper
import tasks.TaskCompleted
import tasks.TaskFailed
import tasks.TaskIdle
import tasks.TaskStarted
import tasks.TaskState
import timing.PlaybackTracker
import java.net.URLEncoder
import java.util.UUID

// The kinds of the merged SwitchingFlowCollector that are not built (README): each waits on the classes it casts to;
// kind 12 on NoValue (no caller shows which sentinel it is). SwitchingFlowCollector.kt keeps the kinds whose classes
// the app builds.
class SwitchingFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The accumulator must start out holding NoValue, so that the first value seeds it rather than
     * being folded in.
     */
    constructor(
        accumulator: Ref.ObjectRef<Any?>,
        operation: suspend (Any?, Any?) -> Any?,
        collector: FlowCollector<Any?>,
    ) : this(accumulator, operation, collector, 12)

    /**
     * The arguments are reordered so that id lands in second and mapper in third, where kind 2
     * reads them.
     */
    constructor(
        collector: FlowCollector<Any?>,
        mapper: TaskUiMapper,
        id: UUID,
    ) : this(collector, id, mapper, 2)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A ShowPrompt goes to the dialog host in first, and a MessagePrompt goes to the
            // message host in third.
            1 -> {
                when (val event = value as PromptEvent) {
                    is ShowPrompt -> {
                        val spec = DialogSpec(PromptContent(event, 0))
                        (first as DialogHost).show(spec)
                    }
                    is MessagePrompt -> {
                        val message = event.message
                        val host = third as MessageHost
                        host.show(message, ScreenCallbacks(4, host, event))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val state = value as TaskState
                val id = second as UUID
                val mapper = third as TaskUiMapper
                // Each task state becomes its UI state, built with the mapper and the id; TaskIdle
                // maps to the single IdleUiState.
                val uiState: Any = when (state) {
                    is TaskStarted -> StartedUiState(mapper, state, id)
                    is TaskCompleted -> CompletedUiState(mapper, state, id)
                    is TaskFailed -> FailedUiState(mapper, state, id)
                    TaskIdle -> IdleUiState
                    else -> throw NoWhenBranchMatchedException()
                }
                (first as FlowCollector<Any?>).emit(uiState)
            }
            // The emitted Int is only cast, never used. If the selected item no longer equals the
            // entry at the selected index, the callback receives SelectionMatched(false). An index
            // outside the list throws.
            5 -> {
                value as Int
                val state: State<EditorUiState> = second as MutableState<EditorUiState>
                val selectedItem = state.value.selectedItem
                val selectedIndex = state.value.selectedIndex
                if (!isSameItem(selectedItem, (first as ImmutableList<*>)[selectedIndex] as ListEntry)) {
                    (third as MutableState<(SelectionMatched) -> Unit>).value(SelectionMatched(false))
                }
            }
            6 -> {
                val filterState = value as FilterState
                // The engine filters with the new filter state and the fixed options, and the
                // result is emitted as an immutable list.
                val sequence = (second as FilterEngine).filteredItems(filterState, third as FilterOptions)
                (first as FlowCollector<Any?>).emit(sequence.toImmutableList())
            }
            7 -> {
                val throwable = value as Throwable
                val selection = second as CodecSelection
                val codecInfo = selection.codecInfo
                val uri = (third as DecoderSource).uri
                val format: MediaFormat = selection.format
                // Builds a Uri line, a Format line, and then all codec fields on one line that
                // ends with a newline.
                val description = buildString {
                    appendLine("Uri: $uri")
                    appendLine("Format: ${describeFormat(format)}")
                    append("CodecInfo: ")
                    append("name: ${codecInfo.name}")
                    append(", mimeType: " + codecInfo.mimeType)
                    append(", codecMimeType: " + codecInfo.codecMimeType)
                    append(", capabilities: ${codecInfo.capabilities}")
                    append(", hardwareAccelerated: ${codecInfo.hardwareAccelerated}")
                    append(", softwareOnly: ${codecInfo.softwareOnly}")
                    append(", isVendor: ${codecInfo.isVendor}")
                    append(", isEncoder: ${codecInfo.isEncoder}")
                    append(", adaptive: ${codecInfo.adaptive}")
                    append(", tunneling: ${codecInfo.tunneling}")
                    append(", secure: ${codecInfo.secure}")
                    append(", isVideo: ${codecInfo.isVideo}")
                    appendLine()
                }
                (first as FlowCollector<Any?>).emit(ErrorReport(description, throwable, 0))
            }
            8 -> {
                val elapsed = value as Duration
                val scope = first as CoroutineScope
                val tracker = second as PlaybackTracker
                val target = third as PlaybackTarget
                // Updates are serialized on the scope's monitor, so updates from collectors that
                // share that scope never run at the same time.
                synchronized(scope) {
                    tracker.update(target, elapsed)
                }
            }
            11 -> {
                val items = value as List<Any?>
                val resolver = second as SelectionResolver
                // For SingleSelection, getOrNull turns an index outside the list, such as -1, into
                // an empty result rather than an exception.
                val sequence = when (val mode = third as SelectionMode) {
                    is SingleSelection -> items.getOrNull(resolver.indexOf(items, mode.key))?.let { sequenceOf(it) } ?: emptySequence()
                    is FilteredSelection -> items.asSequence().filter { mode.matches(it) }
                    AllSelection -> items.asSequence()
                    else -> throw NoWhenBranchMatchedException()
                }
                (first as FlowCollector<Any?>).emit(sequence.toImmutableList())
            }
            12 -> {
                // The first value seeds the accumulator; later values are folded into it.
                val accumulator = first as Ref.ObjectRef<Any?>
                val current = accumulator.element
                // With addition as the operation and the values 1, 2 and 3, the collector emits 1,
                // then 3, then 6.
                accumulator.element = if (current === NoValue) {
                    value
                } else {
                    (second as suspend (Any?, Any?) -> Any?)(current, value)
                }
                (third as FlowCollector<Any?>).emit(accumulator.element)
            }
        }
    }
}
