/*
 * Public enum of four entry points, both parcelable and serializable; kotlinx encodes each
 * constant by its name.
 */
package com.landetia.android.app.feature.dynamicaitools.androidapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public enum class EntryPoint : Parcelable {
    CAMPAIGN_PROMO_CARD,
    CAMPAIGN_SCREEN,
    CREATE,
    DETAIL,
}
