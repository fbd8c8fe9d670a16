/*
 * Route value whose parent is a SubscriptionsV4, defaulting to a fresh instance.
 */
package app.backend.serializers

class SubscriptionsV4Subscriptions(
    val parent: SubscriptionsV4 = SubscriptionsV4()
) {
    companion object
}
