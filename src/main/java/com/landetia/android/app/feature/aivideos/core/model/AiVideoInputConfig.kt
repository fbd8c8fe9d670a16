/*
 * Wraps a single AiVideoInputSlot, named photo, in a serializable data class.
 */
package com.landetia.android.app.feature.aivideos.core.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AiVideoInputConfig(
    val photo: AiVideoInputSlot,
)
