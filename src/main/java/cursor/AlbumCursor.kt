/*
 * Wraps a MediaStore album cursor, delegating every Cursor call to it and adding a typed read of
 * the album art column.
 */
package cursor

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

class AlbumCursor(private val cursor: Cursor): Cursor by cursor {
    /**
     * Looked up on first read of albumArt; PROJECTION[1] is ALBUM_ART, so the query must include
     * PROJECTION.
     */
    private val albumArtIndex by lazy(LazyThreadSafetyMode.NONE) { cursor.getColumnIndex(PROJECTION[1]) }

    val albumArt: String?
        get() = cursor.getString(albumArtIndex)

    companion object {
        val PROJECTION = arrayOf(
            MediaStore.Audio.Albums._ID,
            MediaStore.Audio.Albums.ALBUM_ART
        )
        val ALBUM_URI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Albums.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
        }

    }
}
