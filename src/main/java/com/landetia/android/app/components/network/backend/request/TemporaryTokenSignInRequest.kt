/*
 * Gives TemporaryTokenSignInRequest a companion serializer() function that returns the
 * TemporaryTokenSignInRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.TemporaryTokenSignInRequestSerializer

class TemporaryTokenSignInRequest {
    companion object {
        fun serializer(): KSerializer<TemporaryTokenSignInRequest> = TemporaryTokenSignInRequestSerializer
    }
}
