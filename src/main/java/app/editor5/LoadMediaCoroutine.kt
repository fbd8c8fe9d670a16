/*
 * Loads the active media item's transform type into the player, returning without action if any
 * step of the chain is null.
 */
package app.editor5

import playback.PlaybackTarget
import player.ScenePlayer

/**
 * The cast to ScenePlayer throws if target is any other PlaybackTarget.
 */
suspend fun loadMediaCoroutine(state: LoadedState, target: PlaybackTarget) {
    val activeMediaItem = state.activeMediaItem ?: return
    val mediaItem = activeMediaItem.mediaItem ?: return
    val mediaItemTransform = mediaItem.transform ?: return
    val type = mediaItemTransform.type ?: return

    (target as ScenePlayer).load(type)
}
