package app.export4

import app.network2.Empty
import app.network2.FrameSource
import java.io.File

/**
 * Deletes [file] unless the received state is [Empty].
 */
class FileDeleter(private val file: File) : suspend (FrameSource) -> Unit {
    override suspend operator fun invoke(p1: FrameSource) {
        val r = p1
        // Only the Empty state keeps the file. The result of delete is ignored.
        if (r != Empty) {
            file.delete()
        }
    }
}
