package gifdecoder

import java.io.IOException

/** A GIF stream that breaks the format; position is where it was seen, when known. */
class GifFormatException(message: String, val position: Int = -1) : IOException(message)
