package app.testing

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.backend.registerDevice
import app.billing3.BillingManager
import app.billing3.ConnectedAction
import app.billing3.DisconnectedAction
import app.billing3.Init
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.messaging.Connection
import app.social.SocialProvider
import app.social.User
import app.subscriptions.SubscriptionStore
import appconfig.AppConfigDataStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock

/**
 * The test's mocked Play client lists one renewing purchase, a signed-in user is set, and the app's
 * start syncs it with the backend stand-in (a BackendStub rule must run): the user is paid.
 */
fun storeListsARenewingPurchase() {
    val context = ApplicationProvider.getApplicationContext<com.landetia.android.app.AppCore>()
    startFirebase(context)
    val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    val purchase = Purchase(
        """{"orderId":"GPA.7","productId":"lift.pro.android.sub","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"token-7","acknowledged":true,"autoRenewing":true}""",
        "signature",
    )
    val client = mock(BillingClient::class.java)
    doAnswer { it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(ok) }.`when`(client).startConnection(any())
    doAnswer { it.getArgument<PurchasesResponseListener>(1).onQueryPurchasesResponse(ok, listOf(purchase)) }
        .`when`(client).queryPurchasesAsync(any(QueryPurchasesParams::class.java), any())
    val graph = appGraph()
    // A signed-in user (the settings ask a signed-out one to sign in first).
    runBlocking { (graph.userRepository.get() as UserDataRepository).updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Email)) }
    val billing = graph.billingManager.get() as BillingManager
    billing.connection.send(Init(client, Connection({ billing.connection.send(ConnectedAction) }, { billing.connection.send(DisconnectedAction) })))
    billing.connection.send(ConnectedAction)
    // The app's start: the stand-in knows the device, and the start-up tasks run the subscriptions' sync job.
    runBlocking { registerDevice(context, CoroutineScope(Dispatchers.IO)) }
    runStartUpProvider()
}

/**
 * The app's stores are one DataStore a file for the whole process (later tests' apps read them):
 * the synced subscription and the signed-in user go, so the next test starts unpaid and signed out.
 */
fun forgetTheSubscriptionAndTheUser() = runBlocking<Unit> {
    val context = ApplicationProvider.getApplicationContext<com.landetia.android.app.AppCore>()
    AppConfigDataStore(context).edit { it.remove(SubscriptionStore.hasActiveSubscriptionKey) }
    UserDataSource(context).clear()
}
