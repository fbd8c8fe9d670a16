/*
 * Gives FacebookSignUpRequest a companion serializer() function that returns the
 * FacebookSignUpRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.FacebookSignUpRequestSerializer

class FacebookSignUpRequest {
    companion object {
        fun serializer(): KSerializer<FacebookSignUpRequest> = FacebookSignUpRequestSerializer
    }
}
