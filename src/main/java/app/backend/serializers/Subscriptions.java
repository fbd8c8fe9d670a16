/*
 * Exposes one shared static instance of SubscriptionResources.Subscriptions.Companion as a public
 * constant, created when the class is initialized.
 */
package app.backend.serializers;

import com.landetia.android.app.components.network.backend.resources.SubscriptionResources;

import org.jetbrains.annotations.NotNull;

public final class Subscriptions {

    @NotNull
    public static final SubscriptionResources.Subscriptions.Companion Companion =
            new SubscriptionResources.Subscriptions.Companion();
}
