/*
 * Failure result pairing a BillingStatus with an optional cause. getStatus returns the status's
 * numeric code.
 */
package app.billing3

internal data class Failed(
  @get:JvmName("billingStatus") val status: BillingStatus,
  val throwable: Throwable? = null,
) : StatusHolder {
  override fun getStatus(): Int = status.status
}
