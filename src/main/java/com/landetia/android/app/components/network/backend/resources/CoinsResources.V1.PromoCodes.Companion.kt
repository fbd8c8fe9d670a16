/*
 * Companion extension returning CoinsResourcesV1PromoCodesSerializer as the KSerializer for
 * CoinsResources.V1.PromoCodes, without per-call construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.CoinsResourcesV1PromoCodesSerializer
import kotlinx.serialization.KSerializer

fun CoinsResources.V1.PromoCodes.Companion.serializer()
: KSerializer<CoinsResources.V1.PromoCodes> = CoinsResourcesV1PromoCodesSerializer
