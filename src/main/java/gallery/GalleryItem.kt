/*
 * Serializable media entry; the explicit SerialName fixes its encoded type name whatever the
 * package. FROM_CAMERA is a shared constant with isCamera set and lastModified 0.
 */
package gallery

import app.datatypes.Uri2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.gallery.model.GalleryItem")
data class GalleryItem(
	val name: String,
	val uri: Uri2,
	@JvmField val lastModified: Long,
	val isVideo: Boolean = false,
	val duration: Long = 0,
	val isCamera: Boolean = false,
) {
	companion object {
		val FROM_CAMERA = GalleryItem("from camera", Uri2(""), 0, isCamera = true)
	}
}
