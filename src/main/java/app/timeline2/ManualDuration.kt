package app.timeline2

import app.time.SystemClock
import kotlin.time.Duration

data class ManualDuration(val duration: Duration) : Processor {
	override fun nextId() = Processor.DEFAULT_KEY.id
	
	override fun process(time: Time): Time {
		// Later calls ignore real time and advance by the fixed duration.
		if (time.lastUpdate != null) {
			time.update(timeStep = duration)
		} else {
			// The first update starts at the current time
			time.setInstant(instant = SystemClock.now())
		}
		
		return time
	}
}
