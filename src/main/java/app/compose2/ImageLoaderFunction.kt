/*
 * Bundles two lambdas in one function object picked by caseIndex: case 0 draws content with an
 * optional overlay, and any other index builds an image loader from a Context.
 */
package app.compose2

import android.content.Context
import app.compose3.ComposeIconHolder
import drawing.DrawScope
import images.ImageLoaderBuilder

class ImageLoaderFunction(
    val showOverlay: Boolean,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val scope = p1 as DrawScope
                // Content is drawn first, so the overlay rectangle paints over it.
                scope.drawContent()

                if (showOverlay) {
                    scope.drawRect(ComposeIconHolder.overlayColor)
                }
                Unit
            }
            else -> {
                val context = p1 as Context
                val loader = ImageLoaderBuilder(context).build()

                // showOverlay also picks the repeat mode here: true gives 1 and false gives 0.
                loader.setRepeatMode(if (showOverlay) 1 else 0)
                loader
            }
        }
}
