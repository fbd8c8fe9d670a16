package app.subscriptions2

import kotlinx.serialization.Serializable

/**
 * This is written as an object whose subscription key holds the list, and an empty list is
 * accepted.
 */
@Serializable
internal data class Subscriptions(
    val subscription: List<Subscription>,
)
