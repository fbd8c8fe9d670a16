/*
 * Companion extension returning AiToolsResourcesV2AiToolsSerializer as the KSerializer for
 * AiToolsResources.V2.AiTools.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV2AiToolsSerializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V2.AiTools.Companion.serializer()
: KSerializer<AiToolsResources.V2.AiTools> = AiToolsResourcesV2AiToolsSerializer
