/*
 * Declares a codec session: a FrameSource that is configured with a MediaFormat and an optional
 * Surface, exposes its channels, state flow, format and EGL core, and is released at the end.
 */
package app.media12

import android.media.MediaFormat
import android.view.Surface
import app.gl.egl.EglCore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

interface CodecSession : FrameSource {
    fun configure2(format: MediaFormat, surface: Surface?)

    val eventChannel: Channel<*>

    val decoderState: EglCore?

    val format: MediaFormat?

    val inputChannel: Channel<*>

    val stateFlow: MutableStateFlow<*>

    val outputChannel: Channel<*>

    fun release()
}
