/*
 * Returns CoinsResourcesV1CoinsBalanceSerializer as the KSerializer for
 * CoinsResources.V1.Coins.Balance, without building one per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.CoinsResourcesV1CoinsBalanceSerializer
import kotlinx.serialization.KSerializer

fun CoinsResources.V1.Coins.Balance.Companion.serializer()
: KSerializer<CoinsResources.V1.Coins.Balance> = CoinsResourcesV1CoinsBalanceSerializer
