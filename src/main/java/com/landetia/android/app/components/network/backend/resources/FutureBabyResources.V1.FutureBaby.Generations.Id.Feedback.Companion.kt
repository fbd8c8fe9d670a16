/*
 * Returns FutureBabyResourcesV1FutureBabyGenerationsIdFeedbackSerializer as the KSerializer for
 * the Feedback type nested under FutureBabyResources.V1.FutureBaby.Generations.Id, without
 * constructing a new serializer on each call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.FutureBabyResourcesV1FutureBabyGenerationsIdFeedbackSerializer
import kotlinx.serialization.KSerializer

fun FutureBabyResources.V1.FutureBaby.Generations.Id.Feedback.Companion.serializer()
: KSerializer<FutureBabyResources.V1.FutureBaby.Generations.Id.Feedback> = FutureBabyResourcesV1FutureBabyGenerationsIdFeedbackSerializer
