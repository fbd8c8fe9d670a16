package com.landetia.android.app.subscriptions.api;

/**
 * The companion object of the subscription's provider types (ProviderType), which their interface
 * names. Their sealed serializer stands at index 9 of Subscription.childSerializers.
 */
public final class Subscription$Provider$Companion {

    public static final Subscription$Provider$Companion instance = new Subscription$Provider$Companion();

}
