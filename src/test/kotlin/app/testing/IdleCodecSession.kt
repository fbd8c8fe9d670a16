package app.testing

import android.media.MediaFormat
import android.view.Surface
import app.gl.egl.EglCore
import app.media12.CodecSession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A codec as a stage under test sees it: the channels and output format the test gives it; the codec
 * itself does nothing.
 */
class IdleCodecSession(
    override val eventChannel: Channel<Any> = Channel(),
    override val inputChannel: Channel<Any> = Channel(),
    override val stateFlow: MutableStateFlow<Any> = MutableStateFlow(MediaFormat()),
) : CodecSession {
    override val outputChannel = Channel<Any>()
    override val decoderState: EglCore? = null
    override val format: MediaFormat? = null
    override fun configure2(format: MediaFormat, surface: Surface?) = Unit
    override fun release() = Unit
    override suspend fun readFrame() = Unit
    override suspend fun next() = Unit
    override suspend fun poll() = Unit
}
