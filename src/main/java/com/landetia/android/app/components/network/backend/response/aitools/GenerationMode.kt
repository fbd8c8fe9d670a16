package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.Serializable

/** The mode a generation's result was made in, as the generation request named it. */
@Serializable
@JvmInline
value class GenerationMode(val value: String)
