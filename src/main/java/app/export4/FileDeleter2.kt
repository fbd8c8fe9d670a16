/*
 * Deletes the given file when invoked as a cleanup, unless the result is Empty.
 */
package app.export4

import app.network2.Empty
import app.network2.FrameSource
import java.io.File

class FileDeleter2(private val file: File) {
  suspend operator fun invoke(result: FrameSource) {
    if (result != Empty) {
      file.delete()
    }
  }
}
