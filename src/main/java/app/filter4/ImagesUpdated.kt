package app.filter4

import android.graphics.Bitmap
import com.landetia.android.app.core.model.data.FilterName as Filter

/** The picker's preview images updated: the [original] thumbnail and each filter's rendering of it. */
data class ImagesUpdated(val original: Bitmap, val images: Map<Filter, Bitmap>) : PickerEvent
