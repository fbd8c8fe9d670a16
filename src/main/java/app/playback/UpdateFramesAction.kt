/*
 * A video trim event delivering a list of frame bitmaps, printed as UpdateFrames.
 */
package app.playback

import android.graphics.Bitmap
import options.ItemList

data class UpdateFramesAction(val frames: ItemList<Bitmap>) : VideoTrimEvent {

    override fun toString(): String = "UpdateFrames(frames=$frames)"
}
