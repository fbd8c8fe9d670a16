package app.media13

import kotlinx.serialization.Serializable

@Serializable
data class Effect(
    val effectType: EffectType
) : OverlayMetadata {

    /**
     * Empty, but lets extension members be declared on Effect.Companion.
     */
    companion object
}
