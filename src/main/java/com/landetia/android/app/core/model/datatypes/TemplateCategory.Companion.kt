/*
 * Serializable class with no properties and only an empty companion object.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.Serializable

@Serializable
class TemplateCategory {
    companion object
}
