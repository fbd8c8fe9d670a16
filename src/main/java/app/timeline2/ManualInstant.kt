/*
 * This processor sets the Time to one fixed instant on every process call.
 */
package app.timeline2

import app.time.Timestamp

data class ManualInstant(val instant: Timestamp) : Processor {
	override fun nextId() = Processor.DEFAULT_KEY.id
	
	override fun process(time: Time): Time {
		time.setInstant(instant)
		
		return time
	}
}
