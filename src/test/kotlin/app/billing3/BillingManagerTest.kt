/*
 * Drives BillingManager only through messages sent on its connection. A SubscribePurchases
 * callback reports the purchase list, PurchasesMessage queries the store,
 * BillingActor.purchaseUpdate delivers what the store's listener would, and Init swaps in a mocked
 * BillingClient. Each test owns a supervisor scope on Dispatchers.Default, passes it to the
 * manager and cancels it in finally, so the manager's work stops with the test. Callback results
 * go into unlimited channels and are awaited with a five-second timeout, so a missing answer fails
 * the test instead of hanging it.
 */
package app.billing3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.messaging.Connection
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    @Test
    fun purchasesStayUnpaidUntilTheStoreReportsAPurchase() = runBlocking {
        // A SupervisorJob keeps one failing child from cancelling the manager's other coroutines.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val manager = BillingManager(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.Main, scope)
            // Unlimited capacity lets trySend from the callback always succeed, so no emission is
            // dropped.
            val seen = Channel<List<Purchase>>(Channel.UNLIMITED)
            manager.connection.send(SubscribePurchases { seen.trySend(it) })
            // A new subscriber is answered at once with the current list, which is empty while
            // nothing is bought.
            assertEquals(emptyList<Purchase>(), withTimeout(5_000) { seen.receive() })

            // The store can't be reached here: the query waits for a connection and answers nothing paid.
            val query = PurchasesMessage(ProductType.Subs)
            manager.connection.send(query)
            // Twenty rounds of draining the main looper and sleeping 25 ms, about half a second,
            // give the query every chance to finish before the check.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
            assertFalse(query.deferred.isCompleted)

            // Only the test's own call makes a purchase: the store's purchase update.
            val purchase = Purchase(
                """{"orderId":"GPA.1","productId":"lift.pro.android.sub","purchaseTime":1,""" +
                    """"purchaseState":0,"purchaseToken":"token-1","autoRenewing":true}""",
                "signature",
            )
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            // This is the same OK result and list the store's update listener would pass, and the
            // subscriber's next emission must be exactly this purchase.
            manager.connection.send(BillingActor.purchaseUpdate(ok, listOf(purchase)))
            assertEquals(listOf(purchase), withTimeout(5_000) { seen.receive() })
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun aNewPurchaseIsAcknowledgedAndRetriedAfterAPassingFault() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val manager = BillingManager(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.Main, scope)
            // The store, as the test answers it: unavailable at the first acknowledge, OK after.
            val acknowledged = Channel<Pair<String, Int>>(Channel.UNLIMITED)
            val client = mock(BillingClient::class.java)
            // calls++ == 0 compares the old value, so only the first acknowledge gets
            // SERVICE_UNAVAILABLE and every later one gets OK.
            var calls = 0
            doAnswer {
                val code = if (calls++ == 0) BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE else BillingClient.BillingResponseCode.OK
                // The token and code are recorded before the listener is answered, so the channel
                // order follows the call order.
                acknowledged.trySend(it.getArgument<AcknowledgePurchaseParams>(0).purchaseToken to code)
                it.getArgument<AcknowledgePurchaseResponseListener>(1)
                    .onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(code).build())
            }.`when`(client).acknowledgePurchase(any(), any())
            // Init hands the mock to the manager in place of a real client, with a Connection
            // built from two empty lambdas.
            manager.connection.send(Init(client, Connection({}, {})))

            val purchase = Purchase(
                """{"orderId":"GPA.2","productId":"lift.pro.android.sub","purchaseTime":1,""" +
                    """"purchaseState":0,"purchaseToken":"token-2","acknowledged":false}""",
                "signature",
            )
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            // The purchase is marked as not acknowledged, which is what leads the manager to
            // acknowledge it.
            manager.connection.send(BillingActor.purchaseUpdate(ok, listOf(purchase)))
            // Two calls for the same token, unavailable and then OK, show that the failed
            // acknowledge was tried again.
            assertEquals("token-2" to BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, withTimeout(5_000) { acknowledged.receive() })
            assertEquals("token-2" to BillingClient.BillingResponseCode.OK, withTimeout(5_000) { acknowledged.receive() })
        } finally {
            scope.cancel()
        }
    }
}
