/*
 * Models either the current generation or a restore keyed by generationId; being sealed, a `when`
 * over it stays exhaustive, and both cases parcel and serialize.
 */
package com.landetia.android.app.feature.aivideos.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface AiVideoGeneration : Parcelable {

    @Parcelize
    @Serializable
    data object Current : AiVideoGeneration

    @Parcelize
    @Serializable
    data class Restore(
        val generationId: String,
    ) : AiVideoGeneration
}
