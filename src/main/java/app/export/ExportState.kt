package app.export

import app.reel.sink.Sink

/**
 * The export screen's state: preparing, exporting, exported or failed, each holding the sink
 * that the screen sends its events to.
 */
sealed interface ExportState {
    val sink: Sink
}
