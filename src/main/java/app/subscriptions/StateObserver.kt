/*
 * Watches the user data source's remote store for token changes and starts a throttled refresh for
 * each new token. The first value is dropped, so the token present at start triggers nothing.
 * Repeated tokens are ignored, and collectLatest cancels a refresh still waiting when another
 * token arrives.
 */
package app.subscriptions

import app.coroutine.flow.UserDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

class StateObserver(
    private val owner: SubscriptionsManager,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val flatFlow = (owner.userRepository.dataSource as UserDataSource).remoteStore.asFlow()
        // Null settings map to a null token, so losing the settings also counts as a change.
        val switchedMap = flatFlow.map { settings -> settings?.token }
        val drop = switchedMap.drop(1)
        val distinctUntilChanged = drop.distinctUntilChanged()
        distinctUntilChanged
            .collectLatest(RefreshAction(owner)::invoke)
    }
}
