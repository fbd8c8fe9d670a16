/*
 * Five small one-argument functions share one class and are picked by id, with one instance per id
 * kept in the companion. Id 0 ignores its argument and returns a fade-in and fade-out pair; id 1
 * ties a ConstrainScope to its parent's bottom and sides; ids 2 to 4 map a Layer to its source, a
 * MediaType to an entry and a MediaItem to its value.
 */
package app.export

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Shared single-argument lambdas; [id] selects which one runs.
 */
class MappingLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(a: Any?): Any? {
        when (id) {
            0 -> {
                // The fade-in is built with timing arguments 220 and 90 and the fade-out with 90
                // and 0.
                return y5.a_2.R0(fadeIn(v.e_2.s(220, 90, null, 4)),
                        fadeOut(v.e_2.s(90, 0, null, 6)))
            }
            1 -> {
                val scope = a as ConstrainScope
                val parent = scope.parent
                // Offset is 54f from the parent's bottom edge, with a 24f margin on each side.
                f1.i_2.a(scope.bottom, parent.bottom, 54f, 4)
                val margin = 24f
                f1.i_2.b(scope.start, parent.start, margin, 4)
                f1.i_2.b(scope.end, parent.end, margin, 4)
                return Unit
            }
            2 -> {
                val layer = a as app.datatypes.Layer
                return layer.source
            }
            3 -> {
                val mediaType = a as app.media13.MediaType
                // A PrimaryMediaType becomes a PrimaryMediaEntry, and every other MediaType
                // becomes a plain MediaEntry.
                return if (mediaType is mediatype.PrimaryMediaType) media.PrimaryMediaEntry(mediaType) else media.MediaEntry(mediaType)
            }
            else -> {
                val mediaItem = a as app.datatypes.MediaItem
                return mediaItem.value
            }
        }
    }

    companion object {
        @JvmField
        val TRANSITION = MappingLambda(0)

        @JvmField
        val CONSTRAINTS = MappingLambda(1)

        @JvmField
        val LAYER_SOURCE = MappingLambda(2)

        @JvmField
        val MEDIA_ENTRY = MappingLambda(3)

        @JvmField
        val MEDIA_ITEM_VALUE = MappingLambda(4)
    }
}
