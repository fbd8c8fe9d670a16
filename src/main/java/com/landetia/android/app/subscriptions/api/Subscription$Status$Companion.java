package com.landetia.android.app.subscriptions.api;

/**
 * The companion object of the subscription's status types (StatusType), which their interface
 * names. Their sealed serializer stands at index 1 of Subscription.childSerializers.
 */
public final class Subscription$Status$Companion {

    public static final Subscription$Status$Companion instance = new Subscription$Status$Companion();

}
