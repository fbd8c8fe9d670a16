/*
 * Declares a serializable class that has no properties.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.Serializable

@Serializable
class VectorPath
