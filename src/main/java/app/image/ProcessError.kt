package app.image

/** Why a cutout was not made: CutoutRepository's Left, and the matting request's. */
interface ProcessError

/** The picked image could not be turned into the bitmap that is sent. */
object ProcessFailure : ProcessError

/** The converted bitmap could not be opened again to be sent. */
object ProcessCancelled : ProcessError
