/*
 * Returns FutureBabyResourcesV1FutureBabyGenerationsSerializer as the KSerializer for the
 * Generations type nested under FutureBabyResources.V1.FutureBaby, with no per-call construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.FutureBabyResourcesV1FutureBabyGenerationsSerializer
import kotlinx.serialization.KSerializer

fun FutureBabyResources.V1.FutureBaby.Generations.Companion.serializer()
: KSerializer<FutureBabyResources.V1.FutureBaby.Generations> = FutureBabyResourcesV1FutureBabyGenerationsSerializer
