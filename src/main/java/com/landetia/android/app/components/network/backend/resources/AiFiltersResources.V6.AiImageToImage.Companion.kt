/*
 * Companion extension giving the nested AiFiltersResources.V6.AiImageToImage type its KSerializer,
 * AiFiltersResourcesV6AiImageToImageSerializer, referenced rather than constructed.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV6AiImageToImageSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V6.AiImageToImage.Companion.serializer()
: KSerializer<AiFiltersResources.V6.AiImageToImage>
  = AiFiltersResourcesV6AiImageToImageSerializer
