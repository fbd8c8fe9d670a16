/*
 * Fatal result pairing a BillingStatus with an optional causing Throwable.
 */
package app.billing3

internal data class Fatal(
  override val status: BillingStatus,
  val throwable: Throwable? = null,
) : StatusHolder
