/*
 * Returns AiFiltersResourcesV1AiImageToImageGenerationsSerializer as the KSerializer for the
 * Generations type nested under AiFiltersResources.V1.AiImageToImage, with no per-call
 * construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1AiImageToImageGenerationsSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.AiImageToImage.Generations.Companion.serializer()
: KSerializer<AiFiltersResources.V1.AiImageToImage.Generations> = AiFiltersResourcesV1AiImageToImageGenerationsSerializer
