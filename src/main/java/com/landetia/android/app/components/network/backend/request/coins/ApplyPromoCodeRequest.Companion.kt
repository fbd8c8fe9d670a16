/*
 * Returns ApplyPromoCodeRequestSerializer as the KSerializer for ApplyPromoCodeRequest, without
 * creating a new serializer per call.
 */
package com.landetia.android.app.components.network.backend.request.coins

import ep.ApplyPromoCodeRequestSerializer
import kotlinx.serialization.KSerializer

fun ApplyPromoCodeRequest.Companion.serializer()
: KSerializer<ApplyPromoCodeRequest> = ApplyPromoCodeRequestSerializer
