/*
 * Returns AiVideosResourcesV1AiVideosGenerationsIdFeedbackSerializer as the KSerializer for the
 * Feedback type nested under AiVideosResources.V1.AiVideos.Generations.Id, without constructing a
 * new serializer on each call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiVideosResourcesV1AiVideosGenerationsIdFeedbackSerializer
import kotlinx.serialization.KSerializer

fun AiVideosResources.V1.AiVideos.Generations.Id.Feedback.Companion.serializer()
: KSerializer<AiVideosResources.V1.AiVideos.Generations.Id.Feedback> = AiVideosResourcesV1AiVideosGenerationsIdFeedbackSerializer
