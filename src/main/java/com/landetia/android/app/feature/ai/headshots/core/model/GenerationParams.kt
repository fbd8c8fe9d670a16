/*
 * Serializable pair of a required Gender and an integer age for headshot generation.
 */
package com.landetia.android.app.feature.ai.headshots.core.model

import com.landetia.android.app.feature.ai.headshots.core.Gender

import kotlinx.serialization.Serializable

@Serializable
public data class GenerationParams(
    public val gender: Gender,
    public val age: Int,
)
