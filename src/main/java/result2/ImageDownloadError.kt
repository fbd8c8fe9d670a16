package result2

/** Why ImageDownloader gave no image: the response status was a failure, or a step threw. */
sealed interface ImageDownloadError

/** The download's response status was not a success. */
data object HttpFailure : ImageDownloadError

/** The download or the file write threw: [Exception] under the name ImageDownloader uses. */
typealias ExceptionError = Exception
