package app.playback

import options.ItemList

/**
 * toString prints the frame list under the label UpdateFrames.
 */
data class UpdateFramesAction(val frames: ItemList) : TrimAction {

    override fun toString(): String = "UpdateFrames(frames=$frames)"
}
