package app.flow

import app.coroutines.EffectContext
import app.ids.IdSource
import kotlinx.coroutines.flow.MutableStateFlow
import resources.ResourceKey

/**
 * The world's resource that EffectStep's mode 0 checks each frame: the conditions that must all hold,
 * and whether they have (set once, never back).
 */
class InsetState(val conditions: List<(EffectContext) -> Boolean>) : IdSource {
    val satisfied = MutableStateFlow(false)

    override fun nextId(): Int = KEY.id

    override fun release() {}

    companion object {
        val KEY = ResourceKey(InsetState::class.java)
    }
}
