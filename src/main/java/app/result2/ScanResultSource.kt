package app.result2

/** A connection to the media scanner (app.media8.MediaScanSession): scans one file and reports it. */
interface ScanResultSource {
    suspend fun scanFile(path: String, mimeType: String): ReadResult
}
