package app.facebook.auth

import app.auth.AppFlyerManager
import app.backend.UserInfoSource
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserManager
import app.device.DeviceInfoProvider
import app.flow7.SwitchedFlow
import app.network.NetworkStrategyLambda
import app.subscriptions2.SubscriptionsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

class UserStateHolder(
    appFlyerManager: AppFlyerManager,
    private val liftDeviceInfoProvider: DeviceInfoProvider,
    private val liftBackendDataSource: UserInfoSource,
    private val userRepository: UserDataRepository,
    userManager: UserManager,
    private val subscriptionsManager: SubscriptionsManager,
    scope: CoroutineScope
) : UserStateSource {
    /**
     * Upstream runs only while there are subscribers. shareIn keeps no replay here, so a late
     * subscriber gets no earlier value.
     */
    val sharedState = SwitchedFlow(
        userManager.userEvents.transformLatest(NetworkStrategyLambda(2, appFlyerManager, null)),
        1
    ).shareIn(scope, SharingStarted.WhileSubscribed())
    val refreshTrigger = MutableStateFlow(0)
}
