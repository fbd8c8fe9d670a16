package app.subscriptionstatus

import app.subscriptions2.ActiveStatus
import app.subscriptions2.CancelledStatus
import app.subscriptions2.Subscription
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Whether the backend's subscription still counts: active or cancelled (paid until it ends), and
 * neither its expiry nor its cancellation has passed (SubscriptionPoller looks again at the
 * nearest of the two).
 */
fun Subscription.isActive(now: Instant = Clock.System.now()): Boolean =
  (status is ActiveStatus || status is CancelledStatus) &&
    expiresAt.let { it == null || it > now } &&
    cancellationAt.let { it == null || it > now }
