/*
 * Serializable wrapper whose single property, data, holds an AiFeedBannerData payload.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
data class AiFeedBanner(
	val data: AiFeedBannerData,
) {
	companion object
}
