/*
 * Returns CoinsResourcesV1CoinsSerializer as the KSerializer for the nested
 * CoinsResources.V1.Coins type, with no per-call construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.CoinsResourcesV1CoinsSerializer
import kotlinx.serialization.KSerializer

fun CoinsResources.V1.Coins.Companion.serializer()
: KSerializer<CoinsResources.V1.Coins> = CoinsResourcesV1CoinsSerializer
