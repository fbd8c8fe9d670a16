package audioprops

import android.media.AudioFormat
import android.media.MediaFormat
import app.audio2.AudioProperties
import media.format.AndroidAudioFormat
import kotlin.time.Duration

/**
 * The properties of [duration] of PCM audio in [format] (the static-frames player's track buffer):
 * its sample rate and the bytes per sample of its PCM encoding.
 */
fun audioPropsOf(format: AndroidAudioFormat, duration: Duration): AudioProperties {
    val sampleSize = when (format.pcmEncoding()) {
        AudioFormat.ENCODING_PCM_8BIT -> 1
        AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
        AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT -> 4
        else -> 2
    }
    val sampleRate = format.format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
    return AudioProperties(kotlin.time.a_2.unbox(duration), sampleRate, sampleSize)
}
