/*
 * Wraps a MediaStore audio cursor queried with PROJECTION, delegating all Cursor calls to it and
 * exposing each projected column as a typed property. Column positions are looked up by name on
 * first use and cached. Each property reads the current row, so callers move the cursor through
 * the delegated methods before reading.
 */
package cursor

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

class SongCursor(@JvmField val cursor: Cursor): Cursor by cursor {

    /**
     * getColumnIndex yields -1 when the query lacks the column. LazyThreadSafetyMode.NONE skips
     * locking, so first reads belong on one thread.
     */
    private val dateModifiedIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[0])
    }
    /**
     * PROJECTION[4] is TITLE, so displayName returns the track title column.
     */
    private val displayNameIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[4])
    }

    private val idIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[1])
    }
    private val albumIdIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[6])
    }
    private val artistIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[3])
    }
    private val albumArtistIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[5])
    }
    private val durationIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[2])
    }
    private val isMusicIndex by lazy(LazyThreadSafetyMode.NONE) { cursor.getColumnIndex(PROJECTION[7]) }

    private val isPodcastIndex by lazy(LazyThreadSafetyMode.NONE) { cursor.getColumnIndex(PROJECTION[8]) }

    private val isRingtoneIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[9])
    }

    private val isAlarmIndex by lazy(LazyThreadSafetyMode.NONE) { cursor.getColumnIndex(PROJECTION[10]) }

    private  val isNotificationIndex by lazy(LazyThreadSafetyMode.NONE) {
        cursor.getColumnIndex(PROJECTION[11])
    }

    val dateModified: Long
        get() = cursor.getLong(dateModifiedIndex)
    val albumId: Long
        get() = cursor.getLong(albumIdIndex)
    val id: Long get() = cursor.getLong(idIndex)
    val albumArtist: String? get() = cursor.getString(albumArtistIndex)
    val songUri: Uri
        get() = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.id)
    /**
     * Flags are stored as integers: any non-zero value reads as true, and 0 reads as false.
     */
    val isAlarm: Boolean get() = cursor.getInt(isAlarmIndex) != 0
    val isMusic: Boolean get() = cursor.getInt(isMusicIndex) != 0
    val isNotification: Boolean get() = cursor.getInt(isNotificationIndex) != 0
    val isRingtone: Boolean get() = cursor.getInt(isRingtoneIndex) != 0
    val isPodcast: Boolean get() = cursor.getInt(isPodcastIndex) != 0
    val displayName: String? get() = cursor.getString(displayNameIndex)
    val duration: Long
        get() = cursor.getLong(durationIndex)
    val artist: String? get() = cursor.getString(artistIndex)

    companion object {
         // The index fields address columns by their position in this array, so reordering it
         // changes which column each property reads.
         val PROJECTION = arrayOf(
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ALBUM_ARTIST,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.IS_MUSIC,
                    MediaStore.Audio.Media.IS_PODCAST,
                    MediaStore.Audio.Media.IS_RINGTONE,
                    MediaStore.Audio.Media.IS_ALARM,
                    MediaStore.Audio.Media.IS_NOTIFICATION,
                )

        // On Q and later the URI is built for the external volume by name, while earlier releases
        // use the fixed external constant.
        val SONG_URI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
    }
}
