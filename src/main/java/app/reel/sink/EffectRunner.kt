/*
 * Maps value through mapEffect, then effectMapper, and runs the resulting Action with the
 * builder's sink.
 */
package app.reel.sink

internal class EffectRunner(
	private val builder: UpdateBuilder,
	private val mapEffect: (Any?) -> Any?,
	private val value: Any?,
) {
	suspend operator fun invoke(event: Sink) {
		(builder
			.effectMapper(mapEffect(value)) as Action)
			.run(builder.eventSink)
	}
}
