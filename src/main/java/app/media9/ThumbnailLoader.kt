/*
 * Builds filter preview thumbnails from an image URI or from one video frame, working on the IO
 * dispatcher. Asset URIs are decoded directly, while other images are rotated to their EXIF
 * orientation. If nothing decodes, the bundled placeholder drawable is used instead. Both loaders
 * finish in applyFiltersAndEmit, which shrinks the image to a small square, renders every filter
 * over it and reports the result once through onUpdate.
 */
package app.media9

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.bitmap.AppBitmapLoader
import app.editor.FilterEvent
import app.editor5.PanelEvent
import app.filter3.ShaderLoader
import app.filter3.renderFilters
import app.filter4.FilterItem
import app.filter4.ImagesUpdated
import app.log.Logger2
import app.util.UriUtils
import com.google.android.gms.internal.play_billing.C_2
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import options.ItemList2

/**
 * Edge length in pixels of the square thumbnail that every filter is rendered onto.
 */
private const val BITMAP_SIZE = 64

class ThumbnailLoader(
	private val context: AppCore,
	private val filterProcessor: ShaderLoader,
	private val bitmapLoader: AppBitmapLoader,
) {
	suspend fun loadBitmap(
		uri: Uri,
		filterItems: ItemList2<FilterItem>,
		onUpdate: (PanelEvent) -> Unit,
	) {
		withContext(Dispatchers.IO) {
			var bitmap: Bitmap? = null
			if (UriUtils.isAssetUri(uri)) {
				val path = UriUtils.assetPath(uri)
				if (path != null) {
					// use closes the asset stream even if decoding throws.
					bitmap = bitmapLoader.appCore.assets.open(path, AssetManager.ACCESS_BUFFER).use {
						BitmapFactory.decodeStream(it)
					}
				}
			} else {
				val orientation: Int? = C_2.K(uri, bitmapLoader.appCore) { ExifInterface(it).rotationDegrees }
				// Without an orientation nothing is decoded, so bitmap stays null and the
				// placeholder is used.
				if (orientation != null) {
					val decoded: Bitmap? = C_2.K(uri, bitmapLoader.appCore) { BitmapFactory.decodeStream(it) }
					if (decoded == null) {
						Logger2.e("Failed to load bitmap $uri", tag = "DefaultBitmapLoader")
					} else {
						// A 90-degree orientation turns a 400x300 decode into a 300x400 bitmap,
						// with filtering applied during the rotation.
						bitmap = orientationMatrix(orientation).postMatrix(decoded)
					}
				} else {
					Logger2.e("Failed to load bitmap exif $uri", tag = "DefaultBitmapLoader")
				}
			}
			// Fall back to the bundled placeholder image when nothing could be decoded
			val loaded = bitmap
				?: BitmapFactory.decodeResource(bitmapLoader.appCore.resources, R.drawable.puppy)
				?: return@withContext
			applyFiltersAndEmit(loaded, filterItems, onUpdate)
		}
	}

	/**
	 * An orientation of 0 gives an identity matrix, so the redraw keeps the original layout.
	 */
	private fun orientationMatrix(orientation: Int) =
		Matrix().apply { postRotate(orientation.toFloat()) }

	private fun Matrix.postMatrix(bitmap: Bitmap?): Bitmap? {
		return bitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, this, true) }
	}

	private suspend fun applyFiltersAndEmit(
		bitmap: Bitmap,
		filterItems: ItemList2<FilterItem>,
		onUpdate: (PanelEvent) -> Unit,
	) {
		// extractThumbnail scales and center-crops, so a 400x300 source becomes a 64x64 thumbnail.
		val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, BITMAP_SIZE, BITMAP_SIZE)
		// The copy is taken before both sources are recycled, so it is the only bitmap still alive
		// afterwards.
		val copy = thumbnail.copy(Bitmap.Config.ARGB_8888, false)
		thumbnail.recycle()
		bitmap.recycle()
		val original = copy!!
		// Items without a filter are dropped, so rendered may hold fewer images than filterItems
		// has entries.
		val filters = filterItems.mapNotNull { it.filter }
		val rendered = renderFilters(original, filterProcessor, ArrayList(filters))
		val imagesUpdated = ImagesUpdated(original = original, images = rendered)
		onUpdate(PanelEvent(FilterEvent(imagesUpdated)))
	}

	suspend fun loadVideoFrame(
		uri: Uri,
		filterItems: ItemList2<FilterItem>,
		timestamp: Duration,
		onUpdate: (PanelEvent) -> Unit,
	) {
		withContext(Dispatchers.IO) {
			// release runs in the finally block even when setDataSource throws. A failure inside
			// release is only logged, while errors from loading still propagate.
			val retriever = MediaMetadataRetriever()
			val frame = try {
				retriever.setDataSource(context, uri)
				// The timestamp is given in microseconds, so 1.5 seconds becomes 1_500_000.
				retriever.getFrameAtTime(timestamp.toLong(DurationUnit.MICROSECONDS))
			} finally {
				try {
					retriever.release()
				} catch (e: Exception) {
					Logger2.warn("MediaMetadataRetriever.useSafe", e)
				}
			}
			// A null frame falls back to the placeholder, and if that also fails, onUpdate is
			// never called.
			val bitmap = frame
				?: BitmapFactory.decodeResource(bitmapLoader.appCore.resources, R.drawable.puppy)
				?: return@withContext
			applyFiltersAndEmit(bitmap, filterItems, onUpdate)
		}
	}
}
