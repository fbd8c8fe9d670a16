/*
 * Returns CoinsResourcesV1PromoCodesApplySerializer as the KSerializer for
 * CoinsResources.V1.PromoCodes.Apply, referenced directly instead of constructed.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.CoinsResourcesV1PromoCodesApplySerializer
import kotlinx.serialization.KSerializer

fun CoinsResources.V1.PromoCodes.Apply.Companion.serializer()
: KSerializer<CoinsResources.V1.PromoCodes.Apply> = CoinsResourcesV1PromoCodesApplySerializer
