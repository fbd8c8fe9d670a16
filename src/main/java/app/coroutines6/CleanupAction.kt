package app.coroutines6

import app.asset3.AssetHandle

/**
 * An entry of the reel's pending list (ReelStateHolder.pending): the handle of an asset the reel's loader asked for
 * and its kind (0 the music's audio player, 1 a video's frame player, 2 an image), as ReelMediaLoader records them.
 */
data class CleanupAction(val handle: AssetHandle, val kind: Int)
