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
)
