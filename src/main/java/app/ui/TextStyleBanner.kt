/*
 * A banner item whose button label resource is given directly instead of being derived from a
 * flag.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TextStyleBanner(
    @DrawableRes override val placeholderRes: Int,
    override val uri: String?,
    @StringRes override val buttonTextRes: Int,
) : BannerItem
