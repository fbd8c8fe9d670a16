/*
 * Serializable class with no properties and only an empty companion object.
 */
package com.landetia.android.app.core.model.datatypes.media

import kotlinx.serialization.Serializable

@Serializable
class MediaAnimation {
	companion object
}
