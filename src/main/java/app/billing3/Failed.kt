package app.billing3

/**
 * Billing status with an optional cause, which defaults to null.
 */
internal data class Failed(
  override val status: BillingStatus,
  val throwable: Throwable? = null,
) : StatusHolder
