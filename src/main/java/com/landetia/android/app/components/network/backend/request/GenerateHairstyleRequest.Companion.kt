/*
 * Companion extension returning GenerateHairstyleRequestSerializer, referenced without
 * construction, as the kotlinx.serialization KSerializer for GenerateHairstyleRequest.
 */
package com.landetia.android.app.components.network.backend.request

import bp.GenerateHairstyleRequestSerializer
import kotlinx.serialization.KSerializer

fun GenerateHairstyleRequest.Companion.serializer(): KSerializer<GenerateHairstyleRequest> =
    GenerateHairstyleRequestSerializer
