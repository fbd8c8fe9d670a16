/*
 * Route value whose parent is a SubscriptionsV2, defaulting to a fresh instance.
 */
package app.backend.serializers

class SubscriptionsV2Subscriptions(
    val parent: SubscriptionsV2 = SubscriptionsV2()
) {
    companion object
}
