/*
 * Shares the StoryAccess subscription state as a StateFlow and answers access queries on the main
 * thread through a callback. The callback gets true only when free access is disabled and the
 * subscription reads as inactive.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscriptions2.StoryAccess
import app.subscriptions2.SubscriptionsManager as SubscriptionHost
import appconfig.AppConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class SubscriptionViewModel(
    subscriptionManager: SubscriptionHost,
    private val configRepository: AppConfigRepository,
) : ViewModel() {

    /**
     * Eager sharing starts collecting when the ViewModel is created. The value stays false until
     * the manager emits.
     */
    val subscriptionState: StateFlow<Boolean> = subscriptionManager
        .observeSubscriptions(StoryAccess)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun requestStatus(result: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            // With free access enabled, the answer is false whatever the subscription state is.
            if (configRepository.isFreeAccessEnabled()) {
                result(false)
            } else {
                // first() returns the current value at once, so before any emission this is false
                // and the callback receives true.
                val subscriptionActive = subscriptionState.first()
                result(!subscriptionActive)
            }
        }
    }

    /** The login result screens' buttons (DispatchAction) hand their next step here: it gets [requestStatus]'s answer. */
    fun dispatch(action: (Boolean) -> Unit) = requestStatus(action)
}
