/*
 * A Robolectric test of ProfileViewModel built from the real user repository and store. It uses a
 * fake SubscriptionsSource backed by a MutableStateFlow, analytics that drop events, and mocked
 * step sources. A user is stored and an active subscription is set before the view model exists.
 * The state is then collected in viewModelScope, and the test waits on the main looper until the
 * sections' item ids match. Clearing the user store should switch the state to the signed-out
 * list. The finally block clears the store and cancels the scope whether or not the checks pass.
 */
package app.settings

import app.testing.awaitMainLooper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics2.AmplitudeTracker
import app.billing3.BillingManager
import app.browser.BrowserManager
import app.connectivity.ConnectivityCheckSettings
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.facebook.auth.StepSource
import app.intent.SupportEmailSender
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.response.TrialAllowed
import app.pipeline2.SupportInfoBuilder
import app.social.SocialProvider
import app.social.User
import app.subscriptions.RequestError
import app.subscriptions.SubscriptionsManager
import app.subscriptions.SubscriptionsSource
import app.subscriptions2.ActiveStatus
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.StoryAccess
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import arrow.core.Either
import com.android.billingclient.api.Purchase
import com.landetia.android.app.AppCore
import java.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    /**
     * The fake source exposes this flow as its subscriptions, and sync returns its current value.
     */
    private val backend = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
    private val source = object : SubscriptionsSource {
        override val subscriptions = backend
        override suspend fun add(purchase: Purchase) = Unit
        // Refresh always answers Left.
        override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
        override suspend fun sync(): Either<RequestError, Subscriptions> = Either.Right(Subscriptions(backend.value, false))
    }

    // The profile tab follows the user and the subscription status from the start: a signed-in
    // subscriber sees the user, the status and the log-out, and no subscription offer; signed out,
    // the tab offers the subscription again and no log-out.
    @Test
    fun theTabShowsTheUserAndTheSubscriptionStatus() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // A SupervisorJob keeps one failing child from cancelling the others in the scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val users = UserDataRepository(UserDataSource(app))
            val ann = User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google)
            // Signed in before the tab starts, so the user's store is written before anything reads it.
            runBlocking { users.updateUser(ann) }
            // One active Google Play subscription that ends 30 days from now is set before the
            // manager is built.
            backend.value = persistentListOf(Subscription(
                "sub-1", ActiveStatus.INSTANCE, "lift.pro.android.sub", "subs", setOf(StoryAccess),
                Clock.System.now() + 30.days, null, "card", "Pro", GooglePlayProvider.INSTANCE,
            ))
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            // BillingManager is given the main dispatcher and the test's scope.
            val manager = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), source, analytics, users, scope)
            val viewModel = ProfileViewModel(
                BrowserManager(), users, AuthStateManager(users, mock(StepSource::class.java), mock(StepSource::class.java), scope),
                manager, analytics, NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope),
                SupportInfoBuilder(SupportEmailSender(), AmplitudeTracker(app), AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app)))),
            )
            // This collection keeps the state flow running for the length of the test.
            viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
            @Suppress("UNCHECKED_CAST")
            val state = viewModel.stateFlow() as StateFlow<SettingsState>
            // Each section id is paired with its item ids in order, so the comparisons check the
            // order as well as the contents.
            fun items() = state.value.content.map { section -> section.id to section.items.map { it.id } }

            // The sections are sent again after each change, so the wait is for the list itself.
            val subscriber = listOf(
                "Subscriptions" to listOf("MySubscription", "RestorePurchase", "SubscriptionTerms"),
                "CreativeInspiration" to listOf("Instagram"), "Support" to listOf("FAQ", "ContactSupport"),
                "Legal" to listOf("PrivacyPolicy", "TermsOfUse"), "Profile" to listOf("LogOut"),
            )
            await { items() == subscriber }
            assertEquals(ann, state.value.user)
            assertEquals(true, state.value.hasActiveSubscription)

            // The store is cleared through a new UserDataSource over the same app. The repository
            // the view model follows has to see this change.
            runBlocking { UserDataSource(app).clear() }
            // Signed out, AccessSubscription comes first and the Profile section with LogOut is
            // gone.
            val signedOut = listOf(
                "Subscriptions" to listOf("AccessSubscription", "MySubscription", "RestorePurchase", "SubscriptionTerms"),
                "CreativeInspiration" to listOf("Instagram"), "Support" to listOf("FAQ", "ContactSupport"),
                "Legal" to listOf("PrivacyPolicy", "TermsOfUse"),
            )
            await { items() == signedOut }
            assertEquals(null, state.value.user)
            // The subscription is still in the backend flow, yet with no user the tab reports none
            // active.
            assertEquals(false, state.value.hasActiveSubscription)
        } finally {
            // The store is cleared so the signed-in user does not carry over into other tests.
            runBlocking { UserDataSource(app).clear() }
            scope.cancel()
        }
    }

    // The main looper runs the view model's store; each wait lets it move on.
    private fun await(done: () -> Boolean) = awaitMainLooper(500, Duration.ofMillis(10), done)
}
