package mediastore

import android.content.Context
import android.provider.MediaStore
import cursor.SongCursor

/** The device's audio files, latest modified first (LoadAlbumsUseCase), or null when the query gives no cursor. */
fun Context.queryLatestMedia(): SongCursor? =
    contentResolver.query(SongCursor.SONG_URI, SongCursor.PROJECTION, null, null, "${MediaStore.Audio.Media.DATE_MODIFIED} DESC")
        ?.let(::SongCursor)
