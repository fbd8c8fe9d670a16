/*
 * Serializable background class with no properties, only an empty companion object.
 */
package com.landetia.android.app.feature.ai.common.api

import kotlinx.serialization.Serializable

@Serializable
class Background {
    companion object
}
