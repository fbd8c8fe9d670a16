/*
 * Returns UploadMediaRequestSerializer as the KSerializer used to encode and decode
 * UploadMediaRequest.
 */
package com.landetia.android.app.components.network.backend.request

import bp.UploadMediaRequestSerializer
import kotlinx.serialization.KSerializer

fun UploadMediaRequest.Companion.serializer(): KSerializer<UploadMediaRequest> =
    UploadMediaRequestSerializer
