/*
 * Gives EmailSignUpRequest a companion serializer() function that returns the
 * EmailSignUpRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.EmailSignUpRequestSerializer

class EmailSignUpRequest {
    companion object {
        fun serializer(): KSerializer<EmailSignUpRequest> = EmailSignUpRequestSerializer
    }
}
