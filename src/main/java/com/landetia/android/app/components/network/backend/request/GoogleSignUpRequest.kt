/*
 * Gives GoogleSignUpRequest a companion serializer() function that returns the
 * GoogleSignUpRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.GoogleSignUpRequestSerializer

class GoogleSignUpRequest {
    companion object {
        fun serializer(): KSerializer<GoogleSignUpRequest> = GoogleSignUpRequestSerializer
    }
}
