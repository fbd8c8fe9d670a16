package com.landetia.android.app.components.network.backend.resources

/**
 * The subscriptions API's resource tree; as with [LiftBackendResources], the resource classes
 * stand in app.backend.serializers and hold these markers as their Companion.
 */
class SubscriptionResources {
    class V1 { class Companion }
    class V2 { class Companion }
    class V4 { class Companion }
    class Subscriptions { class Companion }
}
