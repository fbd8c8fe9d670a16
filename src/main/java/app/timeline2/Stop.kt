/*
 * Pauses the Time, so later steps add zero to delta and elapsed.
 */
package app.timeline2

data object Stop : Transformer {
	override fun transform(time: Time, delegate: Automatic): Time {
		time.paused = true
		
		return time
	}
}
