/*
 * Returns FutureBabyResourcesV1Serializer as the KSerializer for the nested FutureBabyResources.V1
 * type, without constructing one.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.FutureBabyResourcesV1Serializer
import kotlinx.serialization.KSerializer

fun FutureBabyResources.V1.Companion.serializer()
: KSerializer<FutureBabyResources.V1> = FutureBabyResourcesV1Serializer
