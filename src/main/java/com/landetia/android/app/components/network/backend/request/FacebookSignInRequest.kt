/*
 * Gives FacebookSignInRequest a companion serializer() function that returns the
 * FacebookSignInRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.FacebookSignInRequestSerializer

class FacebookSignInRequest {
    companion object {
        fun serializer(): KSerializer<FacebookSignInRequest> = FacebookSignInRequestSerializer
    }
}
