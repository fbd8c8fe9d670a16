/*
 * Returns CoinsResourcesV1Serializer as the KSerializer for the nested CoinsResources.V1 type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.CoinsResourcesV1Serializer
import kotlinx.serialization.KSerializer

fun CoinsResources.V1.Companion.serializer(): KSerializer<CoinsResources.V1> =
    CoinsResourcesV1Serializer
