/*
 * Serializable config holding one slotCount integer; it has no default, so decoding requires it.
 */
package com.landetia.android.app.feature.dynamicaitools.core

import kotlinx.serialization.Serializable

@Serializable
data class DynamicToolInputConfig(
    val slotCount: Int,
)
