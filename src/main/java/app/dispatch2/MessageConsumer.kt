/*
 * Hands each channel value to the BillingActor with target; any value that is not a BillingEvent
 * throws ClassCastException.
 */
package app.dispatch2

import app.billing3.BillingActor
import app.billing3.BillingEvent

internal class MessageConsumer(
    private val consumer: BillingActor,
    private val target: ScopeHolder,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        consumer.processRequest(target, value as BillingEvent)
    }
}
