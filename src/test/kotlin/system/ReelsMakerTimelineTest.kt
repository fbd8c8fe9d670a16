/*
 * Runs the reels maker's pipeline by sending events and calling extract, then reads results from
 * world resources and from listeners registered through subscribe events. An event takes effect
 * only over later extract passes, so each test runs a fixed number of passes before it asserts.
 * The tests cover seeking, a range played from past its end, a pause sent together with a seek,
 * and how reel changes reach listeners registered before and after a change.
 */
package system

import app.analytics.tasks.DispatchHost
import app.core.ComposeUtils
import app.events3.ChannelRegistry
import app.filter3.DispatchTask
import app.playback.events.DelayEvent
import app.playback.events.RangeEvent
import app.playback.events.SeekEvent
import app.playback.events.SubscribeIsPlaybackFinishedEvent
import app.playback.events.SubscribePlaybackChangesEvent
import app.playback.events.SubscribeReelChangesEvent
import app.playback2.PlaybackState
import app.playback2.ReelEditor
import app.range.TimeClosedRange
import app.reel.model.Reel
import app.testing.addReelsMakerPlugin
import app.timeline2.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The reels maker's world (its plug-in Identify, on the reel world's time plug-in, DispatchHost 15) with the
 * controller's subscriptions: the timeline (TimelineSystem) and the reel-change listeners (CallbackRegistrySystem).
 */
class ReelsMakerTimelineTest {
    /**
     * Every test builds its own world, so listeners, the clock and playback state never carry from
     * one test to another.
     */
    private fun makerWorld() = ComposeUtils.createStartupPipeline().apply {
        insertResource(ChannelRegistry())
        addPlugin(DispatchHost(15))
        addReelsMakerPlugin()
    }

    @Test
    fun aSeekMovesTheClockAndAPlayedRangeEndsFinishedAndStopsItself() {
        val app = makerWorld()
        val playing = ArrayList<Boolean>()
        val finished = ArrayList<Boolean>()
        // The listeners append each value they are given, so the lists record the order of
        // notifications.
        app.sendEvent(SubscribePlaybackChangesEvent(listener = { it: Boolean -> playing += it }))
        app.sendEvent(SubscribeIsPlaybackFinishedEvent(listener = { it: Boolean -> finished += it }))
        var seeked = false
        // The elapsed time checked below is at least 1500 ms, so the seek's argument is read in
        // milliseconds.
        app.sendEvent(SeekEvent(1500) { seeked = true })
        // Two passes are enough for the seek's callback to run and for the clock to move.
        repeat(2) { app.extract() }
        assertTrue(seeked)
        assertTrue((app.world.getResource(Time.logger) as Time).elapsed >= 1500.milliseconds)

        // Played from 2.5 s in a range that ends at 2 s: the next pass ends it, and the timeline stops itself.
        app.sendEvent(RangeEvent(TimeClosedRange(Duration.ZERO, 2.seconds), 2500.milliseconds, DispatchTask(null, 8)))
        // Both lists start with false. Then playing turns true while finished stays false, and the
        // pass that ends the range reports playing false and finished true.
        repeat(3) { app.extract() }
        assertEquals(listOf(false, true, false), playing)
        assertEquals(listOf(false, false, true), finished)
        // The playback resource is left not playing once the timeline stops itself.
        assertEquals(PlaybackState(false), app.world.getResource(PlaybackState.LOGGER))
    }

    @Test
    fun aPauseWhilePausedLeavesTheSeekBesideIt() {
        val app = makerWorld()
        var seeked = false
        // A pause sent while nothing is playing, in the same passes as the seek; the seek still
        // completes and moves the clock.
        app.sendEvent(DelayEvent(null) {})
        app.sendEvent(SeekEvent(1500) { seeked = true })
        repeat(2) { app.extract() }
        assertTrue(seeked)
        assertTrue((app.world.getResource(Time.logger) as Time).elapsed >= 1500.milliseconds)
    }

    @Test
    fun aReelChangeReachesTheListenersOnceAndALateListenerGetsTheLatest() {
        val app = makerWorld()
        val heard = ArrayList<Reel>()
        // The listener is registered by the extract that follows, before the reel changes.
        app.sendEvent(SubscribeReelChangesEvent(listener = { it: Reel -> heard += it }))
        app.extract()
        val editor = app.world.getResource(ReelEditor.LOG) as ReelEditor
        // Applying the builder changes the reel, and the next two passes deliver that change.
        editor.renderer.applyBuilder()
        repeat(2) { app.extract() }
        val late = ArrayList<Reel>()
        // This listener subscribes only after the change has been delivered.
        app.sendEvent(SubscribeReelChangesEvent(listener = { it: Reel -> late += it }))
        app.extract()

        // The early listener hears the change exactly once; the late one still receives the
        // current tray when it subscribes.
        assertEquals(listOf(editor.renderer.tray), heard)
        assertEquals(listOf(editor.renderer.tray), late)
    }
}
