package app.export4

import android.graphics.Bitmap
import app.network2.FrameSource
import kotlin.jvm.internal.Ref

/**
 * Recycles the bitmap held by [bitmapRef], if there is one.
 */
class BitmapRecycler(private val bitmapRef: Ref.ObjectRef<out Bitmap?>) : suspend (FrameSource) -> Unit {
    override suspend operator fun invoke(p1: FrameSource) {
        // The received frame is ignored. The ref is read at call time and never cleared, so a
        // second call recycles the same bitmap again.
        val bitmap = bitmapRef.element
        if (bitmap != null) {
            bitmap.recycle()
        }
    }
}
