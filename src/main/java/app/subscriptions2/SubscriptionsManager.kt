package app.subscriptions2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * The premium gate's view of the user's subscriptions: whether a story is unlocked, and the store
 * purchases behind it. app.subscriptions.SubscriptionsManager is the app's implementation.
 */
interface SubscriptionsManager {
    /** The user's active subscriptions, the latest list first to each new collector. */
    val subscriptions: Flow<ImmutableList<Subscription>>

    /** Emits whether an active subscription grants [access], again on each change. */
    fun observeSubscription(access: StoryAccess): Flow<Boolean>

    /** The names the screens call these two by. */
    fun observeSubscriptions(access: StoryAccess): Flow<Boolean> = observeSubscription(access)

    suspend fun hasSubscription(forStory: StoryAccess): Boolean

    suspend fun hasAccess(access: StoryAccess): Boolean = hasSubscription(access)

    suspend fun isSubscriptionActive(): Boolean

    /** Hands the store's subscription purchases to the backend. */
    suspend fun syncPurchases()

    /** Whether the store's subscription purchase renews (app.subscriptions.SubscriptionsManager). */
    suspend fun queryPurchases(): Boolean
}
