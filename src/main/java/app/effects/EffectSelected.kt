/*
 * Wraps a possibly null effect type as a selection value.
 */
package app.effects

import app.media13.EffectType

data class EffectSelected(val type: EffectType?)
