/*
 * Drives a SingleAnimationController as a system in a startup pipeline that holds a shared Time
 * resource, moving that clock and extracting the world once per frame. Commands are queued on the
 * controller's commands list and take effect on a later frame, after which its elapsed mark and
 * remaining duration are checked.
 */
package animation2

import app.core.ComposeUtils
import app.timeline2.Time
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class SingleAnimationControllerTest {
    private val time = Time(Clock.System.now())
    private val controller = SingleAnimationController()
    private val world = ComposeUtils.createStartupPipeline().insertResource(time).addSystem(controller)

    private fun frame(step: Duration) {
        // The clock moves before the systems run, so each extract sees the new step.
        time.update(step)
        world.extract()
    }

    private fun send(command: Command) {
        controller.commands.add(command)
    }

    private fun playUntil(mark: Duration) = PlayUntil(kotlin.time.a_2.unbox(mark))

    @Test
    fun playUntilPlaysAlongTheWorldsClockToItsMarkAndStopsThere() {
        frame(100.milliseconds)
        send(playUntil(500.milliseconds))
        // A zero step applies the command without moving time, so the run starts at zero even
        // though the clock already advanced 100 ms.
        frame(Duration.ZERO)
        assertEquals(Duration.ZERO, controller.elapsedMark.value)
        assertEquals(500.milliseconds, controller.getRemainingDuration())

        frame(200.milliseconds)
        assertEquals(200.milliseconds, controller.elapsedMark.value)
        assertEquals(300.milliseconds, controller.getRemainingDuration())

        frame(400.milliseconds)
        // 200, 400 and 100 ms total 700 ms, past the 500 ms mark, yet elapsed stops at 500 with
        // nothing left.
        frame(100.milliseconds)
        assertEquals(500.milliseconds, controller.elapsedMark.value)
        assertEquals(Duration.ZERO, controller.getRemainingDuration())
    }

    @Test
    fun stopEndsTheRunWhereItStandsOrSmoothlyAtItsMark() {
        send(playUntil(1000.milliseconds))
        frame(Duration.ZERO)
        frame(300.milliseconds)
        // Stop(false) freezes the run at 300 ms; the 200 ms frame after it does not advance it.
        send(Stop(false))
        frame(200.milliseconds)
        assertEquals(300.milliseconds, controller.elapsedMark.value)
        assertEquals(Duration.ZERO, controller.getRemainingDuration())

        send(playUntil(1000.milliseconds))
        frame(Duration.ZERO)
        frame(300.milliseconds)
        // Stop(true) instead ends at the 1000 ms mark by the next frame, although only 500 ms have
        // passed.
        send(Stop(true))
        frame(200.milliseconds)
        assertEquals(1000.milliseconds, controller.elapsedMark.value)
        assertEquals(Duration.ZERO, controller.getRemainingDuration())
    }
}
