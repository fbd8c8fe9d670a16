/*
 * Event wrapping an EffectSelected; toString prints it under the shorter name Effect.
 */
package app.editor

import app.effects.EffectSelected

data class EffectEvent(val event: EffectSelected) : CollectFloatContinuationB {
    override fun toString(): String = "Effect(event=$event)"
}
