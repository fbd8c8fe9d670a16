package com.landetia.android.app.subscriptions.api;

/**
 * The companion object of the subscription's access types (AccessType), which their interface
 * names. Their sealed serializer stands at index 4 of Subscription.childSerializers.
 */
public final class Access$Companion {

    public static final Access$Companion instance = new Access$Companion();

}
