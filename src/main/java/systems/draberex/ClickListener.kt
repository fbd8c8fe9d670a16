package systems.draberex

import app.coroutines.EffectContext

/** A system of the entity world: its stage runs [update] once a frame with the world's context. */
interface ClickListener {
    fun update(context: EffectContext)
}
