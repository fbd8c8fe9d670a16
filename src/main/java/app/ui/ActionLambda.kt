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
import app.download.DownloadError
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

/**
 * This is a zero-argument action in which caseIndex selects the branch and the casts of both
 * captures. Branches that return Unit act through side effects. The others build a value: a log
 * message, an offset, a paging source or a sized image.
 */
class ActionLambda(
    private val caseIndex: Int,
    private val captured: Any?,
    private val captured2: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                (captured as Sink).invoke(SelectTemplate((captured2 as TemplateItem).template))
                Unit
            }
            1 -> {
                ((captured2 as MutableState<*>).value as (Any?) -> Any?).invoke(
                    (captured as MediaItem)
                )
                Unit
            }
            2 -> {
                (captured as CoroutineScope).launch(
                    block = SheetControllerBlock(captured2 as SheetController, null)
                )
                Unit
            }
            3 -> {
                (captured as (Any?, Any?) -> Any?)
                    .invoke(!((captured2 as MutableState<*>).value as Boolean), true)
                Unit
            }
            4 -> "Failed to download from ${captured as String}: ${captured2 as DownloadError}"
            5 -> {
                // This is negative half the measured height, in dp. For example, 200 px at density
                // 2 is 100 dp, which gives -50 dp.
                val height = ((captured2 as MutableState<*>).value as IntSize).height
                -with(captured as Density) { height.toDp() } / 2
            }
            6 -> {
                ((captured2 as MutableState<*>).value as Sink)
                    .invoke((captured as SettingsItem).action)
                Unit
            }
            7 -> "#${((captured as SessionHandler).session as SessionInfo).id} Session failed: ${(captured2 as Throwable).stackTraceToString()}"
            8 -> "[${(captured as LauncherRegistry).name}] Cannot process requests. Launcher is not registered (input: $captured2)"
            9 -> {
                (captured as (Any?) -> Any?).invoke((captured2 as FlowSource))
                Unit
            }
            10 -> "Skipping codec ${captured as String} (${captured2 as String})"
            11 -> {
                // The tab is switched only when Unsplash is not already selected, so repeated taps
                // send no duplicate SelectTab.
                if ((captured as LoadedState).selectedTab != MediaSource.Unsplash) {
                    ((captured2 as MutableState<*>).value as Sink)
                        .invoke(SelectTab(MediaSource.Unsplash))
                }
                Unit
            }
            12 -> {
                val factory = (captured as PhotoPickerState).pagingSourceFactory
                val criteria = captured2 as String
                // Each call builds a new source from the factory's api and the given criteria.
                CriteriaPagingSource(factory.api, criteria)
            }
            13 -> "Executed ${captured as Session} in ${captured2 as MainActivity}"
            14 -> {
                (captured as LinkSink).open(
                    (captured2 as UnsplashPhoto).user.links.html
                )
                Unit
            }
            15 -> {
                (captured as (Any?) -> Any?).invoke(
                    (captured2 as UnsplashPhoto)
                )
                Unit
            }
            16 -> {
                (captured as CoroutineScope).launch(
                    block = DecodeFailure(captured2 as EditorRepository, null)
                )
                Unit
            }
            17 -> {
                (captured as (Any?) -> Any?).invoke((captured2 as AdjustInfo))
                Unit
            }
            18 -> {
                (captured as (Any?) -> Any?).invoke((captured2 as MenuItem))
                Unit
            }
            19 -> {
                val veil = (captured as MutableState<*>).value as m0.g_2?
                if (veil != null) {
                    val rotation = (captured2 as SelectionState).rotation()
                    val d = rotation.d
                    val a = rotation.a
                    // The size comes from distances between edge midpoints, so rotating the
                    // selection does not change it.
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
            20 -> {
                // The position is mapped to an angle from 0 to -180. For example, with range
                // 100..300 and x = 200 the fraction is 0.5, which gives -90. Positions outside the
                // range clamp to 0 or -180, and an empty span gives 0 instead of dividing by zero.
                val current = ((captured2 as State<*>).value as IntOffset).x
                val range = captured as IntRange
                val first = range.first
                val total = range.last - first
                // Maps the position within the range to a 0..1 fraction
                lerp(
                    0f, -180f,
                    (if (total == 0) 0f else (current - first).toFloat() / total).coerceIn(0f, 1f)
                )
            }
            // Branches 21 to 24 each unsubscribe with the listenerId taken from the matching
            // subscribe event, so that exact id must be the one that was subscribed.
            21 -> {
                (captured as ReelsMakerController).app.dispatch(
                    UnsubscribeTimeChangesEvent(
                        (captured2 as SubscribeTimeChangesEvent).listenerId
                    )
                )
                Unit
            }
            22 -> {
                (captured as ReelsMakerController).app.dispatch(
                    UnsubscribeIsPlaybackFinishedEvent(
                        (captured2 as SubscribeIsPlaybackFinishedEvent).listenerId
                    )
                )
                Unit
            }
            23 -> {
                (captured as ReelsMakerController).app.dispatch(
                    UnsubscribePlaybackChangesEvent(
                        (captured2 as SubscribePlaybackChangesEvent).listenerId
                    )
                )
                Unit
            }
            24 -> {
                (captured as ReelsMakerController).app.dispatch(
                    UnsubscribeReelChangesEvent(
                        (captured2 as SubscribeReelChangesEvent).listenerId
                    )
                )
                Unit
            }
            else -> {
                // Clears the selection through the repository, then notifies the UI
                val repositoryDelegate = (captured as State<*>).value as EditorRepositoryImpl
                // The selection is cleared through the event bus and the change listener before
                // the UI callback receives SelectionCleared.
                val change = ClearSelection
                (repositoryDelegate.eventBus as EventBus).dispatch(ChangeSelectionEvent(change))
                repositoryDelegate.changeListener.onChange()
                ((captured2 as MutableState<*>).value as (Any?) -> Any?).invoke(SelectionCleared)
                Unit
            }
        }
    }
}
