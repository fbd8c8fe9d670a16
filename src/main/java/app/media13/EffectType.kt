/*
 * Lists twenty-six effect kinds as serializable singleton objects nested in one interface. Each
 * object's SerialName equals its simple name, so the short name is the type tag written instead of
 * the qualified class name. The objects carry no fields, so each one encodes as its tag alone and
 * decodes back to the same object instance. That means identity or equality checks on decoded
 * values match the constants.
 */
package app.media13

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EffectType is a plain interface, not a sealed one. Encoding through the interface type therefore
 * goes through kotlinx polymorphic serialization, and the subclasses must be registered in a
 * SerializersModule for that to work.
 */
interface EffectType {
    /**
     * Renaming an object leaves its encoded form unchanged. Editing a SerialName string changes
     * the tag, and values encoded under the old tag then no longer decode.
     */
    @Serializable
    @SerialName("Bokeh")
    object Bokeh : EffectType

    @Serializable
    @SerialName("Bubbles")
    object Bubbles : EffectType

    @Serializable
    @SerialName("Butterfly")
    object Butterfly : EffectType

    @Serializable
    @SerialName("Cinema")
    object Cinema : EffectType

    @Serializable
    @SerialName("Colourful")
    object Colourful : EffectType

    @Serializable
    @SerialName("Cosmos")
    object Cosmos : EffectType

    @Serializable
    @SerialName("Dramatic")
    object Dramatic : EffectType

    @Serializable
    @SerialName("Film")
    object Film : EffectType

    @Serializable
    @SerialName("Flowers")
    object Flowers : EffectType

    @Serializable
    @SerialName("Glare")
    object Glare : EffectType

    @Serializable
    @SerialName("Glitch")
    object Glitch : EffectType

    @Serializable
    @SerialName("Glitter")
    object Glitter : EffectType

    @Serializable
    @SerialName("Glitz")
    object Glitz : EffectType

    @Serializable
    @SerialName("Hearts")
    object Hearts : EffectType

    @Serializable
    @SerialName("Laser")
    object Laser : EffectType

    @Serializable
    @SerialName("Light")
    object Light : EffectType

    @Serializable
    @SerialName("Neon")
    object Neon : EffectType

    @Serializable
    @SerialName("Retro")
    object Retro : EffectType

    @Serializable
    @SerialName("Shine")
    object Shine : EffectType

    @Serializable
    @SerialName("Sky")
    object Sky : EffectType

    @Serializable
    @SerialName("Smoke")
    object Smoke : EffectType

    @Serializable
    @SerialName("Sparks")
    object Sparks : EffectType

    @Serializable
    @SerialName("Stars")
    object Stars : EffectType

    @Serializable
    @SerialName("Stroke")
    object Stroke : EffectType

    @Serializable
    @SerialName("Sunkiss")
    object Sunkiss : EffectType

    @Serializable
    @SerialName("Vintage")
    object Vintage : EffectType
}
