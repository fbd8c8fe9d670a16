/*
 * Companion extension returning AiToolsResourcesV1AiToolsSerializer as the KSerializer for
 * AiToolsResources.V1.AiTools.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV1AiToolsSerializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V1.AiTools.Companion.serializer()
: KSerializer<AiToolsResources.V1.AiTools> = AiToolsResourcesV1AiToolsSerializer
