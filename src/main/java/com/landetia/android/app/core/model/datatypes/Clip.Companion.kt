/*
 * Serializable sealed hierarchy; its one variant here, Rect, wraps a RectClip in data.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.Serializable

@Serializable
sealed class Clip {
    companion object
    @Serializable
    data class Rect(val data: RectClip) : Clip() {
        companion object
    }
}
