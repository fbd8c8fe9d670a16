/*
 * Returns HeadshotGenerationParamsSerializer as the KSerializer for HeadshotGenerationParams,
 * without creating a new instance per call.
 */
package com.landetia.android.app.components.network.backend.request.headshots

import gp.HeadshotGenerationParamsSerializer
import kotlinx.serialization.KSerializer

fun HeadshotGenerationParams.Companion.serializer()
: KSerializer<HeadshotGenerationParams> = HeadshotGenerationParamsSerializer
