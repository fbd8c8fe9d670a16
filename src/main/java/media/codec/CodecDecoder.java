/*
 * MediaCodec decoder whose four suspend hooks each switch to decoderContext with withContext and
 * run one step there: releasing an output frame, pumping output, pumping input, or queueing a
 * single input packet. Each hook returns whatever withContext returns, so the caller suspends
 * until that step finishes.
 */
package media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.frame2.DataFrame;
import app.index.LooperDispatcher;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import packet.InputPacket;

public final class CodecDecoder extends BaseMediaCodecDecoder {
    public CodecDecoder(MediaCodec codec, CodecHandle init, MediaFormat barFactory, LooperDispatcher shaderIndex, String localDispatcher) {
        super(codec, init, barFactory, shaderIndex, localDispatcher);
    }

    @Override
    public Object onBlock(DataFrame result1, Continuation barFactory) {
        return BuildersKt.withContext(this.decoderContext, (new ReleaseOutputLambda(result1, this)), barFactory);
    }

    @Override
    public Object onNode(DataFrame result1, Continuation barFactory) {
        // The lambda's own continuation is passed on, so the pump can suspend while it is inside
        // decoderContext.
        return BuildersKt.withContext(this.decoderContext, (scope, continuation) -> OutputPumpCoroutineKt.outputPumpCoroutine(this,
                result1, (Continuation) continuation), barFactory);
    }

    @Override
    public Object onEdge(
            InputPacket packet,
            Continuation barFactory
    ) {
        return BuildersKt.withContext(this.decoderContext, (scope, continuation) -> InputPumpCoroutineKt.inputPumpCoroutine(this,
                packet, (Continuation) continuation), barFactory);
    }

    @Override
    public Object onPort(
            InputPacket packet,
            Continuation continuation
    ) {
        // Unlike onEdge, this queues the packet directly through CodecTransfer with the shared
        // bufferManager, without going through the input pump.
        return BuildersKt.withContext(this.decoderContext, (scope, resumed) -> CodecTransfer.queueInputPacket(
                packet, this.bufferManager, this.codec, (Continuation) resumed), continuation);
    }

    @Override
    public void configure() {
        // A null surface and crypto with flags 0 configure a plain decoder whose output lands in
        // byte buffers; MediaCodec requires configure to come before start.
        this.codec.configure(this.inputFormat, null, null, 0);
    }
}
