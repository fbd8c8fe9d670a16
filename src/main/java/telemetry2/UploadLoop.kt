/*
 * For each signal on uploadChannel, runs storageMissingHandler on the storage dispatcher, then
 * uploads every stored event file: reads its text, sends it through an httpClient connection and
 * passes the response with the event id to responseHandler. Errors are caught per file, so one
 * failure does not stop the rest.
 */
package telemetry2

import java.io.FileNotFoundException
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext
import logging.logException
import persistence.FileEventStorage

internal suspend fun uploadLoop(owner: AsyncEcsContext) {
  owner.uploadChannel.consumeEach { _ ->
    withContext(owner.analytics.storageDispatcher) { storageMissingHandler(owner) }
    (owner.analytics.storage as FileEventStorage).readEventFiles().forEach { eventId ->
      try {
        val event = (owner.analytics.storage as FileEventStorage).readEventsString(eventId)
        // Empty files are skipped without opening a connection.
        if(event.isEmpty()) return@forEach
        val connection = owner.httpClient.getConnection()
        try {
          if(connection.getOutputStream() != null) {
            connection.setBody(event)
            connection.setConfiguration(owner.analytics.configuration)
          }
        } finally {
          connection.close()
        }
        owner.responseHandler.handle(connection.getResponse(), eventId, event)
      } catch(e: FileNotFoundException) {
        e.message?.let { message ->
          owner.analytics.logger.error("Event storage file not found: $message")
        }
      } catch(e: Exception) {
        logException(e, owner.analytics.logger, "Error when uploading event")
      }
    }
  }
}
