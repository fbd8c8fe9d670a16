package app.messaging

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * The billing client's connection listener (BillingManager hands it to the client with Init):
 * a finished setup that the store answers OK runs [onConnected]; a refused setup or a lost
 * service runs [onDisconnected].
 */
class Connection(
  private val onConnected: () -> Any?,
  private val onDisconnected: () -> Any?,
) : BillingClientStateListener {

  override fun onBillingSetupFinished(result: BillingResult) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) onConnected() else onDisconnected()
  }

  override fun onBillingServiceDisconnected() {
    onDisconnected()
  }
}
