/*
 * Returns AiVideosResourcesV1AiVideosGenerationsIdSerializer as the KSerializer for the Id type
 * nested under AiVideosResources.V1.AiVideos.Generations, referenced rather than built.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiVideosResourcesV1AiVideosGenerationsIdSerializer
import kotlinx.serialization.KSerializer

fun AiVideosResources.V1.AiVideos.Generations.Id.Companion.serializer()
: KSerializer<AiVideosResources.V1.AiVideos.Generations.Id> = AiVideosResourcesV1AiVideosGenerationsIdSerializer
