package app.config2

import app.reel.sink.Sink
import kotlinx.coroutines.delay

/**
 * Waits 500 ms, loads the app config, then hands the screen the permission request that the
 * loaded value decides.
 */
internal class ConfigCheckContinuation(val viewModel: AppConfigViewModel) : suspend (Sink) -> Unit {

    override suspend fun invoke(sink: Sink) {
        val d = viewModel
        delay(500L)
        // The Boolean returned by appConfigRepository.load.
        val value = d.appConfigRepository.load()
        d.dispatch(RequestPermissions(value))
    }
}
