/*
 * Companion extension returning AiVideosResourcesV1AiVideosSerializer as the KSerializer for
 * AiVideosResources.V1.AiVideos, without per-call construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiVideosResourcesV1AiVideosSerializer
import kotlinx.serialization.KSerializer

fun AiVideosResources.V1.AiVideos.Companion.serializer()
: KSerializer<AiVideosResources.V1.AiVideos> = AiVideosResourcesV1AiVideosSerializer
