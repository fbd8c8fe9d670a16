/*
 * Returns GenerateHeadshotRequestSerializer as the KSerializer for GenerateHeadshotRequest,
 * without creating a new instance per call.
 */
package com.landetia.android.app.components.network.backend.request.headshots

import gp.GenerateHeadshotRequestSerializer
import kotlinx.serialization.KSerializer

fun GenerateHeadshotRequest.Companion.serializer()
: KSerializer<GenerateHeadshotRequest> = GenerateHeadshotRequestSerializer
