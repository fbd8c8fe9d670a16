/*
 * Tests how subscriptions travel from the backend to the device's store and the premium gate, and
 * how cancel and restore failures are reported. The first two tests use hand-written
 * SubscriptionsApi objects whose answers are fixed, and the third sends real requests through
 * SubscriptionsClient to the BackendStub rule. Each test takes the Robolectric application and an
 * IO scope, and builds a NetworkStateHolder and a registered device. It saves the user's tokens,
 * then builds the repository under test. The finally block clears the stored user data and cancels
 * the scope, so stored sign-in state and background coroutines do not leak into the next test.
 */
package app.subscriptions

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics2.AmplitudeTracker
import app.assets4.DeviceInfoProvider
import app.auth.AppsFlyerManager
import app.backend.UserInfoClient
import app.backend.api.SubscriptionsApi
import app.billing3.BillingManager
import app.connectivity.ConnectivityCheckSettings
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.error.LiftBackendError
import app.network.error.NetworkError
import app.network.error.RemoteError
import app.network.model.LiftDeviceId
import app.network.model.LiftDeviceToken
import app.network.response.Product
import app.network.response.SubscriptionResponse
import app.network.response.SubscriptionsWithStatus
import app.network.response.TrialAllowed
import app.reel.data.SubscriptionsRepository as CancelRestoreRepository
import app.reel.repository.NetworkErrorState
import app.reel.repository.NoConnectionError
import app.request.AddSubscriptionRequest
import app.social.SocialProvider
import app.social.User
import app.subscriptions2.ActiveStatus
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.StoryAccess
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import arrow.core.Either
import com.landetia.android.app.AppCore
import java.io.File
import java.io.IOException
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import net.garrobex.HttpClientWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.backend.BackendStub
import app.backend.SubscriptionsClient
import app.backend.registerDevice
import app.subscriptions2.Subscriptions
import com.android.billingclient.api.Purchase
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionsRepositoryTest {
    @get:Rule
    val backend = BackendStub()

    // The backend's subscriptions, fetched for this device and signed-in user, are read into the
    // app's subscriptions, kept on the device and open the premium gate; a failed fetch keeps
    // nothing and is answered as a RequestError.
    @Test
    fun theBackendsSubscriptionsReachTheGateAndStayOnTheDevice() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // SupervisorJob keeps one failing child coroutine from cancelling the DataStore and
        // connectivity work that share this scope; the scope is cancelled in finally.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // Each fetchSubscriptions call appends its device and user tokens here, so the test
            // can check which credentials the repository sent.
            val asked = mutableListOf<Pair<String, String?>>()
            // This is a var so the test can switch the answer between the two syncs; the first
            // sync sees this offline failure.
            var answer: Either<RemoteError, SubscriptionsWithStatus> = Either.Left(NetworkError(IOException("offline")))
            // This local name hides the class's backend rule for the rest of the test, so only
            // this object answers the repository.
            val backend = object : SubscriptionsApi {
                override suspend fun postSubscription(deviceToken: String, request: AddSubscriptionRequest) = Either.Right(Unit)
                override suspend fun fetchSubscriptions(deviceToken: String, userToken: String?): Either<RemoteError, SubscriptionsWithStatus> {
                    asked += deviceToken to userToken
                    return answer
                }
                // Only fetchSubscriptions is exercised here; the other calls simply succeed.
                override suspend fun checkTrialAllowed(deviceToken: String) = Either.Right(TrialAllowed(1, false))
                override suspend fun cancelSubscription(deviceToken: String, userToken: String?, internalId: String) = Either.Right(Unit)
                override suspend fun restoreSubscription(deviceToken: String, userToken: String?, internalId: String) = Either.Right(Unit)
            }
            val connection = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val device = registeredDevice(app, connection)
            val users = UserDataRepository(UserDataSource(app))
            // The access token "u-token" is what the repository must pass as userToken to
            // fetchSubscriptions.
            users.saveTokens("u-token", "u-refresh")
            users.updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google))
            // Only one DataStore may be open per file, so the later reads wrap this same instance
            // in new SubscriptionStore objects instead of creating another DataStore.
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "subscriptions.preferences_pb") }
            val repository = SubscriptionsRepository(backend, device, UserDataSource(app), connection, SubscriptionStore(dataStore), scope)

            // withTimeout turns a hanging sync into a test failure after 10 seconds instead of a
            // stuck build.
            val failed = withTimeout(10_000) { repository.sync() }
            // The cast fails if sync succeeded; the Left's value wraps the RemoteError in its
            // error field, which must still be the NetworkError.
            assertTrue((failed as Either.Left).value.error is NetworkError)
            // null means the failed sync wrote nothing to the store.
            assertEquals(null, SubscriptionStore(dataStore).store.first())

            // One subscription with status "active", access "story" and provider "google-play",
            // ending 30 days from now, so it is still current when the gate checks it.
            answer = Either.Right(SubscriptionsWithStatus(listOf(SubscriptionResponse(
                "s-1", "active",
                Product("lift-pro-monthly", "subs", "Pro", "Pro monthly", 999, "USD", listOf("story"), "google-play"),
                Clock.System.now() + 30.days, null, "card",
            )), hasActive = true))
            // This is the same repository as before, so the sync now sees the successful answer.
            val synced = (withTimeout(10_000) { repository.sync() } as Either.Right).value
            // last() is the second request; it must carry the device's token and the saved user
            // token.
            assertEquals("t-1" to "u-token", asked.last())
            val subscription = synced.subscriptions.single()
            // The raw strings are mapped to typed values: "active" becomes ActiveStatus.INSTANCE,
            // "story" becomes StoryAccess and "google-play" becomes GooglePlayProvider.INSTANCE.
            assertEquals(ActiveStatus.INSTANCE, subscription.status)
            assertEquals(setOf(StoryAccess), subscription.accessList)
            assertEquals(GooglePlayProvider.INSTANCE, subscription.provider)
            // productName comes from the product's id and displayTitle from its fourth field, "Pro
            // monthly", not from "Pro".
            assertEquals("lift-pro-monthly" to "Pro monthly", subscription.productName to subscription.displayTitle)
            // A fresh SubscriptionStore over the same DataStore reads back exactly what sync
            // returned, which shows the result was persisted.
            assertEquals(synced, SubscriptionStore(dataStore).store.first())

            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            // The gate reads subscriptions from the repository and the signed-in user from users;
            // its analytics events are dropped.
            val gate = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), repository, analytics, users, scope)
            // first { it } suspends until the gate emits true, so the test passes only if
            // StoryAccess opens before the timeout.
            assertTrue(withTimeout(10_000) { gate.observeSubscriptions(StoryAccess).first { it } })
        } finally {
            // This clears the tokens and user saved above, so later tests start signed out.
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    // Cancelling and restoring go to the backend with the device's and the user's tokens; a
    // request that got no answer is "no connection", a backend refusal keeps its code.
    @Test
    fun aCancelOrRestoreFailureSaysWhetherTheBackendWasReached() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val asked = mutableListOf<String>()
            val backend = object : SubscriptionsApi {
                override suspend fun postSubscription(deviceToken: String, request: AddSubscriptionRequest) = Either.Right(Unit)
                // Fetch is not exercised here and only needs a valid empty answer.
                override suspend fun fetchSubscriptions(deviceToken: String, userToken: String?) =
                    Either.Right(SubscriptionsWithStatus(emptyList(), false))
                override suspend fun checkTrialAllowed(deviceToken: String) = Either.Right(TrialAllowed(1, false))
                override suspend fun cancelSubscription(deviceToken: String, userToken: String?, internalId: String): Either<RemoteError, Unit> {
                    asked += "cancel $internalId $deviceToken $userToken"
                    // A request that never reached the backend; it should come back as
                    // NoConnectionError.
                    return Either.Left(NetworkError(IOException("offline")))
                }
                override suspend fun restoreSubscription(deviceToken: String, userToken: String?, internalId: String): Either<RemoteError, Unit> {
                    asked += "restore $internalId $deviceToken $userToken"
                    // A backend refusal with a code; its 409 should survive as
                    // NetworkErrorState(409).
                    return Either.Left(LiftBackendError(409, "not cancelled"))
                }
            }
            val connection = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val device = registeredDevice(app, connection)
            val users = UserDataRepository(UserDataSource(app))
            users.saveTokens("u-token", "u-refresh")
            // The aliased repository needs no store or scope, only the API, the device and the
            // user repository, from which it reads the tokens.
            val repository = CancelRestoreRepository(backend, device, users)

            assertEquals(NoConnectionError, (repository.cancel("s-1") as Either.Left).value)
            assertEquals(NetworkErrorState(409), (repository.restore("s-1") as Either.Left).value)
            // Both calls carried id "s-1", device token "t-1" and user token "u-token", with
            // cancel first.
            assertEquals(listOf("cancel s-1 t-1 u-token", "restore s-1 t-1 u-token"), asked)
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    // Through the app's SubscriptionsClient and the backend stand-in: the device is shut out until
    // it hands in a store purchase, which the backend turns into its active subscription.
    @Test
    fun aHandedInPurchaseBecomesTheDevicesSubscription() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // This registers the device with the BackendStub rule; the result supplies the device
            // info, connection and config used below.
            val device = registerDevice(app, scope)
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "subscriptions.preferences_pb") }
            // A real HTTP client, so the sync and add calls below go to the BackendStub rule
            // rather than to a fake object.
            val client = SubscriptionsClient(HttpClientWrapper("Robolectric test", "Android 15"))
            val repository = SubscriptionsRepository(client, device.provider, UserDataSource(app), device.connection, SubscriptionStore(dataStore), scope)
            // The gate counts subscriptions for a signed-in user.
            val users = UserDataRepository(UserDataSource(app))
            users.saveTokens("u-token", "u-refresh")
            users.updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google))
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val gate = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), repository, analytics, users, scope)
            // Before any purchase the backend returns an empty list with hasActive false;
            // Subscriptions is compared by value.
            assertEquals(Subscriptions(persistentListOf(), false), (withTimeout(10_000) { repository.sync() } as Either.Right).value)
            // With no subscription, the gate refuses StoryAccess.
            assertFalse(withTimeout(10_000) { gate.hasSubscription(StoryAccess) })

            withTimeout(10_000) { repository.add(Purchase("""{"productId":"lift.pro.android.sub","purchaseState":0,"purchaseToken":"token-9"}""", "signature")) }
            val synced = (withTimeout(10_000) { repository.sync() } as Either.Right).value
            val subscription = synced.subscriptions.single()
            // The backend's subscription carries the purchase's productId as its product name and
            // is active.
            assertEquals(ActiveStatus.INSTANCE to "lift.pro.android.sub", subscription.status to subscription.productName)
            assertTrue(synced.hasActive)
            // The gate opens once the synced, active subscription reaches it.
            assertTrue(withTimeout(10_000) { gate.observeSubscription(StoryAccess).first { it } })
        } finally {
            UserDataSource(app).clear()
            scope.cancel()
        }
    }

    /** The device's info, registered with the backend as device "d-1" with token "t-1". */
    private suspend fun registeredDevice(app: AppCore, connection: NetworkStateHolder): DeviceInfoProvider {
        // The config repository sits over the app's config DataStore, where the credentials are
        // stored.
        val config = AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app)))
        // The credentials are written before DeviceInfoProvider is built, so the provider reports
        // device "d-1" with token "t-1".
        config.preferences.credentialsStore.set(LiftDeviceId("d-1") to LiftDeviceToken("t-1"))
        // AppsFlyerManager is an empty object that uses only the interface's defaults; the
        // UserInfoClient shares the test's HTTP wrapper arguments.
        return DeviceInfoProvider(
            app, config, UserInfoClient(HttpClientWrapper("Robolectric test", "Android 15")), connection,
            object : AppsFlyerManager {}, AmplitudeTracker(app),
        )
    }
}
