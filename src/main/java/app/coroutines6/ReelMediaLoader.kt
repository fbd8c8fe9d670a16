package app.coroutines6

import app.core4.DispatchHandler
import app.asset.SessionManager as LoaderConfig
import app.asset.player.AudioPlayerAssetConfig
import app.asset.player.AudioPlayerHandle
import components.AudioComponent
import app.coroutines.EffectContext
import app.flow.ReelStateHolder
import app.range.rangeTo
import app.scheduling.ImmediateStrategy
import app.scheduling.TimedTaskComponent
import app.support.AppHelpers
import strings.HashUtils as Messages
import kotlin.reflect.full.starProjectedType
import kotlin.time.Duration

object ReelMediaLoader {

    /**
     * Registers an audio player over 0..duration so it can be fetched ahead of use; no entity is
     * spawned.
     */
    @JvmStatic
    fun prefetchMedia(context: EffectContext, uri: String, duration: Duration) {
        val loaderKey = LoaderConfig.logger
        val loaderConfig = (context.get(loaderKey)
            ?: throw IllegalStateException(Messages.prefixed(loaderKey.type, "No such resource: "))) as LoaderConfig
        val range = Duration.ZERO..duration
        val config = AudioPlayerAssetConfig(range)
        val handle = loaderConfig.createHandle(AudioPlayerHandle::class.starProjectedType, uri, config)
        val state = context.get(ReelStateHolder.KEY) as ReelStateHolder?
        val list = AppHelpers.toUnwrappedHandle(handle)
        // The cleanup entry is recorded only when a ReelStateHolder is present; the load itself
        // runs either way.
        if (state != null) {
            state.pending.add(CleanupAction(list, 0))
        }
        context.commands().createWith(AudioComponent(handle), TimedTaskComponent(ImmediateStrategy, DispatchHandler(26)))
    }
}
