/*
 * Serializable record of one slot index; with no default, decoding requires it.
 */
package com.landetia.android.app.feature.dynamicaitools.core

import kotlinx.serialization.Serializable

@Serializable
data class DynamicToolSlot(
    val index: Int,
)
