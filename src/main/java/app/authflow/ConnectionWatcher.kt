/*
 * A Worker that takes at most one user emission from the repository. Each resulting element waits
 * three seconds, passes a Facebook check lambda, then reaches FacebookAuthCollector. That
 * collector waits for network and forwards to a project collector bound to the sink only when the
 * authorization check fails. Separately, syncSubscriptions requests logout, tracks a sync event,
 * pauses and syncs purchases.
 */
package app.authflow

import app.analytics.events2.Analytics
import app.backend.UserInfoSource
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.UserManager
import app.coroutine.flow.UserDataRepository
import app.assets4.DeviceInfoProvider
import app.facebook.auth.StepSource
import app.social.User
import app.flow7.SwitchedFlow
import app.flow6.ProjectFlowCollector
import app.flow6.TransformFlow
import app.network.NetworkStateHolder
import app.subscriptions2.SubscriptionsManager
import app.work.RequestSource
import app.work.Worker
import events.ColorFill as SyncRequested
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.take
import kotlin.time.Duration.Companion.milliseconds

class ConnectionWatcher(
    userRepository: UserDataRepository,
    val facebookAuthManager: StepSource,
    deviceInfoProvider: DeviceInfoProvider,
    backendDataSource: UserInfoSource,
    val subscriptionsManager: SubscriptionsManager,
    val connectionManager: NetworkStateHolder,
    val userManager: UserManager,
    val analytics: Analytics
) : Worker {

    init {
        // Built but never collected.
        SwitchedFlow(
            userRepository
                .userFlow()
                .scan(
                    null,
                    LoginPairMapper(3, null) as suspend (Pair<User?, Unit?>?, User?) -> Pair<User?, Unit?>?
                ),
            5
        ).filterNotNull()
    }

    /**
     * take(1) runs before filterNotNull, so a null first emission yields nothing instead of
     * waiting for a later non-null user.
     */
    val userFlow = TransformFlow(
        SwitchedFlow(
            userRepository
                .userFlow()
                .take(1)
                .filterNotNull(),
            4
        ),
        3
    )

    init {
        userRepository.userFlow()
    }

    /**
     * Logout and the sync event come first, and purchases are synced only after the half-second
     * pause.
     */
    suspend fun syncSubscriptions() {
        (userManager as AuthStateManager).requestLogout()
        analytics.track(SyncRequested)
        delay(500.milliseconds)
        subscriptionsManager.syncPurchases()
    }

    override suspend fun work(sink: RequestSource) {
        TransformFlow(userFlow, 1)
            .onEach {
                // Every element is held here for three seconds before the Facebook check runs.
                DelayedTask().run()
            }
            .onEach(FacebookCheckLambda(2, null) as suspend (Any?) -> Unit)
            .collect(FacebookAuthCollector(ProjectFlowCollector(3, this, sink), this))
    }
}
