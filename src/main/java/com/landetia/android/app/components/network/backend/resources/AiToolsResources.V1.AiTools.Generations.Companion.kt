/*
 * Returns AiToolsResourcesV1AiToolsGenerationsSerializer as the KSerializer for
 * AiToolsResources.V1.AiTools.Generations, without constructing one per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV1AiToolsGenerationsSerializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V1.AiTools.Generations.Companion.serializer()
: KSerializer<AiToolsResources.V1.AiTools.Generations> = AiToolsResourcesV1AiToolsGenerationsSerializer
