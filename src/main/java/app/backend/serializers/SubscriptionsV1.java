/*
 * Holds one shared static instance of the nested SubscriptionResources.V1 Companion type as a
 * public constant.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.SubscriptionResources;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionsV1 {

    @NotNull
    public static final SubscriptionResources.V1.Companion Companion = new SubscriptionResources.V1.Companion();
}
