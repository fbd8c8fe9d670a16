/*
 * Holds saved state for CodecResourceMonitor.acquireSemaphore. On resume it records the result,
 * flags the resume and calls acquireSemaphore on owner again with a null first argument and
 * itself.
 */
package media.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.output.DecoderInfo;
import kotlinx.coroutines.sync.Semaphore;

public final class SemaphoreContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    /**
     * The semaphore and info fields are public slots that are not set here.
     */
    public Semaphore semaphore;
    public final CodecResourceMonitor owner;
    public SemaphoreContinuation(CodecResourceMonitor init, ContinuationImpl barFactory) {
        super(barFactory);
        this.owner = init;
    }

    public DecoderInfo info;
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return this.owner.acquireSemaphore(null, this);
    }
}
