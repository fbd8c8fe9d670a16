/*
 * Returns GenerateImageRequestSerializer as the KSerializer for GenerateImageRequest, without
 * building a new instance per call.
 */
package com.landetia.android.app.components.network.backend.request

import bp.GenerateImageRequestSerializer
import kotlinx.serialization.KSerializer

fun GenerateImageRequest.Companion.serializer(): KSerializer<GenerateImageRequest> =
    GenerateImageRequestSerializer
