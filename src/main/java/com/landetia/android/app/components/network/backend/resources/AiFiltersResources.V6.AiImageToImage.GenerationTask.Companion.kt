/*
 * Returns AiFiltersResourcesV6AiImageToImageGenerationTaskSerializer as the KSerializer for the
 * GenerationTask type nested under AiFiltersResources.V6.AiImageToImage, without constructing a
 * new serializer per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV6AiImageToImageGenerationTaskSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V6.AiImageToImage.GenerationTask.Companion.serializer()
: KSerializer<AiFiltersResources.V6.AiImageToImage.GenerationTask> = AiFiltersResourcesV6AiImageToImageGenerationTaskSerializer
