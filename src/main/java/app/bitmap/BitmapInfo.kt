/*
 * Pairs an optional decoded bitmap with its source uri; hashing combines both fields.
 */
package app.bitmap

import android.graphics.Bitmap

data class BitmapInfo(
    val bitmap: Bitmap?,
    val uri: String,
) {
    override fun hashCode(): Int = uri.hashCode() * 31 + (bitmap?.hashCode() ?: 0)

    override fun toString(): String = "BitmapInfo(uri=$uri, bitmap=$bitmap)"
}
