/*
 * A serializable font choice that holds font parameters and an icon, with a new flag that defaults
 * to false.
 */
package app.font.model

import app.datatypes.FontParameters
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name independent of this class's package and name.
 */
@Serializable
@SerialName("com.landetia.android.app.core.platform.datatype.TextFontItem")
data class TextFontItem(
    val parameters: FontParameters,
    val icon: ImageHolder,
    val isNew: Boolean = false
)
