package app.reels.plugins

import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.flow.ReelPlaybackLoader
import app.reel.model.Reel
import core.PostStartupStage
import core.StartupStageGroup
import systems.quasania.StageScheduler

/**
 * The reel player's flow plug-in (ReelPlayerFactory.buildReel): after the start-up stage the world loads
 * [reel] through its own editor (ReelPlaybackLoader), fetching its audio ahead when [preload].
 */
class ReelFlowPlugin(private val reel: Reel, private val preload: Boolean) : ResultCallback {
    override fun getLabel(): String = "ReelFlowPlugin"

    override fun onResult(builder: WorldBuilder) {
        (builder.schedule.getStage(StartupStageGroup) as StageScheduler)
            .addSystemFactory(PostStartupStage) { ReelPlaybackLoader(it, reel, preload) }
    }
}
