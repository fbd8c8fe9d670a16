/*
 * Returns AiToolsResourcesV1AiToolsGenerationsIdSerializer as the KSerializer for the Id type
 * nested under AiToolsResources.V1.AiTools.Generations, with no per-call construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV1AiToolsGenerationsIdSerializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V1.AiTools.Generations.Id.Companion.serializer()
: KSerializer<AiToolsResources.V1.AiTools.Generations.Id> = AiToolsResourcesV1AiToolsGenerationsIdSerializer
