/*
 * StateUpdater lets one class serve as many different single-argument callbacks, and the kind
 * fixed at construction picks what each call does. Some kinds overwrite the shared state holder's
 * value. Others read that value as a Sink or a function and pass it an event built from the
 * argument. Each branch casts the argument to its expected type, so a mismatched argument throws
 * ClassCastException.
 */
package app.ui4

import C0.p
import Z0.a
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import app.reel.sink.Sink
import app.editor5.CancelEvent
import app.editor5.ConfirmEvent
import app.editor5.PanelEvent
import app.editor.SoundItem
import app.feed.paging.AddTrack
import app.feed.paging.ReloadTrack
import app.feed.paging.RemoveTrack
import app.feed.paging.SelectTrack2
import app.feed.paging.SelectTrackWithPlayback
import app.search.ItemSelection
import app.search.QueryEvent
import app.unsplash.model.UnsplashPhoto
import app.stickers.PickerAction
import app.egl.source.FlowSource
import music.LibraryMusicTrack
import music.Track
import java.util.UUID

/**
 * A one-argument callback whose behavior is chosen by [kind]: it either stores
 * (a value derived from) its argument in [state], or wraps it in an event and
 * passes it to the callback held in [state].
 */
class StateUpdater(
    val state: T.e0_2<Any?>,
    val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(newValue: Any?) {

        // Kind never changes after construction, so every call on one instance takes the same
        // branch.
        when (kind) {
            18 -> {
                // The UUID is only cast and then dropped, so ConfirmEvent goes out the same for
                // any id; kind 19 does the same with CancelEvent.
                newValue as UUID
                (state.value as (Any) -> Unit).invoke(ConfirmEvent)
            }

            19 -> {
                newValue as UUID
                (state.value as (Any) -> Unit).invoke(CancelEvent)
            }

            17 -> {
                val panel = newValue as SoundItem
                (state.value as (Any) -> Unit).invoke(PanelEvent(panel))
            }

            15 -> {
                val url = newValue as String
                // The string itself is stored here, so for this kind the state holds data rather
                // than a sink.
                state.value = url
            }

            14 -> {
                val photo = newValue as UnsplashPhoto
                (state.value as Sink).invoke(ItemSelection(photo))
            }

            13 -> {
                val query = newValue as String
                (state.value as Sink).invoke(QueryEvent(query))
            }

            11 -> {
                val source = newValue as FlowSource
                (state.value as Sink).invoke(ReloadTrack(source))
            }

            10 -> {
                val source = newValue as FlowSource
                (state.value as Sink).invoke(RemoveTrack(source))
            }

            9 -> {
                val source = newValue as FlowSource
                (state.value as Sink).invoke(AddTrack(source))
            }

            8 -> {
                // The playback flag is always true; kind 7 also passes true with SelectTrack2.
                val track = newValue as LibraryMusicTrack
                (state.value as Sink).invoke(SelectTrackWithPlayback(track, true))
            }

            7 -> {
                val track = newValue as Track
                (state.value as Sink).invoke(SelectTrack2(track, true))
            }

            4 -> {
                val callback = newValue as () -> Unit
                // The callback is stored, not run; later holders of the state decide when to call
                // it.
                state.value = callback
            }

            20 -> {
                val intSizeState = newValue as IntSize
                state.value = Z0.j(intSizeState.a)
            }

            // The kinds not built yet (StateUpdaterRoles.kt).
            0, 1, 2, 5, 6, 12, 16 -> throw NoWhenBranchMatchedException()

            // Kind 3 stores the same Z0.j form as kind 20, but reads the size from layout
            // coordinates instead of an IntSize.
            3 -> {
                val coordinates = newValue as LayoutCoordinates
                val size = coordinates.p()
                state.value = Z0.j(size)
            }

            else -> {
                // Any kind not listed above lands here, and the argument goes to the sink
                // unchanged with no event wrapper.
                val pickerAction = newValue as PickerAction
                (state.value as Sink).invoke(pickerAction)
            }
        }
    }
}
