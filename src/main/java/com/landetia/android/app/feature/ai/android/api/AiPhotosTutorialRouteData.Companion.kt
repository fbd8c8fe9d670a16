/*
 * Serializable route data class with no properties, only an empty companion object.
 */
package com.landetia.android.app.feature.ai.android.api

import kotlinx.serialization.Serializable

@Serializable
class AiPhotosTutorialRouteData {
	companion object
}
