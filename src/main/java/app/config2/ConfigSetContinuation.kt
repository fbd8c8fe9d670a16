package app.config2

import app.reel.sink.Sink

/**
 * Dispatches ConfigWrapper to the view model's screen once per invocation.
 */
internal class ConfigSetContinuation(val viewModel: AppConfigViewModel) : suspend (Sink) -> Unit {

    override suspend fun invoke(sink: Sink) {
        viewModel.dispatch(ConfigWrapper)
    }
}
