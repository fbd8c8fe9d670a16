/*
 * Declares an empty serializable class; an instance encodes with no fields.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.Serializable

@Serializable
class Transform
