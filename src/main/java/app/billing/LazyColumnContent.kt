/*
 * Builds the rows of a lazy list from a subscriptions state, one item per subscription, drawn as
 * current or past content according to its state. Every row takes its callbacks from that same
 * state object.
 */
package app.billing

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

internal class LazyColumnContent(
    private val state: MySubscriptionsState,
    private val content: (SubscriptionUI) -> Unit,
    private val expanded: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val subscriptions = state.subscriptions
        // The list is read once, so the items and the itemsCount given to each row come from the
        // same list.
        scope.itemsIndexed(subscriptions) { index, subscription ->
            when {
                // Active rows receive their index, the total count and the expanded flag. A
                // subscription whose state is neither ACTIVE nor EXPIRED produces an empty item.
                // Fades are turned off, so only placement animates, using a stiff spring with no
                // bounce.
                subscription.state == MainState.ACTIVE -> CurrentSubscriptionContent(
                    subscription = subscription,
                    content = content,
                    onManageSubscription = state.onManageSubscription,
                    showHistory = state.showHistory,
                    index = index,
                    itemsCount = subscriptions.size,
                    expanded = expanded,
                    modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null, placementSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessHigh,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )))
                // Expired rows get only the history callback and use the same placement-only
                // animation as active rows.
                subscription.state == MainState.EXPIRED -> PastSubscriptionContent(
                    subscription = subscription,
                    onShowHistoryClick = state.showHistory,
                    modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null, placementSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessHigh,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )))
            }
        }
    }
}
