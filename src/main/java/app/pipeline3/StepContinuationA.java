/*
 * Saved state for a suspended LayerBuilder.resolveLayerData call. Its fields hold that call's
 * values across suspensions, and stateFlags holds its resume point. invokeSuspend stores the
 * awaited value and calls the method again with this object.
 */
package app.pipeline3;

import assets.CoverSize;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.EffectContext;

public final class StepContinuationA extends ContinuationImpl {
    public CoverSize result;
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public int stateFlags;
    public EffectContext continuation;
    public final LayerBuilder owner;

    public StepContinuationA(LayerBuilder layerBuilder, ContinuationImpl cont) {
        super(cont);
        this.owner = layerBuilder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The awaited value goes into thirdArg, not into the CoverSize field named result.
        this.thirdArg = result;
        // the sign bit marks this call as a resumption
        this.stateFlags |= 0x80000000;
        return this.owner.resolveLayerData(null, null, null, this);
    }
}
