/*
 * Effect wraps a single EffectType and counts as OverlayMetadata, so it can be attached wherever
 * overlay metadata is expected. Its encoding goes through EffectSerializer rather than a
 * plugin-generated serializer. The companion builds a polymorphic serializer for the sealed
 * EffectType out of two parallel arrays, one of 26 subclasses and one of 26 serializers.
 */
package app.media13

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * Whatever EffectSerializer writes is the only wire form of Effect, since with = replaces the
 * generated serializer.
 */
@Serializable(with = EffectSerializer::class)
data class Effect(
    val effectType: EffectType
) : OverlayMetadata {

    /**
     * Adding an effect kind means appending its class and its serializer at the same position in
     * both arrays, because SealedClassSerializer pairs them by index. The fixed string is the
     * serial name recorded for EffectType.
     */
    companion object {
        /** Index 0 is effectType's serializer: the effect kinds, classes and serializers paired by position. */
        @OptIn(InternalSerializationApi::class)
        val serializers: Array<KSerializer<*>> = arrayOf(
            SealedClassSerializer(
                "com.landetia.android.app.core.model.datatypes.media.EffectType",
                EffectType::class,
                arrayOf(EffectType.Bokeh::class, EffectType.Bubbles::class, EffectType.Butterfly::class, EffectType.Cinema::class, EffectType.Colourful::class, EffectType.Cosmos::class, EffectType.Dramatic::class, EffectType.Film::class, EffectType.Flowers::class, EffectType.Glare::class, EffectType.Glitch::class, EffectType.Glitter::class, EffectType.Glitz::class, EffectType.Hearts::class, EffectType.Laser::class, EffectType.Light::class, EffectType.Neon::class, EffectType.Retro::class, EffectType.Shine::class, EffectType.Sky::class, EffectType.Smoke::class, EffectType.Sparks::class, EffectType.Stars::class, EffectType.Stroke::class, EffectType.Sunkiss::class, EffectType.Vintage::class),
                arrayOf(EffectType.Bokeh.serializer(), EffectType.Bubbles.serializer(), EffectType.Butterfly.serializer(), EffectType.Cinema.serializer(), EffectType.Colourful.serializer(), EffectType.Cosmos.serializer(), EffectType.Dramatic.serializer(), EffectType.Film.serializer(), EffectType.Flowers.serializer(), EffectType.Glare.serializer(), EffectType.Glitch.serializer(), EffectType.Glitter.serializer(), EffectType.Glitz.serializer(), EffectType.Hearts.serializer(), EffectType.Laser.serializer(), EffectType.Light.serializer(), EffectType.Neon.serializer(), EffectType.Retro.serializer(), EffectType.Shine.serializer(), EffectType.Sky.serializer(), EffectType.Smoke.serializer(), EffectType.Sparks.serializer(), EffectType.Stars.serializer(), EffectType.Stroke.serializer(), EffectType.Sunkiss.serializer(), EffectType.Vintage.serializer()),
            ),
        )
    }
}
