/*
 * Frame source that takes a MediaFormat and Surface through configure2. It exposes event, input
 * and output channels, a state flow, an EglCore and the current format, and it has a release call.
 */
package app.media12;

import android.media.MediaFormat;
import android.view.Surface;

import app.gl.egl.EglCore;

import kotlin.Unit;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface CodecSession extends FrameSource {
   Unit configure2(MediaFormat format, Surface surface);

   Channel getEventChannel();

   EglCore getDecoderState();

   MediaFormat getFormat();

   Channel getInputChannel();

   MutableStateFlow getStateFlow();

   Channel getOutputChannel();

   void release();
}
