package app.timeline2

import kotlin.time.Duration

data class Ranged(
		val delegate: Automatic,
		val range: ClosedRange<Duration>,
		val endBehavior: Notify,
) : Processor {
	override fun nextId() = Processor.DEFAULT_KEY.id
	
	override fun process(time: Time): Time {
		delegate.process(time)
		
		if (time.elapsed in range) {
			return time
		}
		
		// Step back so that the elapsed time lands on the nearest bound of the range
		time.update(-(time.elapsed - time.elapsed.coerceIn(range)))
		
		// Under Stop, paused time stays on the bound, so later calls return early.
		return endBehavior.transform(time, delegate)
	}
}
