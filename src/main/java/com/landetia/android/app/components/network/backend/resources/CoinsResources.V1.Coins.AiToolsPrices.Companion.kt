/*
 * Companion extension returning CoinsResourcesV1CoinsAiToolsPricesSerializer as the KSerializer
 * for CoinsResources.V1.Coins.AiToolsPrices, referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.CoinsResourcesV1CoinsAiToolsPricesSerializer
import kotlinx.serialization.KSerializer

fun CoinsResources.V1.Coins.AiToolsPrices.Companion.serializer()
: KSerializer<CoinsResources.V1.Coins.AiToolsPrices> = CoinsResourcesV1CoinsAiToolsPricesSerializer
