/*
 * Image-to-image template payload in which promptConfig is required, while background, prompt,
 * inputImages and images default to null when absent.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class ImageToImage(
	val background: Background? = null,
	val prompt: String? = null,
	val inputImages: InputImagesConfig? = null,
	val images: List<AiTemplateImage>? = null,
	val promptConfig: AiTemplateDataPromptConfig,
) : AiTemplateData() {
	companion object
}
