/*
 * Runs the wrapped behavior, then calls onEnd, and returns the behavior's result.
 */
package app.timeline2

data class Notify(val behavior: Transformer = Stop, val onEnd: () -> Unit) : Transformer {
	override fun transform(time: Time, delegate: Automatic): Time {
		val result = behavior.transform(time, delegate)
		
		onEnd()
		
		return result
	}
}
