package app.filter4

import android.graphics.Bitmap
import androidx.annotation.StringRes
import com.landetia.android.app.core.model.data.FilterName as Filter

/**
 * A null filter is allowed; name holds a string resource id, not text.
 */
data class FilterItem(
    val filter: Filter?,
    @StringRes val name: Int,
    val bitmap: Bitmap? = null,
    val isNew: Boolean = false,
) {
    /**
     * This item with its preview: the [original] thumbnail for the item without a filter, else its
     * filter's rendering of it in [filtered] (the item keeps its preview when that has none).
     */
    fun updateBackground(original: Bitmap, filtered: Map<Filter, Bitmap>): FilterItem =
        copy(bitmap = if (filter == null) original else filtered[filter] ?: bitmap)
}
