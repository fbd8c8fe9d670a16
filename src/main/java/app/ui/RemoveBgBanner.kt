/*
 * A banner item for the remove-background feature.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.landetia.android.app.R

data class RemoveBgBanner(
    @DrawableRes override val placeholderRes: Int,
    override val uri: String?,
    val introShown: Boolean,
) : BannerItem {
    /**
     * Shows the upload-photo label once the intro has been shown, and the try-now label before
     * that.
     */
    @get:StringRes
    override val buttonTextRes: Int
        get() = if (introShown) R.string.banner_upload_photo else R.string.banner_try_now
}
