/*
 * Defines six feed constants, parcelable and serializable; kotlinx encodes each by name, so
 * renaming one changes that form.
 */
package com.landetia.android.app.feature.aivideos.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class AiVideoFeed : Parcelable {
    TRENDING,
    NEW,
    CREATIVE,
    VIBES,
    CINEMATIC,
    BEYOND_REALITY,
}
