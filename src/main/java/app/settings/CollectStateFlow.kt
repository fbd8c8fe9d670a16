/*
 * Turns the profile view model's user repository into updates for the sink, and suspends for as
 * long as the user flow is being collected.
 */
package app.settings

import app.reel.sink.Sink
import app.social.User
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// Publishes the initial content, then forwards each distinct user.
class CollectStateFlow(
    private val collector: Sink,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        // Sent before collecting starts, so the sections reach the sink even if the user flow
        // never emits.
        collector.invoke(UpdateContent(SettingsSections.all))
        viewModel
            .userRepository.userFlow()
            .distinctUntilChanged()
            .collectLatest(SubscriptionUpdateHandler(collector, null) as suspend (User?) -> Unit)
    }
}
