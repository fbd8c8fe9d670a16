/*
 * Pairs a RepeatPolicy with a BillingStatus as a BillingResult whose integer status comes from
 * that BillingStatus.
 */
package app.billing3

import app.dispatch2.RepeatPolicy

internal class RetryWithStrategy(
                           val strategy: RepeatPolicy, @get:JvmName("billingStatus") val status: BillingStatus) : BillingResult {

    /**
     * The property getter is renamed billingStatus on the JVM, leaving getStatus free to return
     * status.status.
     */
    override fun getStatus(): Int = status.status

    /**
     * Mixes both fields, like equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return strategy.hashCode() * 31 + status.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryWithStrategy) return false
        if (strategy != other.strategy) return false
        return status == other.status
    }

    override fun toString(): String {
        val describe = status.toString()
        return "Retry(strategy=$strategy, status=$describe)"
    }
}
