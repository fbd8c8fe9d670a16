/*
 * Reads a GIF from a stream into a decoder: it checks the six-byte signature, reads the screen
 * descriptor and, when that descriptor says so, the global colour table, then the blocks that give
 * the loop count and the frames. Any failure on the way, including a wrong signature, comes back
 * as a failed Result, not a throw.
 */
package app.util2

import app.gif.api.GifDecoder
import app.image.GifImage
import app.image.GifVersion
import gifdecoder.GifFormatException
import gifio.GifReader
import gifio.GifSource
import gifio.ReadState
import java.io.InputStream
import streams.readAsciiString
import support.readColorTable
import support.readGifBlocks
import support.readImageDescriptor

internal fun decodeGif(stream: InputStream): Result<GifDecoder> {
    val position = ReadState()
    position.position = 0
    val reader = GifReader(GifSource(stream), position, replayBuffer = null)
    return runCatching {
        reader.use {
            val signature = reader.readAsciiString(6)
            val version = when (signature) {
                "GIF87a" -> GifVersion.GIF87a
                "GIF89a" -> GifVersion.GIF89a
                else -> throw GifFormatException("$signature is not a valid GIF header")
            }
            val screenDescriptor = reader.readImageDescriptor()
            val globalColorTable = if (screenDescriptor.hasGlobalColorTable) {
                // The table has 2^(n+1) entries for the descriptor's size field n, low byte only:
                // n = 7 gives 1 shl 8 = 256 entries.
                reader.readColorTable(1 shl ((screenDescriptor.sizeOfGlobalColorTable.toInt() and 0xff) + 1))
            } else {
                null
            }
            // getOrThrow turns a failed block read into a throw, which runCatching turns back into
            // a failed Result.
            val (loopCount, frames) = reader.readGifBlocks().getOrThrow()
            // A loop count only matters for animated images
            GifImage(version, screenDescriptor, globalColorTable, if (frames.size <= 1) null else loopCount, frames, reader)
        }
    }.map { GifDecoder(it) }
}
