/*
 * Eight adjustment kinds, serialized by entry name under one fixed descriptor name.
 */
package app.datatypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.core.model.datatypes.Adjust")
public enum class AdjustType {
    CONTRAST, BRIGHTNESS, SATURATION, EXPOSURE, SHADOWS, WARMTH, SHARPNESS, VIGNETTE
}
