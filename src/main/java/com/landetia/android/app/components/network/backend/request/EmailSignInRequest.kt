/*
 * Gives EmailSignInRequest a companion serializer() function that returns the
 * EmailSignInRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.EmailSignInRequestSerializer

class EmailSignInRequest {
    companion object {
        fun serializer(): KSerializer<EmailSignInRequest> = EmailSignInRequestSerializer
    }
}
