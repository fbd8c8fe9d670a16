/*
 * Defines five category constants that are both parcelable and serializable; renaming one changes
 * its kotlinx-encoded form.
 */
package com.landetia.android.app.feature.aivideos.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class AiVideoCategory : Parcelable {
    UGC,
    FACELESS,
    EXPRESSION,
    TREND,
    ENCHANTED,
}
