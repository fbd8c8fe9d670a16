/*
 * Holds four small functions chosen by kind and exposed as shared instances in the companion.
 * Kinds 0 and 1 are composable icon bodies that take a composer and change flags, and each skips
 * when its flags allow. Kinds 2 and 3 are pure updates that return a new Layer or MediaItem built
 * from the two arguments.
 */
package app.export

import T.c1_2
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import com.landetia.android.app.R

class PreviewFunctions(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField
        val BACK_ICON = PreviewFunctions(0)

        @JvmField
        val DONE_ICON = PreviewFunctions(1)

        @JvmField
        val LAYER_MEDIA_ITEM = PreviewFunctions(2)

        @JvmField
        val MEDIA_ITEM_VALUE = PreviewFunctions(3)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as T.n_2
                // With p2 = 2 (2 and 3 = 2) and a skipping composer, the icon is not redrawn; with
                // p2 = 3 the low bits are 3, so it is drawn.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    // Draws Icons.Filled.Close, passing "Back" as its description.
                    O.A0_2.b(Icons.Filled.Close, "Back", null, ga.d_2.a, composer, 48, 4)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as T.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    val inspectionMode: c1_2 = LocalInspectionMode
                    val composerImpl = composer as T.r_2
                    // Inspection mode shows a vector icon instead of the drawable resource
                    if (composerImpl.consume(inspectionMode) as Boolean) {
                        // Separate group keys for the two branches keep their slots apart, so a
                        // change in inspection mode replaces the group rather than reusing the
                        // other branch's state.
                        composerImpl.startReplaceGroup(271458119)
                        O.A0_2.b(E5.l_2.B(), "", null, ga.d_2.a, composerImpl, 48, 4)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(271462040)
                        O.A0_2.a(
                            E5.q_2.C(R.drawable.ic_check_mark, composerImpl, 0),
                            "Done",
                            null,
                            ga.d_2.a,
                            composerImpl,
                            48,
                            4,
                        )
                        composerImpl.endReplaceGroup()
                    }
                }
                return Unit
            }
            2 -> {
                val layer = p1 as app.datatypes.Layer
                val value = p2 as app.datatypes.MediaItem
                // Delegates to Layer.withMediaItem and returns its result.
                return app.datatypes.Layer.withMediaItem(layer, value)
            }
            else -> {
                val mediaItem = p1 as app.datatypes.MediaItem
                val value = p2 as app.media13.MediaType
                // Only the type (the copy's third argument) is given; the rest are kept.
                return mediaItem.copy(type = value)
            }
        }
    }
}
