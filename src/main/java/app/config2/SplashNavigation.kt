package app.config2

import app.state.EventSink

internal fun splashNavigation(
    viewModel: AppConfigViewModel,
    destination: ScreenEffect
): suspend (EventSink) -> Unit = {
    viewModel.openDestination((destination as OpenDestination).destination)
}
