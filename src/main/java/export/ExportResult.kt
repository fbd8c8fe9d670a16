package export

/**
 * How an export ended: its file and stats, or the error.
 */
sealed interface ExportResult
