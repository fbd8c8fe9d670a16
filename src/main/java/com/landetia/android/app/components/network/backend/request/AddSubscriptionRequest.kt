/*
 * Gives AddSubscriptionRequest a companion serializer() function that returns the
 * AddSubscriptionRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.AddSubscriptionRequestSerializer

class AddSubscriptionRequest {
    companion object {
        fun serializer(): KSerializer<AddSubscriptionRequest> = AddSubscriptionRequestSerializer
    }
}
