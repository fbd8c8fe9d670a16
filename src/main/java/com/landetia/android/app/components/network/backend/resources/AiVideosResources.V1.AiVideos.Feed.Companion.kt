/*
 * Returns AiVideosResourcesV1AiVideosFeedSerializer as the KSerializer for
 * AiVideosResources.V1.AiVideos.Feed, referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiVideosResourcesV1AiVideosFeedSerializer
import kotlinx.serialization.KSerializer

fun AiVideosResources.V1.AiVideos.Feed.Companion.serializer()
: KSerializer<AiVideosResources.V1.AiVideos.Feed> = AiVideosResourcesV1AiVideosFeedSerializer
