/*
 * Runs EffectsLauncher inside a supervisorScope, so a failing child coroutine started there
 * doesn't cancel its siblings.
 */
package app.reel.sink

import kotlinx.coroutines.supervisorScope
import options.ItemList2

internal class EffectScope(
	private val effects: ItemList2<Any?>,
	private val builder: UpdateBuilder,
) {
	suspend operator fun invoke(event: Sink) =
		supervisorScope { EffectsLauncher(effects, builder, event) }
}
