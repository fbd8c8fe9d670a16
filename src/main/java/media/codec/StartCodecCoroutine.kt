package media.codec

import media.format.AndroidMediaFormat

internal suspend fun BaseMediaCodecDecoder.startCodec() {
    // Configure callbacks to handle events on given handler.
    codec.setCallback(this@startCodec, handler)
    // Configure the codec, then read back its output format.
    configure()
    // Valid once configured; onOutputFormatChanged replaces it later.
    val codecFormat = codec.outputFormat
    outputFormat = AndroidMediaFormat(codecFormat)
}
