/*
 * Returns AiVideosResourcesV1AiVideosGenerationsSerializer as the KSerializer for the Generations
 * type nested under AiVideosResources.V1.AiVideos, with no per-call construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiVideosResourcesV1AiVideosGenerationsSerializer
import kotlinx.serialization.KSerializer

fun AiVideosResources.V1.AiVideos.Generations.Companion.serializer()
: KSerializer<AiVideosResources.V1.AiVideos.Generations> = AiVideosResourcesV1AiVideosGenerationsSerializer
