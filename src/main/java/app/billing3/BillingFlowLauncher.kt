package app.billing3

import T6.y0_2
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.f_2
import com.google.android.gms.internal.play_billing.p_2
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Builds purchase parameters from request.products, checks that they agree with each other, then
 * starts the billing flow on request.activity through controller.client.
 */
internal class BillingFlowLauncher(
    private val request: BillingFlowRequest,
    private val controller: BillingActor
) {
    /**
     * Throws IllegalArgumentException before any client call when the product list is empty, an
     * offer token is empty, or products disagree in type or package name. Every other path returns
     * an Updated wrapping a BillingMessageHandler, including paths where the client turns the flow
     * down.
     */
    fun launch(): Updated {
        val products = request.products
        // Presizes to the collection size when it is known, otherwise to 10.
        val list = ArrayList<x5.c_2>(if (products is Collection<*>) products.size else 10)
        for (productDetailsRequest in products) {
            val builder = d4.e_2(18, false)
            val details = productDetailsRequest.details
            builder.L = details
            if (details.a() != null) {
                val oneTimeOfferToken = details.a().a
                if (oneTimeOfferToken != null) {
                    builder.M = oneTimeOfferToken
                }
            }
            val offerToken = productDetailsRequest.offerToken
            // TextUtils.isEmpty treats null as empty, so a null offerToken is rejected here too.
            require(!TextUtils.isEmpty(offerToken)) { "offerToken can not be empty" }
            builder.M = offerToken
            p4.j.a0(builder.L as x5.h_2?, "ProductDetails is required for constructing ProductDetailsParams.")
            if ((builder.L as x5.h_2).i != null) {
                p4.j.a0(builder.M as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            list.add(x5.c_2(builder))
        }
        val productDetailsParamsList = ArrayList<x5.c_2>(list)
        val isEmpty = productDetailsParamsList.isEmpty()
        if (isEmpty) {
            throw IllegalArgumentException("Details of the products must be provided.")
        } else {
            val productDetailsParams = productDetailsParamsList[0]
            var i = 0
            val size = productDetailsParamsList.size
            while (i < size) {
                val host = productDetailsParamsList[i] ?:
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                // The first entry is the reference type. An entry whose type is "play_pass_subs"
                // is exempt, but a first entry of that type is not, so the others must still match
                // it.
                if (i != 0 && host.a.d != productDetailsParams.a.d && host.a.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
                i++
            }
            val packageName = productDetailsParams.a.b.optString("packageName")
            for (productDetailsParams2 in productDetailsParamsList) {
                // The package-name rule is skipped when either the first entry or the current one
                // is "play_pass_subs".
                if (productDetailsParams.a.d != "play_pass_subs" && productDetailsParams2.a.d != "play_pass_subs" &&
                    packageName != productDetailsParams2.a.b.optString("packageName")) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }
            val flowParams = A4.b_2(9, 0.toByte())
            flowParams.M = !isEmpty && !productDetailsParamsList[0].a.b.optString("packageName").isEmpty()
            val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchase != 0 && !noExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            flowParams.N = j5.a_2(16)
            flowParams.O = ArrayList<Any?>()
            flowParams.L = f_2.x(productDetailsParamsList)
            val client = controller.client
            val activity = request.activity
            // Each rejection below passes the same result to client.g and client.d and then falls
            // through to the normal return instead of throwing.
            if (client.d == null || client.d.M == null) {
                client.g(x5.q_2.a(12, 2, x5.s_2.q))
            } else if (!client.a()) {
                val result = x5.s_2.j
                client.g(x5.q_2.a(2, 2, result))
                client.d(result)
            } else {
                val skuDetailsItems = ArrayList<Any?>()
                skuDetailsItems.addAll(flowParams.O as ArrayList<*>)
                val immutableParams = flowParams.L as f_2<*>
                // Legacy entries cannot be handled by this flow
                if (zm.d_2.j0(skuDetailsItems) != null) {
                    throw ClassCastException()
                }
                // The list is non-empty, as checked above, so the first entry always exists. It
                // supplies productId and productType for the buy-intent call.
                val firstParams = zm.d_2.j0(immutableParams) as x5.c_2
                val productDetails = firstParams.a
                val productId = productDetails.c
                val productType = productDetails.d
                // The checks run in a fixed order: subscriptions, extra params, multi-item, then
                // ProductDetails. The first one that fails decides the reported code (9, 18, 19 or
                // 20).
                if (productType == "subs" && !client.i) {
                    p_2.e("BillingClient", "Current client doesn't support subscriptions.")
                    val result = x5.s_2.l
                    client.g(x5.q_2.a(9, 2, result))
                    client.d(result)
                } else {
                    if (flowParams.M && !client.k) {
                        p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                        val result = x5.s_2.f
                        client.g(x5.q_2.a(18, 2, result))
                        client.d(result)
                    } else if (skuDetailsItems.size <= 1 || client.o) {
                        if (!immutableParams.isEmpty() && !client.p) {
                            p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val result = x5.s_2.o
                            client.g(x5.q_2.a(20, 2, result))
                            client.d(result)
                        } else if (client.k) {
                            val pendingPurchasesEnabled = client.l
                            val alternativeBillingEnabled = client.u
                            val bundle = Bundle()
                            bundle.putString("playBillingLibraryVersion", client.b)
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("obfuscatedProfileId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                            }
                            flowParams.j()
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.j()
                                bundle.putString("oldSkuPurchaseToken", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null)
                            }
                            flowParams.k()
                            if (!TextUtils.isEmpty(null)) {
                                flowParams.k()
                                bundle.putString("originalExternalTransactionId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null)
                            }
                            if (pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true)
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true)
                            }
                            if (!skuDetailsItems.isEmpty()) {
                                val skuDetailsTokens = ArrayList<String>()
                                val iterator = skuDetailsItems.iterator()
                                if (iterator.hasNext()) {
                                    iterator.next()!!
                                    throw ClassCastException()
                                }
                                if (skuDetailsTokens.isNotEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (skuDetailsItems.size > 1) {
                                    val additionalSkus = ArrayList<String>(skuDetailsItems.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(skuDetailsItems.size - 1)
                                    if (1 < skuDetailsItems.size) {
                                        skuDetailsItems[1]!!
                                        throw ClassCastException()
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            } else {
                                // The first product goes in the main call, so only entries from
                                // index 1 fill additionalSkus. For example, three products give
                                // two additional SKUs and three offer tokens.
                                val additionalSkus = ArrayList<String>(immutableParams.size - 1)
                                val additionalSkuTypes = ArrayList<String>(immutableParams.size - 1)
                                val skuDetailsTokens = ArrayList<String>()
                                val offerIdTokens = ArrayList<String>()
                                val serializedDocIds = ArrayList<String>()
                                var index = 0
                                val paramsCount = immutableParams.size
                                while (index < paramsCount) {
                                    val params = immutableParams[index] as x5.c_2
                                    val itemDetails = params.a
                                    // Empty detail tokens and doc ids are skipped, so these lists
                                    // can be shorter than offerIdTokens, which always gets one
                                    // entry per product.
                                    if (itemDetails.g.isNotEmpty()) {
                                        skuDetailsTokens.add(itemDetails.g)
                                    }
                                    offerIdTokens.add(params.b)
                                    if (!TextUtils.isEmpty(itemDetails.h)) {
                                        serializedDocIds.add(itemDetails.h)
                                    }
                                    if (index > 0) {
                                        additionalSkus.add((immutableParams[index] as x5.c_2).a.c)
                                        additionalSkuTypes.add((immutableParams[index] as x5.c_2).a.d)
                                    }
                                    index++
                                }
                                // This key is always set on this path. As a result, the check
                                // below rejects with code 21 whenever client.m is false.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                if (skuDetailsTokens.isNotEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (serializedDocIds.isNotEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                }
                                // additionalSkus and additionalSkuTypes are filled and stored
                                // together, so they always have the same length.
                                if (additionalSkus.isNotEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            }
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                val result = x5.s_2.n
                                client.g(x5.q_2.a(21, 2, result))
                                client.d(result)
                            } else {
                                val packageNameEmpty = TextUtils.isEmpty(firstParams.a.b.optString("packageName"))
                                if (!packageNameEmpty) {
                                    bundle.putString("skuPackageName", firstParams.a.b.optString("packageName"))
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null)
                                }
                                // A null intent is only logged, and the flow continues without
                                // proxy fields.
                                val intent = activity.intent
                                if (intent == null) {
                                    p_2.e("BillingClient", "Activity's intent is null.")
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", stringExtra)
                                    try {
                                        // An unknown proxy package records "package not found"
                                        // instead of aborting the launch.
                                        bundle.putString("proxyPackageVersion", client.e.packageManager.getPackageInfo(stringExtra!!, 0).versionName)
                                    } catch (unused: PackageManager.NameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                                // The first condition that holds picks the value, so the checks
                                // are ordered from 17 down to 6.
                                val version = if (client.p && !immutableParams.isEmpty()) 17 else if (client.n && !packageNameEmpty) 15 else if (client.l) 9 else 6
                                val buyIntentTask = x5.n_2(client, version, productId, productType, flowParams, bundle)
                                val handler = client.c
                                val future = client.f(buyIntentTask, 5000L, null, handler)
                                // 78 is reported only when the future yields a null bundle with a
                                // non-zero response code.
                                launchFuture(client, future, activity, 78)
                            }
                        } else {
                            val future = client.f(y0_2(client, productId, productType, 3), 5000L, null, client.c)
                            launchFuture(client, future, activity, 80)
                        }
                    } else {
                        p_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                        val result = x5.s_2.m
                        client.g(x5.q_2.a(19, 2, result))
                        client.d(result)
                    }
                }
            }
            return Updated(BillingMessageHandler(controller, request.deferred, null))
        }
    }

    /**
     * Waits up to 5000 ms for the buy-intent bundle, then starts ProxyBillingActivity with its
     * BUY_INTENT. Every failure passes a result to client.g and client.d instead of throwing.
     */
    private fun launchFuture(
        client: x5.a_2,
        future: Future<*>?,
        activity: Activity,
        failureCode: Int
    ) {
        try {
            // A null future is reported with code 25.
            if (future == null) {
                val result = x5.s_2.j
                client.g(x5.q_2.a(25, 2, result))
                client.d(result)
                return
            }
            val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = p_2.a("BillingClient", bundle)
            val debugMessage = p_2.c("BillingClient", bundle)
            if (responseCode != 0) {
                p_2.e("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val result = x5.s_2.a(responseCode, debugMessage)
                // A non-null bundle is reported with code 23. A null bundle is reported with the
                // caller's failureCode.
                client.g(x5.q_2.a(if (bundle != null) 23 else failureCode, 2, result))
                client.d(result)
                return
            }
            val intent = Intent(activity, ProxyBillingActivity::class.java)
            // The PendingIntent is passed on under the same "BUY_INTENT" key.
            intent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
            activity.startActivity(intent)
        } catch (timeout: TimeoutException) {
            p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout)
            val result = x5.s_2.k
            client.g(x5.q_2.a(4, 2, result))
            client.d(result)
        } catch (cancellation: CancellationException) {
            p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", cancellation)
            val result = x5.s_2.k
            client.g(x5.q_2.a(4, 2, result))
            client.d(result)
        } catch (exception: Exception) {
            p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", exception)
            val result = x5.s_2.j
            client.g(x5.q_2.a(5, 2, result))
            client.d(result)
        }
    }
}
