package albums

import android.content.Context
import android.provider.MediaStore
import cursor.AlbumCursor

/** The album row [albumId] (its art, before Android 10), or null when the query gives no cursor. */
fun Context.queryRecordById(albumId: Long): AlbumCursor? =
    contentResolver.query(AlbumCursor.ALBUM_URI, AlbumCursor.PROJECTION, "${MediaStore.Audio.Albums._ID} = ?", arrayOf(albumId.toString()), null)
        ?.let(::AlbumCursor)
