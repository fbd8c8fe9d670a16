package app.download

import logging.LogWriter
import messages.LogMessage

// StoryMusicLoader's two log lines, not built yet (README): LogWriter and LogMessage are in no file.
// In StoryMusicLoader.invoke they stand after EmptyState is emitted and after the full wait.
private suspend fun StoryMusicLoader.logReadinessWait(awaitReady: suspend () -> Unit) {
            LogWriter.write("StoryMusicRepository", LogMessage(28), 1)
            // Wait until ready before fetching
            awaitReady()
            LogWriter.write("StoryMusicRepository", LogMessage(29), 1)
}
