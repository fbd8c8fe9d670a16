/*
 * Gives OverlayMetadata a sealed-class serializer whose one registered kind is Effect, and gives
 * Effect's companion a serializer() that returns EffectSerializer directly.
 */
package app.media13

import app.media13.Effect
import app.media13.EffectSerializer
import app.media13.OverlayMetadata
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** What an overlay was made from; [Effect] is the one kind. */
interface OverlayMetadata

object `OverlayMetadata$Companion` {
    /**
     * An OverlayMetadata of any class other than Effect has no serializer registered here to
     * encode it with.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<*> = SealedClassSerializer(
        "com.landetia.android.app.core.model.datatypes.media.OverlayMetadata",
        OverlayMetadata::class,
        arrayOf(Effect::class),
        arrayOf(EffectSerializer)
    )
}

class `OverlayMetadata$Effect$Companion` {
    fun serializer(): KSerializer<*> = EffectSerializer
}
