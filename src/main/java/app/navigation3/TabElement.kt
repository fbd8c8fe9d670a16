/*
 * One tab: its title and its icon's drawable resource id.
 */
package app.navigation3

import androidx.annotation.DrawableRes
import raw.CategoryTitle

data class TabElement(
    val name: CategoryTitle,
    @DrawableRes val icon: Int,
)
