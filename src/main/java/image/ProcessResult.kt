package image

import app.functional.Result
import app.image.ProcessError
import io.ktor.utils.io.ByteReadChannel

/** The matting service's answer: the cutout image, unread, or why there is none. */
typealias ProcessResult = Result<ProcessError, ByteReadChannel>

/** The device is offline: no request was sent. */
object NetworkError : ProcessError

/** The service answered with a status outside 2xx. */
object ResponseError : ProcessError

/** The request or its answer failed in another way. */
data class RuntimeFailure(val throwable: Throwable) : ProcessError
