/*
 * Returns AiToolsResourcesV1AiToolsGenerationsIdFeedbackSerializer as the KSerializer for the
 * Feedback type nested under AiToolsResources.V1.AiTools.Generations.Id, referenced rather than
 * built per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiToolsResourcesV1AiToolsGenerationsIdFeedbackSerializer
import kotlinx.serialization.KSerializer

fun AiToolsResources.V1.AiTools.Generations.Id.Feedback.Companion.serializer()
: KSerializer<AiToolsResources.V1.AiTools.Generations.Id.Feedback> = AiToolsResourcesV1AiToolsGenerationsIdFeedbackSerializer
