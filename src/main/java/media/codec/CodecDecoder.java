package media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.framesource.CollectStreamContinuation;
import app.framesource.DecodeStep;
import app.framesource.ProcessStreamContinuation;
import app.framesource.ResultWrapper;
import app.frame2.DataFrame;
import app.index.LooperDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import packet.InputPacket;

/**
 * Each hook runs its codec work through withContext on decoderContext, so the caller suspends
 * until that work completes there.
 */
public final class CodecDecoder extends BaseMediaCodecDecoder {
    public CodecDecoder(MediaCodec codec, CodecHandle init, MediaFormat barFactory, LooperDispatcher shaderIndex, String localDispatcher) {
        super(codec, init, barFactory, shaderIndex, localDispatcher);
    }

    @Override
    public Object onBlock(DataFrame result1, DecodeStep barFactory) {
        return BuildersKt.withContext(this.decoderContext, (new ReleaseOutputLambda(result1, this, null)), barFactory);
    }

    @Override
    public Object onNode(DataFrame result1, CollectStreamContinuation barFactory) {
        return BuildersKt.withContext(this.decoderContext, (new OutputPumpCoroutine(result1,
                this, null)), barFactory);
    }

    @Override
    public Object onEdge(
            InputPacket packet,
            ProcessStreamContinuation barFactory
    ) {
        return BuildersKt.withContext(this.decoderContext, new InputPumpCoroutine(packet, this,
                null), barFactory);
    }

    @Override
    public Object onPort(
            InputPacket packet,
            ResultWrapper continuation
    ) {
        return BuildersKt.withContext(this.decoderContext, new OutputCoroutine(
                packet, this, null), continuation);
    }

    @Override
    public Unit configure() {
        // Null surface and crypto with flags 0 configure a decoder that writes output to buffers
        // rather than to a Surface.
        this.codec.configure(this.inputFormat, null, null, 0);
        return Unit.INSTANCE;
    }
}
