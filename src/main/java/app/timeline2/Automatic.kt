/*
 * On each process call, this processor moves the Time to the clock's current instant.
 */
package app.timeline2

import app.time.Clock
import app.time.SystemClock

data class Automatic(val clock: Clock = SystemClock) : Processor {
	override fun nextId() = Processor.DEFAULT_KEY.id
	
	override fun process(time: Time): Time {
		time.setInstant(clock.now())
		
		return time
	}
}
