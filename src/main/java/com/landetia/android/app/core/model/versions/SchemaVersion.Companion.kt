/*
 * Serializable schema version class with no properties, only an empty companion.
 */
package com.landetia.android.app.core.model.versions

import kotlinx.serialization.Serializable

@Serializable
class SchemaVersion {
	companion object
}
