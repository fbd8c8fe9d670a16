/*
 * Serializable class without properties, nesting a Product class that is also empty.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.Serializable

@Serializable
public class SubscriptionResponse {
    @Serializable
    public class Product
}
