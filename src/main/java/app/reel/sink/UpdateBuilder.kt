/*
 * Produces Updated values for update functions, turning effects into Actions through effectMapper,
 * combining several into a CombinedEffect or using NoopAction. delegate runs a nested update with
 * a cached child builder whose mapper applies mapEffect before effectMapper and whose sink is
 * eventSink wrapped in MappedSink with mapEvent.
 */
package app.reel.sink

class UpdateBuilder(
	val effectMapper: (Any?) -> Any?,
	val eventSink: Sink,
) {
	/**
	 * Keyed by the update function with its mapEvent and mapEffect.
	 */
	private val cache = mutableMapOf<Triple<(UpdateBuilder, Any?, Any?) -> Any?, (Any?) -> Any?, (Any?) -> Any?>, UpdateBuilder>()

	@Suppress("unused")
	fun withMappedEffect(model: Any?, effect: Any?) =
		Updated(model, effectMapper(effect) as Action)

	/**
	 * Chosen when the argument's static type is Action, since overload resolution prefers it to
	 * the Any? form, so the effect skips effectMapper.
	 */
	fun withEffect(model: Any?, effect: Action) =
		Updated(model, effect)

	/** The reducers' form: the screen's own effect, run through effectMapper. */
	fun withEffect(model: Any?, effect: Any?) =
		withMappedEffect(model, effect)

	/** The reducers' form of noEffect. */
	fun withState(model: Any?) =
		noEffect(model)

	@Suppress("unused")
	fun noEffect(model: Any?) =
		Updated(model, NoopAction.INSTANCE)

	@Suppress("unused")
	fun withEffects(model: Any?, vararg effects: Any?): Updated =
		Updated(model, CombinedEffect(effects.map { effectMapper(it) as Action }))

	@Suppress("unused")
	fun delegate(
		update: (UpdateBuilder, Any?, Any?) -> Any?,
		model: Any?,
		event: Any?,
		mapEvent: (Any?) -> Any?,
		mapEffect: (Any?) -> Any?,
	): Updated {
		val delegateBuilder = cache.getOrPut(Triple(update, mapEvent, mapEffect)) {
			UpdateBuilder(
				effectMapper = { effect -> effectMapper(mapEffect(effect)) },
				eventSink = MappedSink(mapEvent, eventSink)
			)
		}
		return update(delegateBuilder, model, event) as Updated
	}
}
