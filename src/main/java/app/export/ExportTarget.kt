package app.export

/**
 * Where an export is shared to. ShareFailed, ShareSucceeded and SaveToCameraRollCoroutine named it
 * DialogHandler, ShareRequest OutputReleaseMessage; the order is the one MultiHandler maps to ExportMethod by ordinal.
 */
enum class ExportTarget {
    CameraRoll,
    Instagram,
    Facebook,
    Other,
}
