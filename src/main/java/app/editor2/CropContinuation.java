/*
 * Resume state for the static TextEntityHelper.updateRichText. It holds a DelegatingEntityStore, a
 * TextMedia, an EntityId and a TextBoundsComponent; because the target is static, no owner object
 * is kept.
 */
package app.editor2;

import app.info.TextBoundsComponent;
import app.media13.TextMedia;
import app.ecs.EntityId;
import app.coroutines2.DelegatingEntityStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CropContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public DelegatingEntityStore store;
    public TextMedia medium;
    public EntityId entityId;
    public TextBoundsComponent bounds;
    
    public CropContinuation(Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The object arguments are null and all three flags are false, so the resumed call can
        // only draw its inputs from the saved fields.
        return TextEntityHelper.updateRichText(null, null, null, null, false, false, false, this);
    }
}
