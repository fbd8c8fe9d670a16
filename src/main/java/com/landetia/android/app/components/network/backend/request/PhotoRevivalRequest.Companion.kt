/*
 * Hands back PhotoRevivalRequestSerializer as the KSerializer for PhotoRevivalRequest; nothing is
 * constructed per call.
 */
package com.landetia.android.app.components.network.backend.request

import bp.PhotoRevivalRequestSerializer
import kotlinx.serialization.KSerializer

fun PhotoRevivalRequest.Companion.serializer(): KSerializer<PhotoRevivalRequest> =
    PhotoRevivalRequestSerializer
