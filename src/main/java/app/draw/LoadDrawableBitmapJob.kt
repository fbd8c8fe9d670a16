/*
 * Turns the selection's drawable resource into an image off the main thread and hands it back
 * through a MutableState2. The selection's corners give the bitmap's size, and the drawable is
 * rasterized into that bitmap. When nothing is selected the state is set to null.
 */
package app.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.geometry.Sizes
import app.graphics.ImageResult
import app.layout.IntSizes
import app.res.ResourcesHelper
import app.state.MutableState2
import app.ui.graphics.PackedSize
import app.util.FloatToIntConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.sqrt

// Renders the selected drawable into an alpha bitmap sized from the selection's corners, off the main thread
internal suspend fun loadDrawableBitmapJob(
    selection: SelectionState,
    context: android.content.Context,
    state: MutableState2,
) {
    withContext(Dispatchers.IO) {
        // selectedIndex doubles as the drawable resource id: 0 clears the state, and a null from
        // getDrawable leaves the previous value in place.
        if (selection.selectedIndex.value != 0) {
            val sc = context.resources
            val sh = selection.selectedIndex.value
            // Distances between midpoints of corner pairs give the bitmap's width and height
            val b1 = selection.getShape()
            // Width comes from the left-edge and right-edge midpoints, so corners at (0,0),
            // (100,0), (0,50) and (100,50) give 100.
            val d1 = sqrt(
                (midpointY(b1.topLeft, b1.bottomLeft, 2f) - midpointY(b1.bottomRight, b1.topRight, 2f)).let { dy -> dy * dy } +
                        (midpointX(b1.topLeft, b1.bottomLeft, 2f) - midpointX(b1.bottomRight, b1.topRight, 2f)).let { dx -> dx * dx }
            )
            val d2 = sqrt(
                (midpointY(b1.topLeft, b1.bottomRight, 2f) - midpointY(b1.bottomLeft, b1.topRight, 2f)).let { dy -> dy * dy } +
                        (midpointX(b1.topLeft, b1.bottomRight, 2f) - midpointX(b1.bottomLeft, b1.topRight, 2f)).let { dx -> dx * dx }
            )
            val packed = Sizes.of(d1, d2)

            val w = FloatToIntConverter.roundToInt(PackedSize.width(packed))
            val b2 = selection.getShape()
            val d3 = sqrt(
                (midpointY(b2.topLeft, b2.bottomLeft, 2f) - midpointY(b2.bottomRight, b2.topRight, 2f)).let { dy -> dy * dy } +
                        (midpointX(b2.topLeft, b2.bottomLeft, 2f) - midpointX(b2.bottomRight, b2.topRight, 2f)).let { dx -> dx * dx }
            )
            // Height comes from the top-edge and bottom-edge midpoints, 50 for the same rectangle,
            // giving a 100 by 50 bitmap.
            val d4 = sqrt(
                (midpointY(b2.topLeft, b2.topRight, 2f) - midpointY(b2.bottomLeft, b2.bottomRight, 2f)).let { dy -> dy * dy } +
                        (midpointX(b2.topLeft, b2.topRight, 2f) - midpointX(b2.bottomLeft, b2.bottomRight, 2f)).let { dx -> dx * dx }
            )
            val packed2 = IntSizes.of(w, FloatToIntConverter.roundToInt(PackedSize.height(
                Sizes.of(d3, d4))
            ))

            // Width is held in the upper 32 bits of the packed size and height in the lower 32.
            val w2 = (packed2 shr 32).toInt()
            val raw = sc
            val h = (packed2 and 0xFFFFFFFFL).toInt()
            val d: Drawable? = ResourcesHelper.getDrawable(raw, sh, null)
            if (d != null) {
                val canvas = Canvas()
                // Bitmap.createBitmap throws IllegalArgumentException if either side rounds to 0.
                // ALPHA_8 keeps only alpha, so the image carries just the drawable's coverage.
                val bitmap = Bitmap.createBitmap(w2, h, Bitmap.Config.ALPHA_8)
                canvas.setBitmap(bitmap)
                d.setBounds(0, 0, w2, h)
                d.draw(canvas)
                state.value = ImageResult(bitmap)
            }
        } else {
            state.value = null
        }
    }
}
