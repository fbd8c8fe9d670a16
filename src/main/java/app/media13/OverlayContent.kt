/*
 * Declares the sealed OverlayContent type and the serializer() entry points for it and its four
 * kinds. The base entry builds a sealed-class serializer that maps OverlayColor, Gif, Gradient and
 * Image each to its own serializer. Each per-kind companion returns that same serializer directly,
 * so a kind encodes the same way whether it is reached through the base type or on its own.
 */
package app.media13

import app.media13.Gif
import app.media13.GifSerializer
import app.media13.Gradient
import app.media13.GradientSerializer
import app.media13.Image
import app.media13.ImageSerializer
import app.media13.OverlayColor
import app.media13.OverlayColorSerializer
import app.media13.OverlayContent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** What an overlay lays over its layer: a colour, a GIF, a gradient or an image. */
sealed interface OverlayContent

class `OverlayContent$Color$Companion` {
    fun serializer(): KSerializer<*> = OverlayColorSerializer
}

/**
 * Classes and serializers are paired by position, so both arrays must list the kinds in the same
 * order and length. A new SealedClassSerializer is built on every call.
 */
object `OverlayContent$Companion` {
    // Polymorphic serializer over the four overlay content kinds.
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<*> = SealedClassSerializer(
        "com.landetia.android.app.core.model.datatypes.media.OverlayContent",
        OverlayContent::class,
        arrayOf(OverlayColor::class, Gif::class, Gradient::class, Image::class),
        arrayOf(OverlayColorSerializer, GifSerializer, GradientSerializer, ImageSerializer)
    )
}

class `OverlayContent$Gif$Companion` {
    fun serializer(): KSerializer<*> = GifSerializer
}

class `OverlayContent$Gradient$Companion` {
    fun serializer(): KSerializer<*> = GradientSerializer
}

class `OverlayContent$Image$Companion` {
    fun serializer(): KSerializer<*> = ImageSerializer
}
