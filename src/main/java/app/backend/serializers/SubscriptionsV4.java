/*
 * Holds one shared static instance of the nested SubscriptionResources.V4 Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.SubscriptionResources;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionsV4 {

    @NotNull
    public static final SubscriptionResources.V4.Companion Companion = new SubscriptionResources.V4.Companion();
}
