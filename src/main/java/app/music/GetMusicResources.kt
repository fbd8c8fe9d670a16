package app.music

import android.database.Cursor
import android.net.Uri
import app.context.ContextChecker
import app.context.StoragePermissions
import app.datatypes.Uri2
import app.media10.ImageCursor
import app.media10.VideoCursor
import com.landetia.android.app.AppCore
import gallery.GalleryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The device's pictures and videos from MediaStore, newest first, as the media picker's items
 * (the list MediaListCache holds). Without the read-media permissions nothing is queried and the
 * list is empty.
 */
class GetMusicResources(
    private val context: AppCore,
    private val contextChecker: ContextChecker,
) {
    suspend fun loadItems(): List<GalleryItem> = withContext(Dispatchers.IO) {
        if (!contextChecker.areAllGranted(StoragePermissions.readMediaPermissions)) {
            return@withContext emptyList()
        }
        val images = query(ImageCursor.IMAGE_URI, ImageCursor.PROJECTION, ::ImageCursor) {
            GalleryItem(
                name = it.getString(it.displayNameColumn.value).orEmpty(),
                uri = Uri2(it.buildItemUri().toString()),
                lastModified = it.getLong(it.dateModifiedColumn.value),
            )
        }
        val videos = query(VideoCursor.VIDEO_URI, VideoCursor.PROJECTION, ::VideoCursor) {
            GalleryItem(
                name = it.getString(it.displayNameColumn.value).orEmpty(),
                uri = Uri2(it.buildItemUri().toString()),
                lastModified = it.getLong(it.dateModifiedColumn.value),
                isVideo = true,
                duration = it.getLong(it.durationColumn.value),
            )
        }
        (images + videos).sortedByDescending { it.lastModified }
    }

    /** Each row of the query read through [wrap]; a null cursor (no provider) reads as no rows. */
    private fun <C : Cursor> query(
        uri: Uri,
        projection: Array<String>,
        wrap: (Cursor) -> C,
        read: (C) -> GalleryItem,
    ): List<GalleryItem> {
        val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return emptyList()
        return wrap(cursor).use { rows ->
            buildList { while (rows.moveToNext()) add(read(rows)) }
        }
    }
}
