/*
 * Holds one surface callback object and three state holders built from the given size mode,
 * playing and looping values.
 */
package app.render4

import T.X_2
import T.s_2

internal class RenderState(
        sizeMode: SizeMode,
        isPlaying: Boolean,
        isLooping: Boolean
    ) {
        val store = SurfaceHolderCallback()
        val storeView: SurfaceHolderCallback = store
        val sizeModeState = s_2.I(sizeMode, X_2.O)
        val isPlayingState = s_2.I(isPlaying, X_2.O)
        val isLoopingState = s_2.I(isLooping, X_2.O)
    }
