/*
 * Companion extension that supplies StartFutureBabyGenerationRequestSerializer as the KSerializer
 * for StartFutureBabyGenerationRequest, referenced directly instead of built per call.
 */
package com.landetia.android.app.components.network.backend.request.futurebaby

import fp.StartFutureBabyGenerationRequestSerializer
import kotlinx.serialization.KSerializer

fun StartFutureBabyGenerationRequest.Companion.serializer()
: KSerializer<StartFutureBabyGenerationRequest> = StartFutureBabyGenerationRequestSerializer
