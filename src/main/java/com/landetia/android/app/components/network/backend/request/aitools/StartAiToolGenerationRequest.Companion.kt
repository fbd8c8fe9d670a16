/*
 * Companion extension giving StartAiToolGenerationRequest its KSerializer by returning
 * StartAiToolGenerationRequestSerializer, which is referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.request.aitools

import cp.StartAiToolGenerationRequestSerializer
import kotlinx.serialization.KSerializer

fun StartAiToolGenerationRequest.Companion.serializer()
: KSerializer<StartAiToolGenerationRequest> = StartAiToolGenerationRequestSerializer
