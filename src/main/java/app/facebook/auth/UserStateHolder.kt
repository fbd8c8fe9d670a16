package app.facebook.auth

import app.auth.AppsFlyerManager
import app.auth.AppsFlyerTracker
import app.auth.Email
import app.backend.UserInfoSource
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserManager
import app.assets4.DeviceInfoProvider
import app.subscriptions2.SubscriptionsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class UserStateHolder(
    appFlyerManager: AppsFlyerManager,
    val liftDeviceInfoProvider: DeviceInfoProvider,
    val liftBackendDataSource: UserInfoSource,
    val userRepository: UserDataRepository,
    userManager: UserManager,
    val subscriptionsManager: SubscriptionsManager,
    scope: CoroutineScope
) : UserStateSource {
    /**
     * The sign-in links AppsFlyer resolves ([AppsFlyerTracker]'s startChannel), listened to again on
     * each change of the signed-in state. Upstream runs only while there are subscribers. shareIn
     * keeps no replay here, so a late subscriber gets no earlier value.
     */
    val sharedState = userManager.userEvents
        .transformLatest { emitAll((appFlyerManager as AppsFlyerTracker).startChannel) }
        .shareIn(scope, SharingStarted.WhileSubscribed())
    @JvmField
    val refreshTrigger = MutableStateFlow(0)

    /**
     * The check-e-mail step's wait: each link mailed to [email], as the handler that signs in with
     * its temporary token. While the step waits, [refreshTrigger] counts it, so the deep-link sign-in
     * service leaves the links to the step.
     */
    override fun deeplinkFlow(email: String): Flow<DeeplinkHandler> =
        sharedState.filter { it is Email && it.email == email }
            .map { DeeplinkHandler(it, liftDeviceInfoProvider, liftBackendDataSource, userRepository, subscriptionsManager) }
            .onStart(CounterIncrementLambda(this, null) as suspend FlowCollector<DeeplinkHandler>.() -> Unit)
            .onCompletion { refreshTrigger.update { it - 1 } }
}
