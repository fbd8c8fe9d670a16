/*
 * Tutorial entry whose id, reference image and example must all be present when decoding.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class PhotoTutorial(
	val id: String,
	val reference: AiTemplateImage,
	val example: PhotoTutorialExample,
) {
	companion object
}
