/*
 * Gender options, each carrying the lowercase string used as apiValue.
 */
package com.landetia.android.app.feature.ai.headshots.core

import kotlinx.serialization.Serializable

@Serializable
public enum class Gender(
    public val apiValue: String,
) {
    /**
     * Order matters: the worker decodes an int by index into entries, so 0 is Male and 1 is
     * Female.
     */
    Male("male"),
    Female("female"),
}
