/*
 * Companion extension giving StartAiVideoGenerationRequest its KSerializer by returning
 * StartAiVideoGenerationRequestSerializer, which is referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.request.aivideos

import dp.StartAiVideoGenerationRequestSerializer
import kotlinx.serialization.KSerializer

fun StartAiVideoGenerationRequest.Companion.serializer()
: KSerializer<StartAiVideoGenerationRequest> = StartAiVideoGenerationRequestSerializer
