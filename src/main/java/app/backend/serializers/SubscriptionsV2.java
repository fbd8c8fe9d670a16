/*
 * Holds one shared static instance of the nested SubscriptionResources.V2 Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.SubscriptionResources;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionsV2 {

    @NotNull
    public static final SubscriptionResources.V2.Companion Companion = new SubscriptionResources.V2.Companion();
}
