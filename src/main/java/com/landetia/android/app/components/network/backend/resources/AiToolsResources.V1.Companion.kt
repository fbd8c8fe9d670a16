/*
 * Returns AiToolsResourcesV1Serializer as the KSerializer for the nested AiToolsResources.V1 type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV1Serializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V1.Companion.serializer(): KSerializer<AiToolsResources.V1> =
    AiToolsResourcesV1Serializer
