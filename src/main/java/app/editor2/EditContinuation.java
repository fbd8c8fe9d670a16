/*
 * Resume state for TextEntityHelper.buildRichText. It keeps an output Size, a time ClosedRange, a
 * DelegatingEntityStore, a TextMedia, a Layer, a BitSet, an EntityId, a second Size and a
 * Transform alongside the result and label.
 */
package app.editor2;

import java.util.BitSet;

import app.datatypes.Layer;
import app.datatypes.Size;
import app.datatypes.Transform;

import app.media13.TextMedia;

import kotlin.ranges.ClosedRange;
import app.ecs.EntityId;
import app.coroutines2.DelegatingEntityStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EditContinuation extends ContinuationImpl {
    
    public Size outputSize;
    public ClosedRange timeRange;
    public Object result;
    public int label;
    public DelegatingEntityStore store;
    public TextMedia media;
    public Layer layer;
    public BitSet mask;
    public EntityId entityId;
    public Size size;
    public Transform transform;
    
    public EditContinuation(Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the rest, so a label of 2 becomes Integer.MIN_VALUE + 2.
        label |= Integer.MIN_VALUE;
        // All nine other arguments are null; only this object carries state into the call.
        return TextEntityHelper.buildRichText(null, null, null, null, null, null, null, null, null, this);
    }
}
