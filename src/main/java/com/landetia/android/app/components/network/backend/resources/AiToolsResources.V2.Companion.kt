/*
 * Returns AiToolsResourcesV2Serializer as the KSerializer for the nested AiToolsResources.V2 type.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV2Serializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V2.Companion.serializer(): KSerializer<AiToolsResources.V2> =
    AiToolsResourcesV2Serializer
