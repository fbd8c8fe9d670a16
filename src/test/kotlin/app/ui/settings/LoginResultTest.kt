/*
 * Builds the subscriptions gate from a real billing manager, a fake subscriptions source,
 * analytics that track nothing, and the user data repository. It wraps the gate in the account
 * view model along with the app config repository. DispatchAction is then invoked with that view
 * model and a navigator whose graph holds the congrats, main and premium pop-up routes. The test
 * waits on the main looper until the back stack lists more than one route, then checks their
 * order. All coroutines started here run in one scope on Dispatchers.Default, which is cancelled
 * in finally.
 */
package app.ui.settings

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.billing3.BillingManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.navigation.CongratsRoute
import app.navigation.MainRoute
import app.navigation.PremiumPopUpRoute
import app.network.response.TrialAllowed
import app.subscription.SubscriptionViewModel
import app.subscriptions.RequestError
import app.subscriptions.SubscriptionsManager
import app.subscriptions.SubscriptionsSource
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import app.testing.awaitMainLooper
import app.testing.screensNavigator
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import arrow.core.Either
import com.android.billingclient.api.Purchase
import com.landetia.android.app.AppCore
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login result screens' button (DispatchAction): the user goes on to the main screen, with the premium pop-up
 * over it while nothing is paid. */
@RunWith(RobolectricTestRunner::class)
class LoginResultTest {
    @Test
    fun theCongratsButtonOfAnUnpaidUserOpensMainAndThePremiumPopUp() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // Because of SupervisorJob, a failing child coroutine does not cancel its siblings or the
        // scope. So one failing billing call does not stop the rest of the setup.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // The account view model over the subscriptions gate; billing answers unpaid and the backend lists nothing.
            val source = object : SubscriptionsSource {
                override val subscriptions = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
                override suspend fun add(purchase: Purchase) = Unit
                // refresh answers with a Left, a failure. sync answers with a Right carrying an
                // empty subscription list and false.
                override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
                override suspend fun sync(): Either<RequestError, Subscriptions> = Either.Right(Subscriptions(persistentListOf(), false))
            }
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val gate = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), source, analytics, UserDataRepository(UserDataSource(app)), scope)
            val account = SubscriptionViewModel(gate, AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app))))

            val navigator = screensNavigator(app, CongratsRoute.route, MainRoute.route, PremiumPopUpRoute.ROUTE_PATTERN)

            DispatchAction(account, navigator, 0).invoke()
            val routes = { navigator.currentBackStack.value.mapNotNull { it.destination.route } }
            // The back stack starts with a single route, so a count above one means the button's
            // navigation has run.
            awaitMainLooper(200) { routes().size > 1 }

            // The congrats route is no longer on the back stack, and the pop-up sits on top of the
            // main route.
            assertEquals(listOf(MainRoute.route, PremiumPopUpRoute.ROUTE_PATTERN), routes())
        } finally {
            scope.cancel()
        }
    }
}
