/*
 * Exercises purchase restore across a mocked Play billing client, the billing manager's connection
 * messages and the subscriptions manager. A fake subscriptions source records each purchase token
 * it is given; its first sync fails and every later one succeeds. The mocked client finishes setup
 * at once and answers every purchase query with one purchase. The test starts the manager's
 * request processor on the scope and calls syncPurchases under a timeout. It then checks the
 * handed token and the number of syncs.
 */
package app.subscriptions

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.billing3.BillingManager
import app.billing3.ConnectedAction
import app.billing3.DisconnectedAction
import app.billing3.Init
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.messaging.Connection
import app.network.error.NetworkError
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestorePurchasesTest {
    // Restore: the store's purchases go to the backend, and syncPurchases returns once a sync of
    // the backend's subscriptions succeeded; a failed sync is tried again.
    @Test
    fun restoreHandsTheStoresPurchasesToTheBackendAndWaitsForASync() = runBlocking<Unit> {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val added = mutableListOf<String>()
            // The first call sees 0 before the increment and returns a network error, and every
            // later call succeeds. So a count of 2 means one failure followed by one retry.
            var syncs = 0
            val source = object : SubscriptionsSource {
                override val subscriptions = MutableStateFlow<ImmutableList<Subscription>>(persistentListOf())
                override suspend fun add(purchase: Purchase) { added += purchase.purchaseToken }
                override suspend fun refresh(): Either<*, TrialAllowed> = Either.Left(Unit)
                override suspend fun sync(): Either<RequestError, Subscriptions> =
                    if (syncs++ == 0) Either.Left(RequestError(NetworkError(Exception("offline"))))
                    else Either.Right(Subscriptions(persistentListOf(), false))
            }
            // The store, as the test answers it: one purchase of the subscription.
            val purchase = Purchase(
                """{"orderId":"GPA.3","productId":"lift.pro.android.sub","purchaseTime":1,""" +
                    """"purchaseState":0,"purchaseToken":"token-3","acknowledged":true}""",
                "signature",
            )
            // One OK result serves both the setup answer and the purchase query answer.
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            val client = mock(BillingClient::class.java)
            // doAnswer calls the listener directly, so the query's answer arrives inside
            // queryPurchasesAsync itself.
            doAnswer {
                it.getArgument<PurchasesResponseListener>(1).onQueryPurchasesResponse(ok, listOf(purchase))
            }.`when`(client).queryPurchasesAsync(any(QueryPurchasesParams::class.java), any())
            // startConnection reports a finished setup with OK at once, so no real Play connection
            // is involved.
            doAnswer { it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(ok) }
                .`when`(client).startConnection(any())
            val billing = BillingManager(app, Dispatchers.Main, scope)
            // Init gives the billing manager the mocked client and the actions to send back on
            // connect and disconnect.
            billing.connection.send(
                Init(client, Connection({ billing.connection.send(ConnectedAction) }, { billing.connection.send(DisconnectedAction) })),
            )

            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) = Unit }
            val manager = SubscriptionsManager(billing, source, analytics, UserDataRepository(UserDataSource(app)), scope)
            // The manager's sync job, as the app's session starter launches it.
            scope.launch { RequestProcessor(manager).invoke(this) }

            // The 20-second timeout turns a sync that never succeeds into a failure instead of a
            // hang.
            withTimeout(20_000) { manager.syncPurchases() }
            assertEquals(listOf("token-3"), added)
            // Two calls: the failed first sync and the retry that lets syncPurchases return.
            assertEquals(2, syncs)
        } finally {
            scope.cancel()
        }
    }
}
