/*
 * Companion extension returning FutureBabyResourcesV1FutureBabySerializer as the KSerializer for
 * FutureBabyResources.V1.FutureBaby, referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.FutureBabyResourcesV1FutureBabySerializer
import kotlinx.serialization.KSerializer

fun FutureBabyResources.V1.FutureBaby.Companion.serializer()
: KSerializer<FutureBabyResources.V1.FutureBaby> = FutureBabyResourcesV1FutureBabySerializer
