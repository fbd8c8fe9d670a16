/*
 * A no-argument callback that picks its action by caseIndex, using two captured values whose types
 * depend on the case. It can hand a media item to a stored callback, launch sheet or
 * decode-failure work on a captured scope, or build text for a failed session or an unregistered
 * launcher. It can also create a paging source for a search string, open a photographer's page, or
 * measure a selected four-cornered area as a SizedImage. By default it clears the editor
 * selection. The return value is Unit for actions, a String for messages, a paging source, or a
 * nullable SizedImage.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp
import app.adjust.AdjustInfo
import events.channel.Session
import app.editor3.EditorRepository
import selection.ChangeSelectionEvent
import app.editor.events.ClearSelection
import app.editor.impl.EditorRepositoryImpl
import app.editor.jobs.DecodeFailure
import app.editor.ui.SelectionCleared
import app.events.EventBus
import app.egl.source.FlowSource
import app.gallery.LoadedState
import app.gallery.MediaSource
import app.gallery.PhotoPickerState
import app.gallery.SelectTab
import app.items.TemplateItem
import app.launcher.LauncherRegistry
import app.ui.focus.LinkSink
import app.media.MediaItem
import app.editor.menu.MenuItem
import app.api.CriteriaPagingSource
import app.perspective.OffsetMath
import app.perspective.SelectionState
import app.perspective.SizedImage
import app.playback.events.SubscribeIsPlaybackFinishedEvent
import app.playback.events.SubscribePlaybackChangesEvent
import app.playback.events.SubscribeReelChangesEvent
import app.playback.events.SubscribeTimeChangesEvent
import app.playback.events.UnsubscribeIsPlaybackFinishedEvent
import app.playback.events.UnsubscribePlaybackChangesEvent
import app.playback.events.UnsubscribeReelChangesEvent
import app.playback.events.UnsubscribeTimeChangesEvent
import app.reel.sink.Sink
import app.commands.ReelsMakerController
import app.session.SessionHandler
import app.session.model.SessionInfo
import app.settings.SettingsItem
import app.sheets.SheetControllerBlock
import app.system.SheetController
import app.unsplash.model.UnsplashPhoto
import com.landetia.android.app.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.sqrt

// ActionLambda's kinds that are not built (README): each waits on a class it casts to or calls (SessionHandler,
// LauncherRegistry, PhotoPickerState, LinkSink, DecodeFailure, SheetControllerBlock, app.perspective,
// EditorRepositoryImpl, ...). ActionLambda.kt keeps the kinds that compile.
class ActionLambda(
    private val caseIndex: Int,
    private val captured: Any?,
    private val captured2: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // The callback is read from the MutableState when invoke runs, so whatever callback
            // was stored most recently receives the item.
            1 -> {
                ((captured2 as MutableState<*>).value as (Any?) -> Any?).invoke(
                    (captured as MediaItem)
                )
                Unit
            }
            // The block gets the sheet controller and a null continuation. invoke returns as soon
            // as the coroutine is launched, without waiting for the sheet.
            2 -> {
                (captured as CoroutineScope).launch(
                    block = SheetControllerBlock(captured2 as SheetController, null)
                )
                Unit
            }
            // This only builds the text: the session's id followed by the full stack trace of the
            // captured throwable. Nothing is logged here.
            7 -> "#${((captured as SessionHandler).session as SessionInfo).id} Session failed: ${(captured2 as Throwable).stackTraceToString()}"
            // The input named in the message is the second captured value, formatted with its
            // toString.
            8 -> "[${(captured as LauncherRegistry).name}] Cannot process requests. Launcher is not registered (input: $captured2)"
            // Each call creates a new paging source from the factory's api and the criteria
            // string, so no earlier paging state is reused.
            12 -> {
                val factory = (captured as PhotoPickerState).pagingSourceFactory
                val criteria = captured2 as String
                CriteriaPagingSource(factory.api, criteria)
            }
            // Opens the HTML profile link of the photo's user through the captured link sink.
            14 -> {
                (captured as LinkSink).open(
                    (captured2 as UnsplashPhoto).user.links.html
                )
                Unit
            }
            // As in case 2, the block gets the repository and a null continuation, and the call
            // does not wait for it.
            16 -> {
                (captured as CoroutineScope).launch(
                    block = DecodeFailure(captured2 as EditorRepository, null)
                )
                Unit
            }
            19 -> {
                // When the state holds no value, the result is null and no size is worked out.
                val veil = (captured as MutableState<*>).value as m0.g_2?
                if (veil != null) {
                    val rotation = (captured2 as SelectionState).rotation()
                    val d = rotation.d
                    val a = rotation.a
                    // Example: with corners d=(0,0), a=(0,10), c=(20,0) and b=(20,10), the two
                    // points are (0,5) and (20,5), so the width is 20.
                    val x1 = OffsetMath.midpointX(d, a, 2.0f)
                    val y1 = OffsetMath.midpointY(d, a, 2.0f)
                    val c = rotation.c
                    val b = rotation.b
                    val x2 = OffsetMath.midpointX(c, b, 2.0f)
                    val y2 = OffsetMath.midpointY(c, b, 2.0f)
                    val dx = x1 - x2
                    val dy = y1 - y2
                    // Width: distance between the midpoints of the d-a and c-b edges
                    val width = sqrt(dy * dy + dx * dx)
                    // With the same corners, the points are (10,0) and (10,10), so the height is
                    // 10 and the image gets Size(20, 10).
                    val x3 = OffsetMath.midpointX(d, c, 2.0f)
                    val y3 = OffsetMath.midpointY(d, c, 2.0f)
                    val x4 = OffsetMath.midpointX(a, b, 2.0f)
                    val y4 = OffsetMath.midpointY(a, b, 2.0f)
                    val dx2 = x3 - x4
                    val dy2 = y3 - y4
                    // Height: distance between the midpoints of the d-c and a-b edges
                    SizedImage(veil, Size(width, sqrt(dy2 * dy2 + dx2 * dx2)))
                } else {
                    null
                }
            }
            else -> {
                // Clears the selection through the repository, then notifies the UI
                val repositoryDelegate = (captured as State<*>).value as EditorRepositoryImpl
                val change = ClearSelection
                (repositoryDelegate.eventBus as EventBus).dispatch(ChangeSelectionEvent(change))
                repositoryDelegate.changeListener.onChange()
                ((captured2 as MutableState<*>).value as (Any?) -> Any?).invoke(SelectionCleared)
                Unit
            }
        }
    }
}
