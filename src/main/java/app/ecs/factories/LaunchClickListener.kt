/*
 * Dispatches LaunchingSystem.LAUNCH through the effect context's dispatcher each time the click
 * listener runs.
 */
package app.ecs.factories

import actions.ClickListener
import app.coroutines.EffectContext
import systems.draberex.LaunchingSystem

class LaunchClickListener : ClickListener {
    override fun run(context: EffectContext) {
        context.dispatcher().dispatch(LaunchingSystem.LAUNCH)
    }
}
