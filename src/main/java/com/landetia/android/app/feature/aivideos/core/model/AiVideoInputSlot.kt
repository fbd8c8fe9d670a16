/*
 * Serializable enum with one constant, PHOTO, the only slot value available.
 */
package com.landetia.android.app.feature.aivideos.core.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class AiVideoInputSlot {
    PHOTO,
}
