/*
 * Builds the device's audio library as a frozen list of LibraryMusicTrack by reading media-store
 * rows. The first call sets the repository's refresh flag and sends a folder scan to the IO
 * dispatcher. Each call then checks audio read permission, queries the latest media and turns each
 * cursor row into a track with an album-art URI, a timestamp, a duration and media categories. A
 * missing permission, a null cursor or a cursor with no rows gives an empty list.
 */
package app.download

import albums.queryRecordById
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.library.LibraryRepository
import app.media8.MediaScanSession
import app.context.StoragePermissions
import cursor.AlbumCursor
import cursor.MediaSource
import cursor.SongCursor
import frozen.FrozenList
import mediastore.queryLatestMedia
import music.LibraryMusicTrack
import music.MediaCategory
import sets.GenreSet
import tasks.TaskRunner
import uris.toUriString
import util.toFrozenList
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Instant

class LoadAlbumsUseCase(
    private val repository: LibraryRepository,
) : suspend () -> FrozenList<LibraryMusicTrack> {
    override suspend fun invoke(): FrozenList<LibraryMusicTrack> {
        val lock = repository.refreshLock

        // Atomically check and set refresh flag; the library is scanned only on the first load
        if ((lock.target as AtomicInteger).getAndSet(1) != 1) {
            val scanner = repository.dataSource
            // The scan uses the data source's context and the folders returned by scanFolders(),
            // and it runs through TaskRunner on Dispatchers.IO.
            TaskRunner.execute(Dispatchers.IO) { MediaScanSession.scanner.withScanner(scanner.context, scanner.scanFolders()) }
        }

        val mediaSource = repository.dataSource
        // Without every audio read permission, the query is skipped and an empty list is returned
        // instead of an error.
        if (!mediaSource.permissionManager.areAllGranted(StoragePermissions.readAudioPermissions)) {
            return emptyList<LibraryMusicTrack>().toFrozenList()
        }

        val projection = SongCursor.PROJECTION
        val cursor = mediaSource.context.queryLatestMedia()
            ?: return emptyList<LibraryMusicTrack>().toFrozenList()


        // use closes the cursor on every path, including the early return@use when there are no
        // rows.
        val audioFiles = cursor.use {
        // Sized to the row count so that adding one track per row never grows the list.
        val tracks = ArrayList<LibraryMusicTrack>(it.count)
        if (!it.moveToFirst()) {
            return@use emptyList<LibraryMusicTrack>()
        }
        do {
            val dateModified = it.dateModified
            val id = it.id
            val duration = it.duration
            val artist: String? = it.artist
            val title = it.displayName
            // The albumArtist value is only a fallback: it becomes the track's artist when artist
            // is null.
            val displayName: String? = it.albumArtist
            val albumId = it.albumId
            val isMusic = it.isMusic
            val isPodcast = it.isPodcast
            val isRingtone = it.isRingtone
            val isAlarm = it.isAlarm
            val isNotification = it.isNotification

            val songUri = it.songUri

            // Get album art URI
            val albumArtUri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                albumArtUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    albumId
                )
            } else {
                // For older versions, try to get album art from album cursor
                val albumProjection = AlbumCursor.PROJECTION
                // This is null when the record is missing, when it has no row or when albumArt is
                // null.
                albumArtUri = mediaSource.context.queryRecordById(albumId)?.use { albumCursor: AlbumCursor ->
                    if (albumCursor.moveToFirst()) {
                        albumCursor.albumArt?.let { path -> Uri.fromFile(File(path)) }
                    } else null
                }
            }

            tracks += LibraryMusicTrack(
                id = id,
                name = title,
                artist = artist ?: displayName,
                uri = songUri.toUriString(),
                albumUri = albumArtUri?.toUriString(),
                modified = Instant.fromEpochSeconds(dateModified, 0L),
                duration = duration.milliseconds,
                types = GenreSet.EMPTY.builder().apply {
                    // Each true flag adds one category, so a row with no flags set gets an empty
                    // set.
                    if(isMusic)add(MediaCategory.Music)
                    if(isPodcast) add(MediaCategory.Podcast)
                    if (isRingtone) add(MediaCategory.Ringtone)
                    if (isAlarm) add(MediaCategory.Alarm)
                    if (isNotification) add(MediaCategory.Notification)
                }.build()
            )
        } while (it.moveToNext())
        tracks
        }
        return audioFiles.toFrozenList()
    }
}
