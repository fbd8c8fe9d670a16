/*
 * Builds a startup pipeline with Time, Processor and ChannelRegistry resources, registers the time
 * update event type, adds SystemDispatch(7), sends one event and runs extract. The checks compare
 * by identity, so they pass only if the same Time and Processor objects are still in the world
 * afterwards.
 */
package app.flow

import app.core.ComposeUtils
import app.events3.ChannelRegistry
import app.timeline.TimeUpdateEvent
import app.timeline2.Automatic
import app.timeline2.Processor
import app.timeline2.Time
import kotlinx.datetime.Clock
import org.junit.Assert.assertSame
import org.junit.Test

/** The time update system (SystemDispatch kind 7): it consumes the update events and applies the world's time and its processor. */
class SystemDispatchTest {
    @Test
    fun aTimeUpdateEventLeavesTheWorldsTimeAndProcessorApplied() {
        val app = ComposeUtils.createStartupPipeline()
        val time = Time(Clock.System.now())
        val processor = Automatic()
        app.insertResource(time)
        app.insertResource(processor)
        app.insertResource(ChannelRegistry())
        // The event type is registered before the event is sent.
        app.registerEvent(TimeUpdateEvent.TYPE)
        app.addSystem(SystemDispatch(7))
        app.sendEvent(TimeUpdateEvent())
        app.extract()

        assertSame(time, app.world.getResource(Time.logger))
        assertSame(processor, app.world.getResource(Processor.DEFAULT_KEY))
    }
}
