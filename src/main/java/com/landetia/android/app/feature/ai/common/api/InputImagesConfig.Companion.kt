/*
 * Input image settings in which both lists default to empty rather than null, so missing fields
 * decode as empty lists.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class InputImagesConfig(
	val attached: List<String> = emptyList(),
	val sampleImages: List<AiTemplateImage> = emptyList(),
) {
	companion object
}
