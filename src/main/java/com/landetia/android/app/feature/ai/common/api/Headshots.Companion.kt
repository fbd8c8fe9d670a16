/*
 * Headshot template payload in which only promptConfig is required and every other field defaults
 * to null when absent. Variant is a nested sealed type with two data objects, Birthday and
 * Standard.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class Headshots(
	val prompt: String? = null,
	val inputImages: InputImagesConfig? = null,
	val headshotImages: List<HeadshotImage>? = null,
	val variant: Variant? = null,
	val promptConfig: AiTemplateDataPromptConfig,
) : AiTemplateData() {
	companion object

	@Serializable
	sealed class Variant {
		companion object

		@Serializable
		data object Birthday : Variant()
		@Serializable
		data object Standard : Variant()
	}
}
