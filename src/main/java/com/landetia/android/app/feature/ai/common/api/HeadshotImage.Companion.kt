package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

/**
 * Headshot image with optional variant and attribution metadata.
 */

@Serializable
data class HeadshotImage(
	val imageId: String,
	val imageUrl: String,

	val headshotVariant: String? = null,

	val attribution: String? = null,
) {
	/**
	 * imageId and imageUrl are required; a missing variant or attribution decodes as null.
	 */
	companion object
}
