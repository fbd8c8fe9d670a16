/*
 * Serializable animation type class with no properties, only an empty companion object.
 */
package com.landetia.android.app.core.model.datatypes.media

import kotlinx.serialization.Serializable

@Serializable
class MediaAnimationType {
	companion object
}
