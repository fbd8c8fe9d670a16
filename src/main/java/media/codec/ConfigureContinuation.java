/*
 * Holds saved state for a suspending CodecCreator.createResource call. On resume it records the
 * result, flags the resume and calls createResource again with itself as the continuation and null
 * as the first argument.
 */
package media.codec;

import android.media.MediaFormat;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;

public final class ConfigureContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public CodecCreator codecCreator;
    /**
     * The Releasable, codecCreator and format fields are not set in this class.
     */
    public Releasable releasableA;
    public Releasable releasableB;
    public Releasable releasableC;
    public final CodecCreator creator;
    public ConfigureContinuation(CodecCreator init, ContinuationImpl shaderIndex) {
        super(shaderIndex);
        this.creator = init;
    }

    public MediaFormat format;
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return this.creator.createResource(null, this);
    }
}
