/*
 * Returns AiFiltersResourcesV1AiImageToImageGenerationsIdSerializer as the KSerializer for the Id
 * type nested under AiFiltersResources.V1.AiImageToImage.Generations, with no per-call
 * construction.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1AiImageToImageGenerationsIdSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.AiImageToImage.Generations.Id.Companion.serializer()
: KSerializer<AiFiltersResources.V1.AiImageToImage.Generations.Id> = AiFiltersResourcesV1AiImageToImageGenerationsIdSerializer
