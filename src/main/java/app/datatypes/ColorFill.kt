/*
 * Serializes the ColorFill interface polymorphically through one SealedClassSerializer that knows
 * three kinds: ColorFillColor, ColorFillGradient and NoneFill. serializer() hands out that single
 * stored instance. A new fill kind has to be added to both arrays at matching positions, because
 * an unregistered subclass cannot be encoded.
 */
package app.datatypes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

public interface ColorFill {
    companion object {
        // The fill kinds, classes and serializers paired by position.
        @OptIn(InternalSerializationApi::class)
        private val serializer: KSerializer<ColorFill> = SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.ColorFill",
            ColorFill::class,
            arrayOf(ColorFillColor::class, ColorFillGradient::class, NoneFill::class),
            arrayOf(ColorFillColor.serializer(), ColorFillGradient.serializer(), NoneFill.serializer()),
        )

        fun serializer(): KSerializer<ColorFill> = serializer
    }
}
