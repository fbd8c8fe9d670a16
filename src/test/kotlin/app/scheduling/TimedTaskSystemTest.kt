/*
 * Tests the timed-task runner by driving passes by hand. Each pass sets the Time resource's delta
 * and elapsed, or calls update, before app.extract, and then reads what the Recorder logged. The
 * first test compares an immediate task with a Period task. The second gives one entity two tasks.
 * The third checks that the reels maker's time listeners hear the elapsed time only while they are
 * subscribed.
 */
package app.scheduling

import app.coroutines.EffectContext
import app.core.ComposeUtils
import app.ecs.EntityId
import app.timedtask.TimedTaskPlugin
import app.timeline2.Time
import app.events3.ChannelRegistry
import app.playback.events.SubscribeTimeChangesEvent
import app.playback.events.UnsubscribeTimeChangesEvent
import app.testing.addReelsMakerPlugin
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import util.ListUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The timed-task runner the reel player's ReelsPlugin installs (TimedTaskPlugin, TimedTaskSystem kind 0):
 * each pass it runs every TimedTaskComponent's tasks by their strategy.
 */
class TimedTaskSystemTest {
    /**
     * Recorder logs each lifecycle call in order. Durations are printed with kotlin.time's
     * toString, which is why the log holds text such as "1.3s" and "300ms".
     */
    private class Recorder : TransitionLifecycle {
        val calls = ArrayList<String>()
        override fun EffectContext.setup(entity: EntityId) { calls += "setup" }
        override fun EffectContext.execute(entity: EntityId, delta: Duration, elapsed: Duration) { calls += "execute $delta $elapsed" }
        override fun EffectContext.teardown(entity: EntityId) { calls += "teardown" }
    }

    @Test
    fun anImmediateTaskRunsEveryPassAndAPeriodsTaskOnlyWithinItsRangeOnItsOwnClock() {
        val app = ComposeUtils.createStartupPipeline()
        val time = Time(Clock.System.now())
        app.insertResource(time)
        app.addPlugin(TimedTaskPlugin)
        val always = Recorder()
        val period = Recorder()
        val entities = listOf(EntityId(0, 0), EntityId(1, 0))
        // Both ids go straight into the entity store before their components are set.
        app.world.entityStore.value.addAll(entities)
        app.world.setComponent(TimedTaskComponent(ImmediateStrategy, always), entities[0])
        app.world.setComponent(TimedTaskComponent(Period(2.seconds..3.seconds), period), entities[1])

        // The world's elapsed time becomes 1s, then 2.3s, then 3.3s.
        for (delta in listOf(1.seconds, 1300.milliseconds, 1.seconds)) {
            time.delta = delta
            time.elapsed += delta
            app.extract()
        }

        // The immediate task is set up on the first pass, runs on every pass with the world's
        // delta and elapsed, and is never torn down in three passes. The period task does nothing
        // at 1s. At 2.3s it is set up and run, and at 3.3s, past 3s, it is torn down without
        // running.
        assertEquals(listOf("setup", "execute 1s 1s", "execute 1.3s 2.3s", "execute 1s 3.3s"), always.calls)
        // At 2.3s the period's clock reads 0.3s, and its step never reaches back before the period's start.
        assertEquals(listOf("setup", "execute 300ms 300ms", "teardown"), period.calls)
    }

    @Test
    fun eachOfAnEntitysTasksIsSetUpOnceAndRunsEveryPass() {
        val app = ComposeUtils.createStartupPipeline()
        val time = Time(Clock.System.now())
        app.insertResource(time)
        app.addPlugin(TimedTaskPlugin)
        val first = Recorder()
        val second = Recorder()
        val entity = EntityId(0, 0)
        app.world.entityStore.value.add(entity)
        val tasks = arrayOf(ExecutableTask(ImmediateStrategy, first), ExecutableTask(ImmediateStrategy, second))
        // Here the component takes a list of tasks, which ListUtils.toItemList builds from the
        // array.
        app.world.setComponent(TimedTaskComponent(ListUtils.toItemList(tasks)), entity)

        for (delta in listOf(1.seconds, 1.seconds)) {
            time.delta = delta
            time.elapsed += delta
            app.extract()
        }

        // Both tasks log the same calls. Each is set up once, and elapsed reads 1s and then 2s.
        assertEquals(listOf("setup", "execute 1s 1s", "execute 1s 2s"), first.calls)
        assertEquals(listOf("setup", "execute 1s 1s", "execute 1s 2s"), second.calls)
    }

    @Test
    fun theReelsMakersTimeListenersGetTheElapsedTimeEachPassUntilTheyUnsubscribe() {
        // The reels maker's plug-in (ReelInitializer's) adds the time listeners' system (kind 5); the
        // controller's time flow subscribes with the event CallbackChannelProducer sends.
        val app = ComposeUtils.createStartupPipeline()
        // This test advances time with update rather than setting delta and elapsed by hand.
        val time = Time(Clock.System.now())
        app.insertResource(time)
        // The event channels, as the reel world's DefaultPlugin inserts them.
        app.insertResource(ChannelRegistry())
        app.addReelsMakerPlugin()
        val heard = ArrayList<Duration>()
        // The listener appends every elapsed time it is given. Its listenerId is used later to
        // unsubscribe.
        val subscription = SubscribeTimeChangesEvent(listener = { elapsed: Duration -> heard += elapsed })
        app.sendEvent(subscription)
        for (step in listOf(1.seconds, 500.milliseconds)) {
            time.update(step)
            app.extract()
        }
        // After the unsubscribe, the pass at 2.5s is not heard.
        app.sendEvent(UnsubscribeTimeChangesEvent(subscription.listenerId))
        time.update(1.seconds)
        app.extract()

        // Only the first two passes are heard: 1s, then 1s plus 500ms.
        assertEquals(listOf(1.seconds, 1500.milliseconds), heard)
    }
}
