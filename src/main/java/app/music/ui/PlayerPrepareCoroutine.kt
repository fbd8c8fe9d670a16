/*
 * Suspend function object that prepares the given player when invoked and ignores its scope.
 */
package app.music.ui

import app.media6.PlayerState
import kotlinx.coroutines.CoroutineScope

class PlayerPrepareCoroutine(
    private val player: PlayerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        player.prepare()
    }
}
