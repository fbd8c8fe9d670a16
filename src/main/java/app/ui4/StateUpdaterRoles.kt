package app.ui4

import androidx.compose.ui.unit.IntSize
import app.reel.sink.Sink
import app.editor5.CancelEvent
import app.editor5.PanelEvent
import app.editor.SoundItem
import app.editor.menu.MenuItem
import app.feed.paging.SelectTrack2
import app.feed.paging.SelectTrackWithPlayback
import app.feed.paging.ToggleChanged
import app.search.ItemSelection
import app.search.QueryEvent
import app.unsplash.model.UnsplashPhoto
import app.stickers.PickerAction
import music.LibraryMusicTrack
import music.Track
import java.util.UUID

// StateUpdater's kinds whose classes do not compile (short names l0.f_2, T0.A_2, y4.*; ToggleChanged, which no file
// defines; PanelEvent takes no MenuItem). StateUpdater.kt keeps the others.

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

        // Each kind casts newValue to one fixed type; a value of another type throws
        // ClassCastException.
        when (kind) {
            16 -> {
                val panel = newValue as MenuItem
                (state.value as (Any) -> Unit).invoke(PanelEvent(panel))
            }

            12 -> {
                val checked = newValue as Boolean
                (state.value as Sink<Any>).invoke(
                    ToggleChanged(
                        checked
                    )
                )
            }

            6 -> {
                val intSizeState = newValue as IntSize
                // Kinds 6 and 0 store the same derived value.
                state.value = l0.f_2(Lb.b_2.c0(intSizeState.a))
            }

            5 -> {
                val textFieldValue = newValue as T0.A_2
                state.value = textFieldValue
            }

            2 -> {
                newValue as y4.g_2
                // Only the argument's type matters here; state is always set to false, and kind 1
                // sets true.
                state.value = false
            }

            1 -> {
                newValue as y4.f_2
                state.value = true
            }

            0 -> {
                val packedSize = newValue as IntSize
                state.value = l0.f_2(Lb.b_2.c0(packedSize.a))
            }

        }
    }
}
