/*
 * Reacts to an entity being shown or hidden by looking up its commander and adding a ConfigState
 * bundle: false when hidden, ConfigState.shownValue when shown.
 */
package app.editor2

import app.config.ConfigState
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.scheduling.EntityListener

class EntityVisibilityListener : EntityListener {

    override fun EffectContext.hide(entity: EntityId) {
        val commander = commanders().get(entity)
        commander.addBundles(ConfigState(false))
    }

    override fun EffectContext.onUpdate(entity: EntityId, ptr: Long, data: Long) {

    }

    override fun EffectContext.show(entity: EntityId) {
        val commander = commanders().get(entity)
        commander.addBundles(ConfigState(ConfigState.shownValue))
    }
}
