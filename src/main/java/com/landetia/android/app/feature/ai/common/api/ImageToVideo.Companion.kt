/*
 * Image-to-video template payload in which every property, including promptConfig, defaults to
 * null, so decoding requires none of its fields.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class ImageToVideo(
	val inputImages: InputImagesConfig? = null,
	val resultVideo: AiTemplateVideo? = null,
	val images: List<AiTemplateImage>? = null,
	val promptConfig: AiTemplateDataPromptConfig? = null,
) : AiTemplateData() {
	companion object
}
