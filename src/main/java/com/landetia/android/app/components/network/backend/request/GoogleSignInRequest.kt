/*
 * Gives GoogleSignInRequest a companion serializer() function that returns the
 * GoogleSignInRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.GoogleSignInRequestSerializer

class GoogleSignInRequest {
    companion object {
        fun serializer(): KSerializer<GoogleSignInRequest> = GoogleSignInRequestSerializer
    }
}
