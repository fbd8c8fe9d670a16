/*
 * Companion extension giving the nested AiFiltersResources.V1.AiImageToImage type its KSerializer,
 * AiFiltersResourcesV1AiImageToImageSerializer, referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1AiImageToImageSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.AiImageToImage.Companion.serializer()
: KSerializer<AiFiltersResources.V1.AiImageToImage>
  = AiFiltersResourcesV1AiImageToImageSerializer
