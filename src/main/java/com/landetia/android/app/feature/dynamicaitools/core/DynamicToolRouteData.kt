/*
 * Internal data object, parcelable and serializable, with no fields; being a data object, its
 * toString gives its name.
 */
package com.landetia.android.app.feature.dynamicaitools.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
internal data object DynamicToolRouteData : Parcelable
