/*
 * Returns FutureBabyResourcesV1FutureBabyGenerationsIdSerializer as the KSerializer for the Id
 * type nested under FutureBabyResources.V1.FutureBaby.Generations, referenced rather than built
 * per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.FutureBabyResourcesV1FutureBabyGenerationsIdSerializer
import kotlinx.serialization.KSerializer

fun FutureBabyResources.V1.FutureBaby.Generations.Id.Companion.serializer()
: KSerializer<FutureBabyResources.V1.FutureBaby.Generations.Id> = FutureBabyResourcesV1FutureBabyGenerationsIdSerializer
