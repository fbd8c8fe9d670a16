/*
 * Defines three alignment objects in a sealed class. When encoded through TextAlign's sealed
 * serializer, each is tagged TextAlign.Center, TextAlign.Left or TextAlign.Right.
 */
package com.landetia.android.app.core.model.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class TextAlign {
    @Serializable
    @SerialName("TextAlign.Center")
    object CenterAlign : TextAlign()

    @Serializable
    @SerialName("TextAlign.Left")
    object LeftAlign : TextAlign()

    @Serializable
    @SerialName("TextAlign.Right")
    object RightAlign : TextAlign()
}
