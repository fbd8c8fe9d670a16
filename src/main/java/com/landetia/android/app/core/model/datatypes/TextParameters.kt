/*
 * Declares a serializable class with no properties to encode.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.Serializable

@Serializable
class TextParameters
