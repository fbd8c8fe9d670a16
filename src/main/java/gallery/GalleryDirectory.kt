/*
 * Describes a media directory by label, optional thumbnail and item list; RECENTS is a predefined
 * entry titled from a string resource, with no thumbnail.
 */
package gallery

import app.palette.ClockProvider
import com.landetia.android.app.R
import options.ItemList
import raw.CategoryTitle
import raw.Label

data class GalleryDirectory(
	val name: Label,
	val thumbnailHolder: ThumbnailHolder?,
	val galleryItems: ItemList<GalleryItem>,
) {
	companion object {
		val RECENTS = GalleryDirectory(
			CategoryTitle(R.string.media_picker_category_recents),
			null,
			ClockProvider.EMPTY
		)
	}
}
