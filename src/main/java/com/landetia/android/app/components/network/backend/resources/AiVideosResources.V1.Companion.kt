/*
 * Returns AiVideosResourcesV1Serializer as the KSerializer for the nested AiVideosResources.V1
 * type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiVideosResourcesV1Serializer
import kotlinx.serialization.KSerializer

fun AiVideosResources.V1.Companion.serializer(): KSerializer<AiVideosResources.V1> =
    AiVideosResourcesV1Serializer
