/*
 * Keeps the state of a suspended EntityLoadSystem.fetchFromUri call. L$0 and L$1 carry an entity
 * id and an effect context across suspensions, label holds the resume point, and result holds the
 * resumed value.
 */
package app.fetch;

import app.coroutines.EffectContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ecs.EntityId;

public final class ResolveAllContinuation extends ContinuationImpl {
    public EntityId L$0;
    public EffectContext L$1;
    public Object result;
    public int label;
    public final EntityLoadSystem this$0;

    public ResolveAllContinuation(EntityLoadSystem entityLoadSystem, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = entityLoadSystem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return EntityLoadSystem.fetchFromUri(this.this$0, null, null, null, null, null, null, this);
    }
}
