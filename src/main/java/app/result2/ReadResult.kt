package app.result2

/** What a media scan of one file reports: [Success] with the file's content URI, or [Failure]. */
sealed interface ReadResult
