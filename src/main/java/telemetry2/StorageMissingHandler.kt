/*
 * Calls rollover on the storage cast to FileEventStorage; a FileNotFoundException is logged when
 * it has a message, otherwise swallowed.
 */
package telemetry2

import java.io.FileNotFoundException
import persistence.FileEventStorage

internal suspend fun storageMissingHandler(owner: AsyncEcsContext) {
  try {
    (owner.analytics.storage as FileEventStorage).rollover()
  } catch(e: FileNotFoundException) {
    e.message?.let { message ->
      owner.analytics.logger.error("Event storage file not found: $message")
    }
  }
}
