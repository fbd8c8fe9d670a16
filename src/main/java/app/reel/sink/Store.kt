package app.reel.sink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.ContinuationInterceptor

class Store(
	initialState: (StoreEventSink) -> Any?,
	update: (UpdateBuilder, Any?, Any?) -> Any?,
	initialEffect: Action,
	effectMapper: (Any?) -> Any?,
	config: MvuConfig,
	preUpdate: Consumer2,
	postUpdate: Applier,
) : CoroutineScope by config.scope {

	internal val effects = Channel<Action>(config.effectQueueCapacity)
	internal val events = Channel<Any?>(config.eventQueueCapacity)
	internal val sink = StoreEventSink(this)
	/**
	 * Runs after events and sink exist, because initialState may send events right away.
	 */
	private val initialModel = initialState(sink)
	private val updateBuilder = UpdateBuilder(
		effectMapper = effectMapper,
		eventSink = sink
	)

	/**
	 * The events channel can be consumed only once, and stateIn is its only collector.
	 */
	private val modelAndEffectSurfaceFlow = events
		.consumeAsFlow()
		.scan(
			Updated(
				initialModel,
				initialEffect
			)
		) { (currentState, _), event ->
			// Prepare scope
			val scope = this

			// Run pre-update hook
			scope.launch {
				// Hooks are launched, not awaited, so they may finish after later updates.
				preUpdate.consume(currentState, event)
			}

			// Run update
			val newState = update(updateBuilder, currentState, event) as Updated

			// Run post-update hook
			scope.launch {
				postUpdate.apply(currentState, newState.state, event, newState.effect)
			}

			// Return new state
			newState
		}
		.onEach { updated ->
			launch { effects.send(updated.effect) }
		}

	/**
	 * Nothing is consumed until config.start begins collection; until then state is initialModel.
	 */
	val state: StateFlow<Any?> = modelAndEffectSurfaceFlow
		.map { it.state }
		.flowOn(config.runtimeContext)
		.stateIn(this, config.start, initialModel)

	init {
		// Run each effect as it arrives
		launch {
			// Each effect gets its own coroutine, so a slow effect never holds up later ones. It runs on
			// the store's dispatcher; one that fails goes to effectContext's handler, and the others go on.
			supervisorScope {
				for (effect in effects) {
					launch(config.effectContext.minusKey(ContinuationInterceptor)) { effect.run(sink) }
				}
			}
		}
	}
}
