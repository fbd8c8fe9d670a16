/*
 * Packs seven Any-to-Any mappings over media types into one Function1 class. The private
 * constructor value picks the mapping, and the companion holds the only instances. Each mapping
 * casts its argument to an expected type, so an argument of the wrong type fails with
 * ClassCastException.
 */
package app.media13

import app.functional.Left
import app.functional.Right
import app.util3.FailureException

// The constructor value selects which mapping invoke performs
class MappingFunction private constructor(private val arity: Int) : Function1<Any, Any> {

    companion object {
        val MEDIA_TYPE_BASE = MappingFunction(0)
        val MEDIA_TYPE_STICKER = MappingFunction(1)
        val MEDIA_TYPE_TEXT = MappingFunction(2)
        val EFFECT_PARAMS = MappingFunction(3)
        val OVERLAY_METADATA = MappingFunction(4)
        val OVERLAY_ENTRY = MappingFunction(5)
        val STICKER_ANIMATED = MappingFunction(6)
    }

    override fun invoke(p1: Any): Any {
        // Cases 0 to 2 return Right with the value when it is the checked subtype, and Left with
        // the unchanged input otherwise; for example, MEDIA_TYPE_TEXT applied to a TextMedia gives
        // Right.
        return when(arity) {
            0 -> {
                val mediaType = p1 as MediaType

                if (mediaType is Overlay) {
                    val value = mediaType as Overlay
                    Right<Any>(value)
                } else {
                    Left<Any>(
                        mediaType
                    )
                }
            }
            1 -> {
                val mediaType = p1 as MediaType

                if (mediaType is StickerMediaType) {
                    val value = mediaType as StickerMediaType
                    Right<Any>(value)
                } else {
                    Left<Any>(
                        mediaType
                    )
                }
            }
            2 -> {
                val mediaType = p1 as MediaType

                if (mediaType is TextMedia) {
                    val value = mediaType as TextMedia
                    Right<Any>(value)
                } else {
                    Left<Any>(
                        mediaType

                    )
                }
            }
            3 -> {
                val effect = p1 as Effect
                effect.effectType
            }
            4 -> {
                val overlayMetadata = p1 as OverlayMetadata

                if (overlayMetadata is Effect) {
                    val value = overlayMetadata as Effect
                    Right<Any>(value)
                } else {
                    // Unlike the other narrowing cases, metadata that is not an Effect throws
                    // instead of returning Left.
                    throw FailureException(0)
                }
            }
            5 -> {
                val overlay = p1 as Overlay
                val metadata = overlay.metadata
                if (metadata != null) {
                    Right<Any>(metadata)
                } else {
                    // Null metadata yields the overlay itself on the Left side.
                    Left(overlay)
                }
            }
            else -> {
                // Every value outside 0 to 5 lands here, not just 6, and returns the sticker's
                // isAnimated flag.
                val stickerMediaType = p1 as StickerMediaType
                stickerMediaType.isAnimated
            }
        }
    }

}
