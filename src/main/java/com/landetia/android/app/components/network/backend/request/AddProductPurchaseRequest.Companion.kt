/*
 * Exposes AddProductPurchaseRequestSerializer as the KSerializer for AddProductPurchaseRequest,
 * referenced directly rather than constructed on each call.
 */
package com.landetia.android.app.components.network.backend.request

import bp.AddProductPurchaseRequestSerializer
import kotlinx.serialization.KSerializer

fun AddProductPurchaseRequest.Companion.serializer(): KSerializer<AddProductPurchaseRequest>
    = AddProductPurchaseRequestSerializer
