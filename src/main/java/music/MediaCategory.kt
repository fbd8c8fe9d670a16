package music

/** The kinds MediaStore marks an audio file with (LoadAlbumsUseCase): a library track's types. */
enum class MediaCategory { Music, Podcast, Ringtone, Alarm, Notification }
