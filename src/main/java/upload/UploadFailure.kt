package upload

/**
 * Why an upload of a generation's input failed: no connection, the backend's answer (its status
 * code and body), or anything else (its message).
 */
sealed interface UploadFailure {
    data object NoInternet : UploadFailure

    data class Backend(val code: Int, val payload: String) : UploadFailure

    data class General(val payload: String) : UploadFailure
}
