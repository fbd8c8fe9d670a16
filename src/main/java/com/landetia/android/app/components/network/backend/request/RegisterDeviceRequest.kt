/*
 * Gives RegisterDeviceRequest a companion serializer() function that returns the
 * RegisterDeviceRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.RegisterDeviceRequestSerializer

class RegisterDeviceRequest {
    companion object {
        fun serializer(): KSerializer<RegisterDeviceRequest> = RegisterDeviceRequestSerializer
    }
}
