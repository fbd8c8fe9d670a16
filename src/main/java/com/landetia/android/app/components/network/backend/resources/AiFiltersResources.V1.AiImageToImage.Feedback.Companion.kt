/*
 * Returns AiFiltersResourcesV1AiImageToImageFeedbackSerializer as the KSerializer for the Feedback
 * type nested under AiFiltersResources.V1.AiImageToImage, without constructing one per call.
 */
package com.landetia.android.app.components.network.backend.resources

import ip.AiFiltersResourcesV1AiImageToImageFeedbackSerializer
import kotlinx.serialization.KSerializer

fun AiFiltersResources.V1.AiImageToImage.Feedback.Companion.serializer()
: KSerializer<AiFiltersResources.V1.AiImageToImage.Feedback> = AiFiltersResourcesV1AiImageToImageFeedbackSerializer
