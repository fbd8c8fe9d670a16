/*
 * Message giving the billing actor its BillingClient and result Connection, sent by BillingManager
 * at construction.
 */
package app.billing3

import app.messaging.Connection
import com.android.billingclient.api.BillingClient

data class Init(
  val client: BillingClient,
  val connection: Connection,
) : BillingEvent
