/*
 * Holds the current frame bitmap and recycles it when invoked as a cleanup.
 */
package app.export4

import android.graphics.Bitmap
import app.network2.FrameSource

class BitmapRecycler2 {
  @JvmField
  var bitmapRef: Bitmap? = null

  suspend operator fun invoke(result: FrameSource) {
    this.bitmapRef!!.recycle()
  }
}
