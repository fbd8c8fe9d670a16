/*
 * Serializable wrapper whose single property, data, holds an AiFeedCategoryData payload.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class AiFeedCategory(
	val data: AiFeedCategoryData,
) {
	companion object
}
