/*
 * Gives AfDataRequest a companion serializer() function that returns the AfDataRequestSerializer
 * object.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.AfDataRequestSerializer

class AfDataRequest {
    companion object {
        fun serializer(): KSerializer<AfDataRequest> = AfDataRequestSerializer
    }
}
