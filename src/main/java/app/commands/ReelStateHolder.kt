/*
 * Bundles the ECS app with the playback manager's stateFlow and the finished-status system's
 * doneState, both read once at construction.
 */
package app.commands

import app.core.WorldBuilder
import app.flow.ElapsedChecker
import app.flow.ReelStateHolder as PlaybackManager
import app.reel.model.Reel

class ReelStateHolder(
    reel: Reel,
    val ecsApp: WorldBuilder,
    manager: PlaybackManager,
    playbackFinishedStatusSystem: ElapsedChecker,
) {
    val stateFlow = manager.stateFlow
    val isFinished = playbackFinishedStatusSystem.doneState
}
