package gifio

import java.io.ByteArrayOutputStream
import java.io.InputStream

/** The position the reader reads at next; the GIF decoder moves it back to re-read a frame's data. */
class ReadState(var position: Int = 0)

/** Receives a copy of every byte the reader hands out; its size is then the reader's offset. */
class ReplayBuffer(val output: ByteArrayOutputStream = ByteArrayOutputStream())

/**
 * The bytes taken from a stream, kept so that any earlier position can be read again after the
 * stream is closed. position is the count taken so far: only as many as were asked for.
 */
class GifSource(stream: InputStream) {
    private val stream = stream.buffered()
    private var bytes = ByteArray(4096)
    private var ended = false

    var position: Int = 0
        private set

    /** Takes bytes until end of them are held or the stream ends; returns how many are held. */
    fun fill(end: Int): Int {
        while (position < end && !ended) {
            if (end > bytes.size) bytes = bytes.copyOf(maxOf(end, bytes.size * 2))
            val n = stream.read(bytes, position, end - position)
            if (n < 0) ended = true else position += n
        }
        return position
    }

    operator fun get(index: Int): Byte = bytes[index]

    fun copyInto(from: Int, destination: ByteArray, offset: Int, length: Int) {
        bytes.copyInto(destination, offset, from, from + length)
    }

    /** Ends reading from the stream; what was taken stays readable. A second call does nothing. */
    fun close() {
        if (!ended) {
            ended = true
            stream.close()
        }
    }
}

/** Reads a GIF's bytes at [state]'s position from [source]. */
class GifReader(
    val source: GifSource,
    val state: ReadState = ReadState(),
    var replayBuffer: ReplayBuffer? = null,
) : InputStream() {

    override fun read(): Int {
        val at = state.position
        if (source.fill(at + 1) <= at) return -1
        state.position = at + 1
        val value = source[at].toInt() and 0xFF
        replayBuffer?.output?.write(value)
        return value
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (len == 0) return 0
        val at = state.position
        val count = minOf(len, source.fill(at + len) - at)
        if (count <= 0) return -1
        source.copyInto(at, b, off, count)
        state.position = at + count
        replayBuffer?.output?.write(b, off, count)
        return count
    }

    /** Skipped bytes are taken from the stream all the same, so they can be read again later. */
    override fun skip(n: Long): Long {
        val at = state.position
        val count = (source.fill(at + n.toInt()) - at).coerceAtLeast(0)
        replayBuffer?.output?.let { out -> repeat(count) { out.write(source[at + it].toInt()) } }
        state.position = at + count
        return count.toLong()
    }

    override fun close() = source.close()
}
