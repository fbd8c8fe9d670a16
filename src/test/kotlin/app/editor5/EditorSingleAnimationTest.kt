/*
 * Drives the editor's single-layer and story animation commands through EffectDispatcher while
 * moving time by hand. frame(step) advances the shared Time and runs one extract of the pipeline,
 * so the controller only moves on frames the test makes. The first test plays a 400 ms animation
 * past its end, then plays it again and stops it midway. The second plays a 400 ms scene on a
 * TimerController in a pipeline of its own that holds a TimelineAnimationBuilder. After play and
 * after stop, the canvas EventChannel is checked for a frame request.
 */
package app.editor5

import app.testing.editorViewModel

import animation2.SingleAnimationController
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.animation.TimelineAnimationBuilder
import app.api.ItemLoader
import app.core.ComposeUtils
import app.datatypes.MediaScene
import app.frames.ImageDownloader
import app.media11.ResourceHolder
import app.render.EventChannel
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import app.testing.appGraph
import app.timeline2.Time
import app.timer.TimerController
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The selected layer's animation played once through the editor's commands, and stopped, on the scene's controller;
 * the story's animation played through on the preview timer.
 */
@RunWith(RobolectricTestRunner::class)
class EditorSingleAnimationTest {
    private val viewModel = editorViewModel(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) = Unit
    }, TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))
    private val send = EffectDispatcher(viewModel, 0)
    private val time = Time(Clock.System.now())
    private val controller = SingleAnimationController()
    /**
     * The test treats each extract of this pipeline as one frame: time is its resource and
     * controller its system.
     */
    private val world = ComposeUtils.createStartupPipeline().insertResource(time).addSystem(controller)
    private val canvas = EventChannel()

    /**
     * Idling after the send lets the command's effect run before the next frame or assertion.
     */
    private fun run(command: EditCommand) {
        send(command)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Time moves first so the controller reads the advanced time in this same extract.
     */
    private fun frame(step: Duration) {
        time.update(step)
        world.extract()
    }

    @Test
    fun aPlayedAnimationRunsToItsEndWithTheCanvasAskedForFramesAndAStopEndsItAtItsEnd() {
        // Plays an animation 400 ms long.
        run(PlaySingleAnimationAction(controller, canvas, 400.milliseconds))
        // Succeeds only if playing put a frame request on the canvas channel.
        assertTrue(canvas.channel.tryReceive().isSuccess)
        // The zero-length frame starts the run; the 500 ms frame goes past 400, and elapsedMark
        // stops at 400.
        frame(Duration.ZERO)
        frame(500.milliseconds)
        assertEquals(400.milliseconds, controller.elapsedMark.value)

        // Played again, the animation is stopped at 100 ms. The request still pending is drained
        // first, so the check at the end sees only the one from stop.
        run(PlaySingleAnimationAction(controller, canvas, 400.milliseconds))
        frame(Duration.ZERO)
        frame(100.milliseconds)
        canvas.channel.tryReceive()
        run(StopSingleAnimation(controller, canvas))
        frame(Duration.ZERO)
        // A stop leaves the animation at its end: elapsed is 400 and remaining is zero, not the
        // 100 ms it had reached.
        assertEquals(400.milliseconds, controller.elapsedMark.value)
        assertEquals(Duration.ZERO, controller.getRemainingDuration())
        assertTrue(canvas.channel.tryReceive().isSuccess)
        // The frame requests end with the animation's duration: nothing is left on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    @Test
    fun aPlayedStoryRunsOnThePreviewTimerThroughItsDurationAndStops() {
        val timer = TimerController()
        // Starts disabled, so the check after the first frame shows that the timer switched it on.
        val animation = TimelineAnimationBuilder().apply { enabled = false }
        val story = ComposeUtils.createStartupPipeline().insertResource(Time(Clock.System.now()))
            .insertResource(animation).addSystem(timer)
        // The timer starts the world's clock over when it starts playing.
        fun storyFrame(step: Duration) {
            (story.world.getResource(Time.logger) as Time).update(step)
            story.extract()
        }
        // Default scene with its duration set to 400 ms, the timer's limit.
        val scene = MediaScene.createDefault().copy(duration = 400.milliseconds)

        run(PlayAnimationAction(scene, timer, canvas))
        assertTrue(canvas.channel.tryReceive().isSuccess)
        // The first frame starts the timer and enables the animation resource.
        storyFrame(Duration.ZERO)
        assertTrue(animation.enabled)
        // 300 ms of 400 have passed, so the timer is still running.
        storyFrame(300.milliseconds)
        assertEquals(300.milliseconds, timer.elapsed.value)
        assertTrue(timer.running.value)
        // 300 + 200 = 500 passes 400, and the animation is switched off on this frame. running
        // only turns false on the frame after it.
        storyFrame(200.milliseconds)
        assertFalse(animation.enabled)
        storyFrame(Duration.ZERO)
        assertFalse(timer.running.value)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }
}
