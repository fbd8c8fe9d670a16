/*
 * Sends the CompleteWithNavigation route as an effect; other effect types fail the cast.
 */
package app.config2

import app.reel.sink.Sink

internal fun splashNavigation(
    viewModel: AppConfigViewModel,
    destination: ScreenEffect
): suspend (Sink) -> Unit = {
    viewModel.sendEffect((destination as CompleteWithNavigation).route)
}
