/*
 * Two tests of the subscriptions manager as the session starter runs it. Each builds a fake
 * subscriptions source that records what it receives, a subscriptions manager over a billing
 * manager and a SubscriptionStore on a preferences file, then runs SessionStarter once. The first
 * test mocks a client whose queries list token-1 and then sends a purchase update listing token-1
 * and token-2. It expects each token handed once and at least one sync. The second test saves user
 * tokens after the start and expects a later sync to record token-ann as the cached user.
 */
package app.subscriptions

import app.testing.awaitMainLooper
import app.sync4.SessionStarter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.billing3.BillingActor
import app.billing3.BillingManager
import app.billing3.ConnectedAction
import app.billing3.DisconnectedAction
import app.billing3.Init
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.messaging.Connection
import app.network.response.TrialAllowed
import app.subscriptions2.Subscription
import app.subscriptions2.Subscriptions
import arrow.core.Either
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.landetia.android.app.AppCore
import java.io.File
import java.time.Duration
import java.util.Collections
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorePurchasesTest {
    // Once the session starter has run, the store's purchases reach the backend as they change: the one the store lists at start,
    // then a new one from the store's purchase update (the test's own call), each once, and a sync
    // of the backend's subscriptions follows.
    @Test
    fun eachNewStorePurchaseIsHandedToTheBackendOnce() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // The list is synchronized because add runs on the scope's Default threads while the
            // test thread reads it.
            val added = Collections.synchronizedList(mutableListOf<String>())
            var syncs = 0
            val source = object : SubscriptionsSource {
                override val subscriptions = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
                override suspend fun add(purchase: Purchase) { added += purchase.purchaseToken }
                override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
                override suspend fun sync(): Either<RequestError, Subscriptions> =
                    Either.Right(Subscriptions(persistentListOf(), false)).also { syncs++ }
            }
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            val client = mock(BillingClient::class.java)
            doAnswer {
                // Every query answers token-1 alone, so token-2 can only come from the purchase
                // update sent below.
                it.getArgument<PurchasesResponseListener>(1).onQueryPurchasesResponse(ok, listOf(purchase("token-1")))
            }.`when`(client).queryPurchasesAsync(any(QueryPurchasesParams::class.java), any())
            doAnswer { it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(ok) }
                .`when`(client).startConnection(any())
            val billing = BillingManager(app, Dispatchers.Main, scope)
            billing.connection.send(
                Init(client, Connection({ billing.connection.send(ConnectedAction) }, { billing.connection.send(DisconnectedAction) })),
            )
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val manager = SubscriptionsManager(billing, source, analytics, UserDataRepository(UserDataSource(app)), scope)
            // The start's "SubscriptionsManager" task: the session starter launches the manager's jobs.
            val store = SubscriptionStore(PreferenceDataStoreFactory.create { File(app.filesDir, "subscriptions_test.preferences_pb") })
            // runBlocking waits only for invoke to return. The jobs it launches keep running in
            // scope, so the checks below poll.
            runBlocking { SessionStarter(manager, scope, store).invoke() }

            // Waits for token-1 from the start's query before the update, so the update carries
            // one token already added and one new.
            await { added.isNotEmpty() }
            // The update lists token-1 again; the expected list holding it once shows that a
            // purchase is not handed over a second time.
            billing.connection.send(BillingActor.purchaseUpdate(ok, listOf(purchase("token-1"), purchase("token-2"))))
            await { added.size >= 2 && syncs > 0 }
            // The order is checked as well: the start's purchase first, then the new one.
            assertEquals(listOf("token-1", "token-2"), added.toList())
        } finally {
            scope.cancel()
        }
    }

    // A sign-in after the start (a new user token) syncs the backend's subscriptions again, now for that user.
    @Test
    fun aSignInSyncsTheBackendsSubscriptionsForTheUser() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The fake source shares users and reads the cached user at each sync.
        val users = UserDataRepository(UserDataSource(app))
        try {
            // Records the value of getCachedUser at each sync call.
            val synced = Collections.synchronizedList(mutableListOf<String?>())
            val source = object : SubscriptionsSource {
                override val subscriptions = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
                override suspend fun add(purchase: Purchase) = Unit
                override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
                override suspend fun sync(): Either<RequestError, Subscriptions> =
                    Either.Right(Subscriptions(persistentListOf(), false)).also { synced += users.getCachedUser() }
            }
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            // This billing manager never receives a client; only the path from sign-in to sync is
            // exercised.
            val manager = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), source, analytics, users, scope)
            val store = SubscriptionStore(PreferenceDataStoreFactory.create { File(app.filesDir, "subscriptions_test.preferences_pb") })
            runBlocking { SessionStarter(manager, scope, store).invoke() }

            // A first sync comes after the start with no sign-in, before the tokens are saved.
            awaitMainLooper(1000, Duration.ofMillis(10)) { synced.isNotEmpty() }
            // Saving tokens is the sign-in. The next wait passes only once a sync records
            // token-ann.
            runBlocking { users.saveTokens("token-ann", "refresh-ann") }
            awaitMainLooper(1000, Duration.ofMillis(10)) { "token-ann" in synced }
        } finally {
            // Clears the stored tokens so the next test does not start with this user.
            runBlocking { UserDataSource(app).clear() }
            scope.cancel()
        }
    }

    /**
     * Each purchase has the same product, state and flags. The token also goes into the order id,
     * so every purchase differs only by its token.
     */
    private fun purchase(token: String) = Purchase(
        """{"orderId":"GPA.$token","productId":"lift.pro.android.sub","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"$token","acknowledged":true,"autoRenewing":true}""",
        "signature",
    )

    /**
     * The purchase test waits at most 500 in steps of 10 ms; the sign-in test calls the helper
     * directly with 1000.
     */
    private fun await(done: () -> Boolean) = awaitMainLooper(500, Duration.ofMillis(10), done)
}
