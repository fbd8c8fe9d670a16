/*
 * Resume state for TextEntityHelper.applyTextAnimation. It keeps a long time, StoryProperties and
 * a TextMedia beside the result and label.
 */
package app.editor2;

import app.media13.TextMedia;

import story.StoryProperties;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ExportContinuation extends ContinuationImpl {
    
    public long time;
    public Object result;
    public int label;
    public StoryProperties properties;
    public TextMedia media;
    
    public ExportContinuation(Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Passes null, 0L and 0 for every argument except this object, so the saved fields are the
        // only inputs carried over.
        return TextEntityHelper.applyTextAnimation(null, null, 0L, null, null, 0, this);
    }
}
