/*
 * Describes one crop mask option: its UUID, its shape, its display title, and drawable resources
 * for its icon and its mask.
 */
package app.font.model

import androidx.annotation.DrawableRes
import app.profile.CropMaskShape
import raw.CategoryTitle
import java.util.UUID

data class CropMask(
    val uuid: UUID,
    val name: CropMaskShape,
    val displayName: CategoryTitle,
    @DrawableRes val displayIcon: Int,
    @DrawableRes val mask: Int
)
