/*
 * Gives BuildVersionRequest a companion serializer() function that returns the
 * BuildVersionRequestSerializer object as its KSerializer.
 */
package com.landetia.android.app.components.network.backend.request

import kotlinx.serialization.KSerializer
import app.request.BuildVersionRequestSerializer

class BuildVersionRequest {
    companion object {
        fun serializer(): KSerializer<BuildVersionRequest> = BuildVersionRequestSerializer
    }
}
