/*
 * Holds many small UI callbacks in one class. Each instance stores a branch number and up to two
 * captured values. When invoked, it casts the captures to that branch's types and then either
 * forwards an event to a Sink or callback, or returns a computed value. A capture of the wrong
 * type shows up as a ClassCastException only when invoke runs, not when the instance is built.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp
import app.adjust.AdjustInfo
import app.download2.DownloadError
import events.channel.Session
import app.egl.source.FlowSource
import app.gallery.LoadedState
import app.gallery.MediaSource
import app.gallery.SelectTab
import app.items.TemplateItem
import app.editor.menu.MenuItem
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
import app.settings.SettingsItem
import app.unsplash.model.UnsplashPhoto
import com.landetia.android.app.presentation.MainActivity

/**
 * This is a zero-argument action in which caseIndex selects the branch and the casts of both
 * captures. Branches that return Unit act through side effects. The others build a value: a log
 * message, an offset, a paging source or a sized image.
 * The kinds whose classes are not built wait in ActionLambdaRoles.kt (README); kinds
 * 21-24 unsubscribe the reels maker controller's playback listeners from its world.
 */
class ActionLambda(
    private val caseIndex: Int,
    private val captured: Any?,
    private val captured2: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Branch 0 wraps the captured item's template in SelectTemplate. HomeScreenLambda
            // branch 0 answers that update by asking its TemplateEffectFactory for an effect
            // tagged SelectTemplateSource.Main.
            0 -> {
                (captured as Sink).invoke(SelectTemplate((captured2 as TemplateItem).template))
                Unit
            }
            // The flag is read when the action runs, not when it was built, and its negation is
            // sent with true as the second argument: a state holding true calls the callback with
            // (false, true).
            3 -> {
                (captured as (Any?, Any?) -> Any?)
                    .invoke(!((captured2 as MutableState<*>).value as Boolean), true)
                Unit
            }
            // Branches 4, 10 and 13 only build log strings from their two captures and have no
            // side effects.
            4 -> "Failed to download from ${captured as String}: ${captured2 as DownloadError}"
            5 -> {
                // The stored size is in pixels. The branch converts the height to Dp with the
                // captured Density, then negates and halves it, so 400 px at density 2 gives
                // 200.dp and a result of -100.dp.
                val height = ((captured2 as MutableState<*>).value as IntSize).height
                -with(captured as Density) { height.toDp() } / 2
            }
            6 -> {
                ((captured2 as MutableState<*>).value as Sink)
                    .invoke((captured as SettingsItem).action)
                Unit
            }
            9 -> {
                (captured as (Any?) -> Any?).invoke((captured2 as FlowSource))
                Unit
            }
            10 -> "Skipping codec ${captured as String} (${captured2 as String})"
            11 -> {
                // Selecting the Unsplash tab is skipped when it is already selected, so repeated
                // taps send no duplicate SelectTab.
                if ((captured as LoadedState).selectedTab != MediaSource.Unsplash) {
                    ((captured2 as MutableState<*>).value as Sink)
                        .invoke(SelectTab(MediaSource.Unsplash))
                }
                Unit
            }
            13 -> "Executed ${captured as Session} in ${captured2 as MainActivity}"
            15 -> {
                (captured as (Any?) -> Any?).invoke(
                    (captured2 as UnsplashPhoto)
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
            20 -> {
                // Example: range 100..300 with x = 200 gives total 200 and fraction 0.5, so the
                // result is -90. An x below 100 clamps to 0, an x above 300 clamps to -180, and a
                // one-value range returns 0.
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
            // Branches 21 to 24 take the listenerId from the captured subscribe event. Each
            // unsubscribe therefore targets the listener registered under that id, and it is sent
            // through the controller's ecsApp.
            21 -> {
                (captured as ReelsMakerController).ecsApp.sendEvent(
                    UnsubscribeTimeChangesEvent(
                        (captured2 as SubscribeTimeChangesEvent).listenerId
                    )
                )
                Unit
            }
            22 -> {
                (captured as ReelsMakerController).ecsApp.sendEvent(
                    UnsubscribeIsPlaybackFinishedEvent(
                        (captured2 as SubscribeIsPlaybackFinishedEvent).listenerId
                    )
                )
                Unit
            }
            23 -> {
                (captured as ReelsMakerController).ecsApp.sendEvent(
                    UnsubscribePlaybackChangesEvent(
                        (captured2 as SubscribePlaybackChangesEvent).listenerId
                    )
                )
                Unit
            }
            24 -> {
                (captured as ReelsMakerController).ecsApp.sendEvent(
                    UnsubscribeReelChangesEvent(
                        (captured2 as SubscribeReelChangesEvent).listenerId
                    )
                )
                Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
