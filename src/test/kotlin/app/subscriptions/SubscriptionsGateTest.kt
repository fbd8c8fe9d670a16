/*
 * Tests the subscriptions manager as the gate for story access, the store that keeps the backend's
 * last list, and the paywall view model built on the gate. A shared fake source exposes a mutable
 * flow as its subscription list, and sync returns whatever that flow holds. The tests push
 * subscriptions into the flow and watch the gate's answers through hasAccess, the
 * observeSubscriptions flow and the view model's paywall answer. Each test makes its own scope and
 * clears user data in finally, so a signed-in user does not carry over to the next test.
 */
package app.subscriptions

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.subscription.SubscriptionViewModel
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.billing3.BillingManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.network.response.TrialAllowed
import app.social.SocialProvider
import app.social.User
import app.subscriptions2.ActiveStatus
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.InactiveStatus
import app.subscriptions2.StatusType
import app.subscriptions2.StoryAccess
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import org.junit.Assert.assertEquals
import arrow.core.Either
import com.android.billingclient.api.Purchase
import com.landetia.android.app.AppCore
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionsGateTest {
    /**
     * Tests change what the source reports by setting backend.value. JUnit makes a new instance
     * for each test, so the list starts empty every time.
     */
    private val backend = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
    private val source = object : SubscriptionsSource {
        override val subscriptions = backend
        override suspend fun add(purchase: Purchase) = Unit
        override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
        // sync answers the flow's current list with hasActive false, whatever the list holds.
        override suspend fun sync(): Either<RequestError, Subscriptions> = Either.Right(Subscriptions(backend.value, false))
    }

    /**
     * The default expiry, 30 days ahead, leaves the status as the only factor deciding access; the
     * expiry test passes 2 seconds instead.
     */
    private fun subscription(status: StatusType, expiresAt: Instant = Clock.System.now() + 30.days) = Subscription(
        "sub-1", status, "lift.pro.android.sub", "subs", setOf(StoryAccess),
        expiresAt, null, "card", "Pro", GooglePlayProvider.INSTANCE,
    )

    @Test
    fun onlyASignedInUsersActiveSubscriptionOpensStories() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val users = UserDataRepository(UserDataSource(app))
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val gate = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), source, analytics, users, scope)
            val stories = gate.observeSubscriptions(StoryAccess)

            // Unpaid: no subscription, so stories stay shut.
            assertFalse(gate.hasAccess(StoryAccess))

            // A paid subscription counts only for a signed-in user.
            backend.value = persistentListOf(subscription(ActiveStatus.INSTANCE))
            // The fixed 300 ms pause lets the new list reach the manager before checking that
            // access is still denied without a user. Without it, the check could pass only because
            // the list had not arrived yet.
            delay(300)
            assertFalse(gate.hasAccess(StoryAccess))
            // Signing in is the only change between the denied check and the open one; the first
            // true from stories is awaited for up to 5 seconds.
            users.updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google))
            assertTrue(withTimeout(5_000) { stories.first { it } })

            // An inactive one opens nothing: the gate closes again.
            backend.value = persistentListOf(subscription(InactiveStatus.INSTANCE))
            // first with !open waits for a false; if the gate stays open, the timeout fails the
            // test.
            withTimeout(5_000) { stories.first { open -> !open } }
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    // A subscription that expires while the app runs closes the gate: the manager looks again once
    // the expiry has passed (after a sync), with no new list from the backend.
    @Test
    fun anExpiringSubscriptionClosesTheGateWhenItEnds() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val users = UserDataRepository(UserDataSource(app))
            // The user is signed in before the manager is built, so only the expiry can close the
            // gate later.
            users.updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google))
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val gate = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), source, analytics, users, scope)
            // Unlike the first test, this one runs the request processor, which carries the
            // manager's sync job that the recheck after expiry relies on.
            scope.launch { RequestProcessor(gate).invoke(this) }
            val stories = gate.observeSubscriptions(StoryAccess)
            // The subscription expires 2 seconds from now. The gate must first open and then close
            // within the 10-second wait below, while the backend's list stays the same.
            backend.value = persistentListOf(subscription(ActiveStatus.INSTANCE, Clock.System.now() + 2.seconds))
            assertTrue(withTimeout(5_000) { stories.first { it } })
            withTimeout(10_000) { stories.first { open -> !open } }
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    @Test
    fun theBackendsLastSubscriptionsStayOnTheDevice() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // The data store does its IO on this scope, so cancelling the scope in finally also
            // ends that work.
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "subscriptions.preferences_pb") }
            val saved = Subscriptions(persistentListOf(subscription(ActiveStatus.INSTANCE)), hasActive = true)
            // update replaces whatever is stored with saved, and a separate SubscriptionStore over
            // the same data store reads it back.
            SubscriptionStore(dataStore).store.update { saved }
            assertEquals(saved, SubscriptionStore(dataStore).store.first())
        } finally {
            scope.cancel()
        }
    }

    // The template gate's view model asks for the paywall while nothing is paid, and stops only
    // once a signed-in user's subscription is active.
    @Test
    fun theTemplateGateShowsThePaywallUntilASubscriptionIsActive() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val users = UserDataRepository(UserDataSource(app))
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val gate = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), source, analytics, users, scope)
            // The view model also needs the app config, built here over the app's own config data
            // store.
            val config = AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app)))
            val model = SubscriptionViewModel(gate, config)
            // Runs up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds
            // in all. Once done holds, the remaining rounds do nothing.
            fun idleUntil(done: () -> Boolean) = repeat(200) {
                if (!done()) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(25)
                }
            }
            // requestStatus answers through a callback, and idling the main looper lets that
            // callback arrive. If no answer comes within the idle limit, the result stays null and
            // the assertEquals fails.
            fun paywallShown(): Boolean? {
                var shown: Boolean? = null
                model.requestStatus { shown = it }
                idleUntil { shown != null }
                return shown
            }
            // With no user and no subscription, the paywall is asked for.
            assertEquals(true, paywallShown())

            users.updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google))
            backend.value = persistentListOf(subscription(ActiveStatus.INSTANCE))
            // Waits for the model's subscription state to turn true before asking again, so the
            // second answer reflects the active subscription.
            idleUntil { model.subscriptionState.value }
            assertEquals(false, paywallShown())
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }
}
